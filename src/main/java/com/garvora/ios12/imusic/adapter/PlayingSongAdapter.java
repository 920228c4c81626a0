/*
 * Binds the song section of the search results. A tap asks the SongActionListener to play the song
 * within the whole result list. A long press asks only for the song's actions under the search
 * song type.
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
 * Songs section of the search results; taps are sent with action type 1 (search).
 */
public class PlayingSongAdapter extends RecyclerView.Adapter<SongViewHolder> {

    private ArrayList<Song> songs;
    /**
     * Must be set through setClickListener before the first tap or long press.
     */
    private SongActionListener listener;

    public PlayingSongAdapter(ArrayList<Song> songs) {
        this.songs = songs;
    }

    public void setClickListener(SongActionListener listener) {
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
        // The full songs list is passed along with the position, so the listener can build a queue
        // from these results.
        holder.itemView.setOnClickListener(v -> listener.onSongListAction(song, position, "TYPE_SEARCH_SONG", 1, songs));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onSongAction(song, position, "TYPE_SEARCH_SONG");
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
