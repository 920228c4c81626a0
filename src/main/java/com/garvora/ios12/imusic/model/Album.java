/*
 * Album value whose id, name, artist, art path and song count are set once in the constructor and
 * only read afterwards. It is Serializable, so an Album can travel as a serialized extra inside an
 * Intent or Bundle.
 */
package com.garvora.ios12.imusic.model;

import java.io.Serializable;

/**
 * Album record built from MediaStore's album table.
 */
public class Album implements Serializable
{
    private int id;
    private String name;
    private String artist;
    private String albumArt;
    private int songCount;

    public Album(int id, String name, String artist, String albumArt, int songCount) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.albumArt = albumArt;
        this.songCount = songCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public int getSongCount() {
        return songCount;
    }

    /**
     * Reads the same field as getName.
     */
    public String getAlbumName() {
        return name;
    }

    /**
     * Reads the same field as getArtist.
     */
    public String getArtistName() {
        return artist;
    }
}
