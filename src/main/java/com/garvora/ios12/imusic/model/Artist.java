/*
 * Serializable holder for one artist's id, name, cover path, album count and track count, all set
 * once in the constructor and only read afterward. MediaQuery.readArtists builds it with an empty
 * cover and counts taken from MediaStore.
 */
package com.garvora.ios12.imusic.model;

import java.io.Serializable;

public class Artist implements Serializable
{
    private String coverArt;
    private int artistId;
    private String name;
    private int albumCount;
    private int trackCount;

    public Artist(int artistId, String name, String coverArt, int albumCount, int trackCount) {
        this.artistId = artistId;
        this.name = name;
        this.coverArt = coverArt;
        this.albumCount = albumCount;
        this.trackCount = trackCount;
    }

    public String getCoverArt() {
        return coverArt;
    }

    public int getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getTrackCount() {
        return trackCount;
    }

}
