/*
 * Binds saved playlists into rows with a detail icon. The mode fixed at construction decides what
 * a row tap reports: mode 2 sends only the playlist's key, every other mode sends the Folder with
 * its bound position. The detail icon always asks for the playlist's menu through the same
 * PlayQueueListener.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.viewholder.PlaylistViewHolder;

import java.util.ArrayList;

/**
 * Saved playlists. In add mode (the playlists screen's mode 2) a tap picks the playlist by its key.
 */
public class PlayQueueEvents extends RecyclerView.Adapter<PlaylistViewHolder> {

    private ArrayList<Folder> playlists;
    /**
     * Must be set before the first tap; all three click paths call it directly.
     */
    private PlayQueueListener listener;
    private int mode;

    public PlayQueueEvents(ArrayList<Folder> playlists, int mode) {
        this.playlists = playlists;
        this.mode = mode;
    }

    public void setListener(PlayQueueListener listener) {
        this.listener = listener;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, final int position) {
        final Folder playlist = playlists.get(position);
        holder.bind(playlist);
        holder.itemView.setOnClickListener(v -> {
            // Mode is checked at click time but never changes after construction, so each adapter
            // instance always takes the same branch.
            if (mode == 2)
                listener.onPlaylistPicked(playlist.getArtist());
            else
                listener.onPlaylistSelected(playlist, position);
        });
        // The menu icon has its own listener, so it reports onPlaylistMenu in every mode and does
        // not trigger the row's tap.
        holder.getDetailImage().setOnClickListener(v -> listener.onPlaylistMenu(playlist));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public interface PlayQueueListener {
        void onPlaylistSelected(Folder playlist, int position);

        void onPlaylistPicked(String playlistName);

        void onPlaylistMenu(Folder playlist);
    }
}
