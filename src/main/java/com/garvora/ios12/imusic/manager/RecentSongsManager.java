/*
 * Holds the recent Label list for a lazily created singleton, matching entries by their text.
 * Every change writes the whole list back through the application's shared preferences.
 * loadRecentSongs reads the saved list and replaces the in-memory one. Calling addRecentSong
 * before any load would overwrite the stored list with only the new entry.
 */
package com.garvora.ios12.imusic.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.model.Label;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentSongsManager {
    // Most recent entry first, persisted as JSON in shared preferences

    public static RecentSongsManager instance;

    private ArrayList<Label> recentSongs = new ArrayList<>();
    private SharedPreferences preferences;

    public static RecentSongsManager getInstance() {
        if (instance == null)
            instance = new RecentSongsManager();
        return instance;
    }

    public ArrayList<Label> getRecentSongs() {
        return recentSongs;
    }

    public void clearRecentSongs() {
        recentSongs.clear();

        // Saves an empty JSON array, so a later load returns an empty list rather than null.
        String json = new Gson().toJson(getRecentSongs());
        preferences = AppControllerMP12.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();

    }


    public void addRecentSong(Label song) {
        // The oldest entry is trimmed before the duplicate check, so the list never exceeds 8.
        // With 8 entries, one is dropped to give 7 and the new one is added, giving 8. If the new
        // entry was already present, that copy goes too, leaving 7.
        if (recentSongs.size() > 7) {

                recentSongs.remove(recentSongs.size()-1);
        }
        for (int i = 0; i < recentSongs.size(); i++) {
            // An earlier entry with the same text is removed, so the entry moves to the front
            // instead of appearing twice.
            if (song.getText().equals(recentSongs.get(i).getText())) {
                recentSongs.remove(i);
                break;
            }
        }
        recentSongs.add(0, song);



        String json = new Gson().toJson(getRecentSongs());
        preferences = AppControllerMP12.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();
    }
    public ArrayList<Label> loadRecentSongs() {
        preferences = AppControllerMP12.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        // A missing or empty stored string returns null and leaves the in-memory list unchanged.
        if (preferences.getString("KEY_JSON_RECENT", null) != null && !preferences.getString("KEY_JSON_RECENT", null).equals("")) {
            String readJson = preferences.getString("KEY_JSON_RECENT", null);
            Type type=new TypeToken<ArrayList<Label>>(){}.getType();
            recentSongs = new Gson().fromJson(readJson,type);
            return recentSongs;
        } else {
            return null;
        }
    }
}
