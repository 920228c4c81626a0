/*
 * Serializable grouping of songs under a name, path and artist. The songs list is stored and
 * returned by reference, so changes made through getSongs are seen by every holder of the folder.
 * Path is the only field that can be replaced after construction.
 */
package com.garvora.ios12.imusic.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Folder implements Serializable
{
    private String name;
    private String path;
    private ArrayList<Song> songs;
    private String artist;

    public Folder(String name, String path, ArrayList<Song> songs, String artist) {
        this.name = name;
        this.path = path;
        this.songs = songs;
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    public String getName() {
        return name;
    }


    public ArrayList<Song> getSongs() {
        return songs;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
