/*
 * Callback for an action on a song at a list position from a named source; the list variant also
 * carries an action type and the full song list.
 */
package com.garvora.ios12.imusic.callback;

import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;

public interface SongActionListener {
    void onSongAction(Song song, int position, String source);

    void onSongListAction(Song song, int position, String source, int actionType, ArrayList<Song> songs);
}
