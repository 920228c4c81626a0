/*
 * Keeps the user's list of ThemeItem entries in memory and persists it as Gson JSON in a private
 * SharedPreferences file. save writes whatever getThemes holds. load reads it back, replaces the
 * in-memory list and returns it, or returns null when nothing has been stored. Both methods reach
 * SharedPreferences through AppControllerMP12's instance.
 */
package com.garvora.ios12.imusic.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.model.ThemeItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ThemePrefs
{
    public static ThemePrefs instance;
    /**
     * Used as the SharedPreferences file name; KEY_JSON_BACKGROUND_THEME is the key inside that
     * file that holds the JSON.
     */
    private final String KEY_BACKGROUND_THEME = "KEY_BACKGROUND_THEME";
    private final String KEY_JSON_BACKGROUND_THEME = "KEY_JSON_BACKGROUND_THEME";
    private ArrayList<ThemeItem> themes = new ArrayList<>();
    private SharedPreferences prefs;

    public void setThemes(ArrayList<ThemeItem> themes) {
        this.themes = themes;
    }

    public static ThemePrefs getInstance() {
        if (instance == null) {
            instance = new ThemePrefs();
        }
        return instance;
    }

    public ArrayList<ThemeItem> getThemes() {
        return themes;
    }

    public void save() {
        Gson gson = new Gson();
        String json = gson.toJson(getThemes());
        prefs = AppControllerMP12.getInstance().getSharedPreferences(KEY_BACKGROUND_THEME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_JSON_BACKGROUND_THEME, json);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // load right after save sees the new JSON.
        editor.apply();
    }
    public ArrayList<ThemeItem> load() {
        prefs = AppControllerMP12.getInstance().getSharedPreferences(KEY_BACKGROUND_THEME, Context.MODE_PRIVATE);
        // A missing key and an empty string both count as nothing saved. In that case load returns
        // null and leaves the in-memory list unchanged.
        if (prefs.getString(KEY_JSON_BACKGROUND_THEME, null) != null && !prefs.getString(KEY_JSON_BACKGROUND_THEME, null).equals("")) {
            String json = prefs.getString(KEY_JSON_BACKGROUND_THEME, null);
            // The TypeToken keeps the ArrayList<ThemeItem> element type at runtime, so Gson builds
            // ThemeItem objects rather than generic maps.
            Type type = new TypeToken<ArrayList<ThemeItem>>() {}.getType();
            themes = new Gson().fromJson(json, type);
            return themes;
        }
        return null;
    }

}
