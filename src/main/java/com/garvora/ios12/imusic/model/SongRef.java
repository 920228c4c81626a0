/*
 * Pairs a display name with the Song it refers to; both are fixed at construction.
 */
package com.garvora.ios12.imusic.model;

public class SongRef
{
    private String name;
    private Song song;

    public SongRef(String name, Song song) {
        this.name = name;
        this.song = song;
    }


    public String getName() {
        return name;
    }

    public Song getSong() {
        return song;
    }
}
