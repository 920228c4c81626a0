/*
 * Stores the theme choice in the KEY_BACKGROUND preferences file, one key per value, and reads
 * each value back with its own default. The singleton holds no state of its own; every call
 * re-opens the preferences through the Context passed in. Writers and readers must agree on these
 * key strings.
 */
package com.garvora.ios12.imusic.theme.background;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen theme as CustomDialogReloadThemeMP12 saves it: id (1 = image background, -1 = colour),
 * name, image path and folder. With nothing saved it is theme_1.
 */
public class BackgroundSettings
{
    private static BackgroundSettings instance;

    public static BackgroundSettings getInstance() {
        if (instance == null) {
            instance = new BackgroundSettings();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("KEY_BACKGROUND", Context.MODE_PRIVATE);
    }

    public void saveThemeId(Context context, int themeId) {
        // apply() updates the in-memory preferences at once and writes to disk later. Each save is
        // its own edit, so saving all four values means four commits.
        prefs(context).edit().putInt("KEY_THEME_ID", themeId).apply();
    }

    public void saveThemeName(Context context, String themeName) {
        prefs(context).edit().putString("KEY_THEME_NAME", themeName).apply();
    }

    public void saveThemePath(Context context, String themePath) {
        prefs(context).edit().putString("KEY_THEME_PATH", themePath).apply();
    }

    public void saveThemeFolder(Context context, String themeFolder) {
        prefs(context).edit().putString("KEY_THEME_FOLDER", themeFolder).apply();
    }

    public int getBackgroundType(Context context) {
        // Returns -1 when nothing has been saved, which is the colour case.
        return prefs(context).getInt("KEY_THEME_ID", -1);
    }

    public String getDefaultThemeKey(Context context) {
        return prefs(context).getString("KEY_THEME_NAME", "theme_1_default");
    }

    public String getCustomThemeKey(Context context) {
        return prefs(context).getString("KEY_THEME_PATH", "");
    }

    public String getThemeFolder(Context context) {
        return prefs(context).getString("KEY_THEME_FOLDER", "theme_1");
    }
}
