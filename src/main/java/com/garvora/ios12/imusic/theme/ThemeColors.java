/*
 * Holds the active theme configuration as a singleton and exposes its values, converting hex color
 * strings to Android color ints. loadTheme installs the theme assets and starts a ThemeLoader. The
 * loaded ThemeConfig reaches this class only when the caller's listener passes it to setConfig.
 * Every getter reads config directly, so calling one before setConfig throws NullPointerException.
 */
package com.garvora.ios12.imusic.theme;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import com.garvora.ios12.imusic.model.ThemeConfig;
import com.garvora.ios12.imusic.style.ThemeLoader;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;

public class ThemeColors
{
    private static ThemeColors instance;

    private ThemeConfig config;

    /**
     * Builds ".theme/<folder>/" under the app's external data directory, where <folder> is the
     * name BackgroundSettings returns. installTheme runs synchronously on the calling thread, so
     * copying has finished before the loader starts reading.
     */
    public static void loadTheme(Context context, ThemeLoader.LoadListener listener) {
        String folder = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/" + ".theme/" + BackgroundSettings.getInstance().getThemeFolder(context) + "/";
        FileUtils.installTheme(context, folder);
        new ThemeLoader(listener, context, folder).execute();
    }
    /**
     * Creates the single instance on the first call; it then lives in the static field for the
     * rest of the process.
     */
    public static ThemeColors getInstance() {
        if (instance == null) {
            instance = new ThemeColors();
        }
        return instance;
    }

    public void setConfig(ThemeConfig config) {
        this.config = config;
    }

    public int getPrimaryColor() {
        return parseColor(config.getPrimaryColor());
    }

    public int getAccentColor() {
        if (config == null) {

        };
        return parseColor(config.getAccentColor());
    }
    public int getSecondaryColor() {
        return parseColor(config.getSecondaryColor());
    }

    public int getTextColor() {
        return parseColor(config.getTextColor());
    }

    public String getThemeName() {
        return config.getThemeName();
    }

    public String getFontName() {
        return config.getFontName();
    }

    public String getIconName() {
        return config.getIconName();
    }

    public String getWallpaper() {
        return config.getWallpaper();
    }

    public int getDividerColor() {
        return parseColor(config.getDividerColor());
    }
    /**
     * Returns the stored divider color string unparsed, for callers that need the hex text rather
     * than an int.
     */
    public String getDividerColorHex() {
        return config.getDividerColor();
    }

    public String getWallpaperUrl() {
        return config.getWallpaperUrl();
    }

    public String getThumbnail() {
        return config.getThumbnail();
    }

    public String getSpinner() {
        return config.getSpinner();
    }

    public String getFooter() {
        return config.getFooter();
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException for a string it does not recognize.
     */
    private int parseColor(String colorHex) {
        return Color.parseColor(colorHex);
    }
}
