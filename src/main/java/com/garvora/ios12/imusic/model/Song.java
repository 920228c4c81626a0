/*
 * Value object for one track: the constructor takes all ten fields in order, and the getters
 * expose part of them. It is Serializable, so a Song can be passed in Intents and Bundles.
 */
package com.garvora.ios12.imusic.model;

import java.io.Serializable;

/**
 * Song record as the loaders build it from MediaStore. The path is its identity in lists, recents and playlists.
 */
public class Song implements Serializable
{
    private int id;
    private int albumId;
    private String imagePath;
    private String title;
    private String artist;
    private String path;
    private int artistId;
    private String album;
    private boolean selected;
    private long duration;

    /**
     * Argument order matters: id, albumId and artistId are all ints, and title, artist, path and
     * album are all Strings, so a swapped pair still compiles.
     */
    public Song(int id, int albumId, String imagePath, String title, String artist, String path, int artistId, String album, boolean selected, long duration) {
        this.id = id;
        this.albumId = albumId;
        this.imagePath = imagePath;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.artistId = artistId;
        this.album = album;
        this.selected = selected;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Alias of getTitle that returns the title field.
     */
    public String getName() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public int getArtistId() {
        return artistId;
    }

    public String getAlbum() {
        return album;
    }
}
