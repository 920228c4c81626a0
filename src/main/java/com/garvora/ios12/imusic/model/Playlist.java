/*
 * Serializable playlist with a name, a cover string and a song list. The list is kept by
 * reference, so edits made through getSongs change the playlist itself.
 */
package com.garvora.ios12.imusic.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable
{
    private String name;
    private String cover;
    private ArrayList<Song> songs;

    public Playlist(String name, String cover, ArrayList<Song> songs) {
        this.name = name;
        this.cover = cover;
        this.songs = songs;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
