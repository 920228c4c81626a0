/*
 * Binds songs into picker rows with a tick icon. A tap flips the tick's visibility in the view and
 * reports the bound position to a SongClickListener, which has to keep track of which songs are
 * chosen.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.viewholder.AddSongViewHolder;

import java.util.ArrayList;

/**
 * Song picker; a tap toggles the row's tick and reports the position.
 */
public class SongAdapter extends RecyclerView.Adapter<AddSongViewHolder> {

    private ArrayList<Song> songs;
    /**
     * Must be set before the first tap, because the click lambda calls it directly.
     */
    private SongClickListener listener;

    public SongAdapter(ArrayList<Song> songs) {
        this.songs = songs;
    }

    public void setOnSongClickListener(SongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AddSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddSongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_song_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddSongViewHolder holder, final int position) {
        holder.bind(songs.get(position));
        holder.itemView.setOnClickListener(v -> {
            View icon = holder.getAddIcon();
            // Switches between VISIBLE and INVISIBLE rather than GONE, so the row keeps its layout
            // when the tick is hidden.
            icon.setVisibility(icon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            // Only the position is sent, not the new tick state, so the listener must toggle its
            // own record to stay in step.
            listener.onSongClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public interface SongClickListener {
        void onSongClick(int position);
    }
}
