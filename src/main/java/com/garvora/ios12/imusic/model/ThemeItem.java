/*
 * Describes one selectable theme: its name and title, color strings, alpha and selected flag, all
 * fixed at construction. ThemePrefs stores lists of these as Gson JSON, which maps values by field
 * name. Renaming a field here therefore stops previously saved values from loading into it.
 */
package com.garvora.ios12.imusic.model;

public class ThemeItem
{
    private String name;
    private String title;
    private String textColor;
    private String accentColor;
    private String backgroundColor;
    private float alpha;
    private String highlightColor;
    private String iconColor;
    /**
     * There is no setter, so changing which theme is selected means building new items and saving
     * the list again.
     */
    private boolean selected;

    public ThemeItem(String name, String title, String textColor, String accentColor, String backgroundColor, float alpha, String highlightColor, String iconColor, boolean selected) {
        this.name = name;
        this.title = title;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.alpha = alpha;
        this.highlightColor = highlightColor;
        this.iconColor = iconColor;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getAccentColor() {
        return accentColor;
    }
}
