/*
 * Binds the songs of one source into rows. A tap sends the full source key with the whole list so
 * the listener can play within it. A long press sends only the type cut from that key, so actions
 * do not depend on the source id.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.viewholder.SongViewHolder;

import java.util.ArrayList;

/**
 * Songs of one album, artist, playlist or folder. Taps send the key with its id; long presses the bare type.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongViewHolder> {

    private ArrayList<Song> songs;
    /**
     * The full key, type plus id, also returned by getSourceKey so the host can compare it with
     * the key being played.
     */
    private String sourceKey;
    private String type;
    private SongActionListener listener;

    public SongListAdapter(ArrayList<Song> songs, String sourceKey) {
        this.songs = songs;
        this.sourceKey = sourceKey;
        // Keeps everything up to and including "_SONG". For example, "TYPE_ALBUM_SONG42" finds the
        // marker at 10 and keeps the first 15 characters, "TYPE_ALBUM_SONG". Without the marker,
        // indexOf gives -1 and only the first 4 characters are kept. A null key throws.
        this.type = sourceKey.substring(0, sourceKey.indexOf("_SONG") + 5);
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSongActionListener(SongActionListener listener) {
        this.listener = listener;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, final int position) {
        final Song song = songs.get(position);
        holder.bind(song);
        // The bound position and the whole list let the listener start playback at this song.
        holder.itemView.setOnClickListener(v -> listener.onSongListAction(song, position, sourceKey, -1, songs));
        holder.itemView.setOnLongClickListener(v -> {
            // Returning true consumes the long press so the tap does not also fire.
            listener.onSongAction(song, position, type);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
