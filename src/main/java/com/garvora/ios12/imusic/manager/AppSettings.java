/*
 * Keeps an in-memory list of playlist folders and persists it as one Gson JSON string in the
 * private "KeyPlaylist" preferences, and reads and writes player settings in the default shared
 * preferences. Playlist lookups, replacement, removal and renaming all scan the list in order and
 * act on the first folder whose getArtist() equals the given string. The list starts empty and is
 * only filled from storage when loadPlaylists is called, so callers must load before reading and
 * call savePlaylists after edits to keep them.
 */
package com.garvora.ios12.imusic.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;

public class AppSettings {
    /**
     * Static and reassigned by every constructor call; isImageLoadAllowed is the only method that
     * reads it.
     */
    private static SharedPreferences defaultPrefs;
    public static AppSettings instance;
    /**
     * Fetched lazily on the first isImageLoadAllowed call that reaches the network check, then
     * reused.
     */
    private ConnectivityManager connectivityManager = null;
    public Context context;
    private SharedPreferences prefs;
    /**
     * Replaced wholesale by loadPlaylists, so a list obtained earlier from getPlaylists stops
     * reflecting later changes.
     */
    private ArrayList<Folder> playlists;

    public AppSettings(Context context) {
        this.context = context;
        this.playlists = new ArrayList();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The context passed on the first call is the one kept; contexts passed on later calls are
     * ignored.
     */
    public static AppSettings getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppSettings(ctx);
        }
        return instance;
    }

    public void addPlaylist(Folder folder) {
        this.playlists.add(folder);
    }

    public ArrayList<Folder> getPlaylists() {
        return this.playlists;
    }

    /**
     * Only the first folder whose getArtist() equals path is swapped at the same index; with no
     * match nothing changes and the folder is not added.
     */
    public void replacePlaylist(Folder folder, String path) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getArtist().equals(path)) {
                this.playlists.set(i, folder);
                return;
            }
        }
    }

    /**
     * Returns the matched folder's getPath() value, or the literal "No name" when no folder's
     * getArtist() equals artist and the song was not added anywhere.
     */
    public String addSongToPlaylist(Song song, String artist) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getArtist().equals(artist)) {
                this.playlists.get(i).getSongs().add(song);
                return this.playlists.get(i).getPath();
            }
        }
        return "No name";
    }

    /**
     * Returns null when nothing matches, so callers must check before use.
     */
    public Folder getPlaylist(String path) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getArtist().equals(path)) {
                return this.playlists.get(i);
            }
        }
        return null;
    }

    /**
     * Stops after the first match, so a second folder with the same getArtist() value stays in the
     * list.
     */
    public void removePlaylist(String path) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getArtist().equals(path)) {
                this.playlists.remove(i);
                return;
            }
        }
    }

    /**
     * Matches on getArtist() but writes newName through setPath, the same value addSongToPlaylist
     * returns.
     */
    public void renamePlaylist(String oldName, String newName) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getArtist().equals(oldName)) {
                this.playlists.get(i).setPath(newName);
                return;
            }
        }
    }

    /**
     * Serializes the current list and hands the write to apply, which stores it asynchronously;
     * the list itself is not changed.
     */
    public void savePlaylists() {
        String json = new Gson().toJson(getPlaylists());
        this.prefs = this.context.getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("json_data_playlist", json);
        editor.apply();
    }

    public ArrayList<Folder> loadPlaylists() {
        this.prefs = this.context.getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        // A missing or empty stored string returns null and leaves the in-memory list untouched,
        // so a first run keeps the empty list from the constructor.
        if (this.prefs.getString("json_data_playlist", null) == null || this.prefs.getString("json_data_playlist", null).equals("")) {
            return null;
        }
        String json = this.prefs.getString("json_data_playlist", null);
        // Overwrites the in-memory list with the decoded folders, dropping any unsaved additions.
        this.playlists = new Gson().fromJson(json, new TypeToken<ArrayList<Folder>>() {
        }.getType());
        return this.playlists;
    }

    /**
     * Each setter and getter below uses the default preferences of the context argument, not the
     * stored context, and setters write with apply.
     */
    public void setBassLevel(Context context, int level) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_BASS", level);
        editor.apply();
    }

    /**
     * Returns -1 when no bass level has ever been stored; the reverb getter uses the same default.
     */
    public int getBassLevel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_BASS", -1);
    }

    public void setReverbLevel(Context context, int level) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_REVERB", level);
        editor.apply();
    }

    public int getReverbLevel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_REVERB", -1);
    }

    public void setShuffleMode(Context context, int mode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_SHUFLLE", mode);
        editor.apply();
    }

    /**
     * The key spelling "KEY_SHUFLLE" must match in both methods; the default when unset is 4.
     */
    public int getShuffleMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SHUFLLE", 4);
    }

    public void setLockScreen(Context context, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("KEY_VALUE_LOCK_SCREEN", value);
        editor.apply();
    }

    /**
     * Each of the four boolean switches defaults to true when never stored.
     */
    public boolean isLockScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_LOCK_SCREEN", true);
    }

    public void setDisconnect(Context context, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("KEY_VALUE_DISCONNECT", value);
        editor.apply();
    }

    public boolean isDisconnect(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_DISCONNECT", true);
    }

    public void setConnect(Context context, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("KEY_VALUE_CONNECT", value);
        editor.apply();
    }

    public boolean isConnect(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_CONNECT", true);
    }

    public void setHeadset(Context context, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("KEY_VALUE_HEADSET", value);
        editor.apply();
    }

    public boolean isHeadset(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_HEADSET", true);
    }

    public void setRepeatMode(Context context, int mode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_REPEAT", mode);
        editor.apply();
    }

    public int getRepeatMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_REPEAT", 0);
    }

    public void setVolume(Context context, int volume) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_VALUE_VOLUME", volume);
        editor.apply();
    }

    /**
     * Returns 50 when no volume has been stored; repeat, sort and sleep settings default to 0.
     */
    public int getVolume(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_VALUE_VOLUME", 50);
    }

    public void setSortTitleArtist(Context context, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_SORT_TITLE_ARTIST", value);
        editor.apply();
    }

    public int getSortTitleArtist(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SORT_TITLE_ARTIST", 0);
    }

    public void setSortTitleArtistSong(Context context, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_SORT_TITLE_ARTIST_SONG", value);
        editor.apply();
    }

    public int getSortTitleArtistSong(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SORT_TITLE_ARTIST_SONG", 0);
    }

    public void setSortTitleDatePlaylist(Context context, int sort) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_SORT_TITLE_DATE_PLAYLIST", sort);
        editor.apply();
    }

    public void setSleepMode(Context context, int position) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("KEY_SLEEP_MODE", position);
        editor.apply();
    }

    public int getSleepMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SLEEP_MODE", 0);
    }

    /**
     * Reads the key written by setSortTitleDatePlaylist.
     */
    public int getSortTitleDatePlaylist(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SORT_TITLE_DATE_PLAYLIST", 0);
    }

    /**
     * Example: with "artist_album_image" true and "artist_album_image_mobile" false, the result
     * depends on the active network, true only on Wi-Fi; with the first false, the result is
     * false.
     */
    public boolean isImageLoadAllowed() {
        boolean loadImage = defaultPrefs.getBoolean("artist_album_image", true);
        // Returns early when image loading is off (false) or when the mobile option is on (true),
        // so the network is only checked in the remaining case.
        if (!loadImage || defaultPrefs.getBoolean("artist_album_image_mobile", false)) {
            return loadImage;
        }
        if (this.connectivityManager == null) {
            this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo netInfo = this.connectivityManager.getActiveNetworkInfo();
        // Without mobile data permission, only allow loading on Wi-Fi (type 1)
        if (netInfo == null || netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        return true;
    }
}
