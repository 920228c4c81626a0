/*
 * Binds the recently played grid from SongRef entries, showing artwork, title and artist of each
 * entry's song. Rows count and render from items alone. The separate songs list set through
 * setItems is only handed to the listener on a tap, so setItems must be called before the first
 * tap.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.model.SongRef;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.viewholder.AlbumInfoViewHolder;

import java.util.ArrayList;

/**
 * Recently played grid. The song list given to setItems is index-aligned with the entries.
 */
public class RecentAdapter extends RecyclerView.Adapter<AlbumInfoViewHolder> {

    private ArrayList<SongRef> items;
    private ArrayList<Song> songs;
    private SongActionListener listener;

    public RecentAdapter(ArrayList<SongRef> items) {
        this.items = items;
    }

    public void setSongActionListener(SongActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list handed to the listener and rebinds every row. The row count still comes
     * from items, so both lists must hold the same songs in the same order.
     */
    public void setItems(ArrayList<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public AlbumInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumInfoViewHolder holder, final int position) {
        // Display data comes from the SongRef, not from songs, so rows render even before setItems
        // has been called.
        final Song song = items.get(position).getSong();
        ImageLoader.loadArtwork(holder.itemView.getContext(), song, holder.getAlbumImage());
        holder.getNameText().setText(song.getTitle());
        holder.getArtistText().setText(song.getArtist());
        // keyed by the newest entry, so a grid rebuilt after a play becomes the queue anew
        holder.itemView.setOnClickListener(v -> listener.onSongListAction(song, position, "TYPE_RECENT_SONG" + items.get(0).getName(), -1, songs));
        // A long press uses the bare type with no entry name appended, unlike the tap's key.
        holder.itemView.setOnLongClickListener(v -> {
            listener.onSongAction(song, position, "TYPE_RECENT_SONG");
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // Counted from items, so an empty recent list shows no cells whatever songs holds.
        return items.size();
    }
}
