/*
 * Plain holder that Gson fills by reflection. It has no setters or explicit constructor, and each
 * private field is matched to the JSON key with the same name, so renaming a field changes the key
 * it is read from. A key missing from the file leaves its field null, so every getter can return
 * null. Colour values stay strings here, and nothing in this class parses them.
 */
package com.garvora.ios12.imusic.model;

/**
 * Theme read by Gson from assets/theme/&lt;folder&gt;.txt. Field names are the JSON keys.
 */
public class ThemeConfig
{
    private String primaryColor;
    private String accentColor;
    private String secondaryColor;
    private String textColor;
    private String themeName;
    private String fontName;
    private String iconName;
    private String wallpaper;
    private String dividerColor;
    private String wallpaperUrl;
    private String thumbnail;
    private String spinner;
    private String footer;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getFontName() {
        return fontName;
    }

    public String getIconName() {
        return iconName;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSpinner() {
        return spinner;
    }

    public String getFooter() {
        return footer;
    }
}
