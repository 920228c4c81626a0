/*
 * Lays out the search screen as a vertical list of exactly three section rows. Every holder is
 * built with all three listeners, so any holder can show any section. Binding picks the section by
 * position and hands over the matching result list.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.viewholder.LibrarySectionViewHolder;

import java.util.ArrayList;

/**
 * Search results: row 0 songs, row 1 albums, row 2 artists; an empty section hides itself.
 */
public class SearchAdapter extends RecyclerView.Adapter<LibrarySectionViewHolder> {

    private ArrayList<Song> songs;
    private ArrayList<Album> albums;
    private ArrayList<Artist> artists;
    private SongActionListener songListener;
    private AlbumAdapter.AlbumAdapterListener albumListener;
    private ArtistAdapter.ArtistAdapterListener artistListener;

    public SearchAdapter(ArrayList<Song> songs, ArrayList<Album> albums, ArrayList<Artist> artists, SongActionListener songListener,
                         AlbumAdapter.AlbumAdapterListener albumListener, ArtistAdapter.ArtistAdapterListener artistListener) {
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
        this.songListener = songListener;
        this.albumListener = albumListener;
        this.artistListener = artistListener;
    }

    @Override
    public LibrarySectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are created with every listener because recycling may rebind one holder to a
        // different section.
        return new LibrarySectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_section_mp12, parent, false),
                songListener, albumListener, artistListener);
    }

    @Override
    public void onBindViewHolder(LibrarySectionViewHolder holder, int position) {
        // Any position other than 0 or 1 shows artists; with a fixed count of 3, that is only
        // position 2.
        if (position == 0)
            holder.showSongs(songs);
        else if (position == 1)
            holder.showAlbums(albums);
        else
            holder.showArtists(artists);
    }

    @Override
    public int getItemCount() {
        // The count stays 3 even when a result list is empty.
        return 3;
    }
}
