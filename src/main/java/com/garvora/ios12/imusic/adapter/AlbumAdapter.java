/*
 * Binds albums into square grid cells. A tap is forwarded to an AlbumAdapterListener with the
 * album, the row's bound position and the mode given at construction, so one listener can serve
 * the grid in both of its uses.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.viewholder.SquareAlbumViewHolder;

import java.util.ArrayList;

/**
 * Album grid. The mode given at construction (1 = search) is handed on with every tap.
 */
public class AlbumAdapter extends RecyclerView.Adapter<SquareAlbumViewHolder> {

    private ArrayList<Album> albums;
    private int mode;
    /**
     * Must be set before the first tap, because the click lambda calls it without a check.
     */
    private AlbumAdapterListener listener;

    public AlbumAdapter(ArrayList<Album> albums, int mode) {
        this.albums = albums;
        this.mode = mode;
    }

    public void setListener(AlbumAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public SquareAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SquareAlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(SquareAlbumViewHolder holder, final int position) {
        final Album album = albums.get(position);
        holder.bind(album);
        // The position was captured at bind time, so the listener gets the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener(v -> listener.onAlbumAction(album, position, mode));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public interface AlbumAdapterListener {
        void onAlbumAction(Album album, int position, int mode);

        void onAlbumSelected(Album album, int position);
    }
}
