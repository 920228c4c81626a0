/*
 * Binds artists into circular list cells. A tap is forwarded to an ArtistAdapterListener with the
 * artist, the row's bound position and the mode given at construction, so the same listener can
 * tell the search screen from the library.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.viewholder.CircleArtistViewHolder;

import java.util.ArrayList;

/**
 * Artist list. The mode given at construction (1 = search) is handed on with every tap.
 */
public class ArtistAdapter extends RecyclerView.Adapter<CircleArtistViewHolder> {

    private ArrayList<Artist> artists;
    private int mode;
    /**
     * Must be set before the first tap, because the click lambda calls it without a check.
     */
    private ArtistAdapterListener listener;

    public ArtistAdapter(ArrayList<Artist> artists, int mode) {
        this.artists = artists;
        this.mode = mode;
    }

    public void setListener(ArtistAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public CircleArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleArtistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(CircleArtistViewHolder holder, final int position) {
        final Artist artist = artists.get(position);
        holder.bind(artist);
        // Reports the position captured at bind time together with the fixed mode, so the listener
        // can branch on the mode.
        holder.itemView.setOnClickListener(v -> listener.onArtistAction(artist, position, mode));
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public interface ArtistAdapterListener {
        void onArtistAction(Artist artist, int position, int mode);

        void onArtistSelected(Artist artist, int position);
    }
}
