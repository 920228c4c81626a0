/*
 * Keeps a short list of recently played song references, newest at the end, and persists it as
 * Gson JSON in the "KEY_RECENTLY" preferences. Preferences are obtained through
 * AppControllerMP12.getInstance(). addRecent trims, removes a duplicate by path, appends and saves
 * in one step, while loadRecent replaces the in-memory list with the stored one.
 */
package com.garvora.ios12.imusic.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.model.SongRef;

import java.util.ArrayList;

public class RecentSongsStore {
    private SharedPreferences prefs;
    /**
     * Empty until loadRecent finds stored data; loadRecent replaces it with a new list.
     */
    private ArrayList<SongRef> recentSongs;
    public static RecentSongsStore instance;

    public static RecentSongsStore getInstance() {
        if (instance == null) {
            instance = new RecentSongsStore();
        }
        return instance;
    }

    public RecentSongsStore() {
        this.recentSongs = new ArrayList();
    }

    public ArrayList<SongRef> getRecentSongs() {
        return this.recentSongs;
    }

    public void addRecent(SongRef recent) {
        int i;
        // Trims before the new entry is added: at 10 entries nothing is removed and the add gives
        // 11; at 11 the oldest goes, then the add gives 11 again.
        if (this.recentSongs.size() > 10) {
            this.recentSongs.remove(0);
        }
        for (i = 0; i < this.recentSongs.size(); i++) {
            // Songs count as the same when their paths are equal; only the first match is removed,
            // and the re-added song moves to the end.
            if (recent.getSong().getPath().equals(this.recentSongs.get(i).getSong().getPath())) {
                this.recentSongs.remove(i);
                break;
            }
        }
        this.recentSongs.add(recent);
        String json = new Gson().toJson(getRecentSongs());
        this.prefs = AppControllerMP12.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();
    }

    public void saveRecent() {
        String json = new Gson().toJson(getRecentSongs());
        this.prefs = AppControllerMP12.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();
    }

    /**
     * Returns null for a missing or empty stored string and keeps the current list.
     */
    public ArrayList<SongRef> loadRecent() {
        this.prefs = AppControllerMP12.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        if (this.prefs.getString("KEY_JSON_RECENTLY", null) == null || this.prefs.getString("KEY_JSON_RECENTLY", null).equals("")) {
            return null;
        }
        String json = this.prefs.getString("KEY_JSON_RECENTLY", null);
        this.recentSongs = new Gson().fromJson(json, new TypeToken<ArrayList<SongRef>>() {
        }.getType());
        return this.recentSongs;
    }
}
