/*
 * Shows one library section whose single RecyclerView is switched between songs, albums and
 * artists. The constructor builds an adapter, layout manager and backing list for each kind once,
 * and each show method points the inner list at its own pair, sets the section title and replaces
 * the backing list's contents. The kind on screen depends only on the last show call. An empty
 * input hides the title and list but leaves the previous adapter attached and its data untouched.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.AlbumAdapter;
import com.garvora.ios12.imusic.adapter.ArtistAdapter;
import com.garvora.ios12.imusic.adapter.PlayingSongAdapter;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;

import java.util.ArrayList;

public class LibrarySectionViewHolder extends RecyclerView.ViewHolder {
    private IOSBoldIPlayerMP12TextView sectionTitle;
    private RecyclerView sectionRecycler;

    private PlayingSongAdapter songAdapter;
    private LinearLayoutManager songLayoutManager;
    private ArrayList<Song> songList;

    private AlbumAdapter albumAdapter;
    private GridLayoutManager albumLayoutManager;
    private ArrayList<Album> albumList;
    private AlbumAdapter.AlbumAdapterListener albumListener;

    private ArtistAdapter artistAdapter;
    private LinearLayoutManager artistLayoutManager;
    private ArrayList<Artist> artistList;
    private ArtistAdapter.ArtistAdapterListener artistListener;

    public LibrarySectionViewHolder(
            View itemView,
            SongActionListener songListener,
            AlbumAdapter.AlbumAdapterListener albumListener,
            ArtistAdapter.ArtistAdapterListener artistListener) {
        super(itemView);
        // The album and artist listeners are also kept in fields, while the song listener goes
        // straight to its adapter and is not stored.
        this.albumListener = albumListener;
        this.artistListener = artistListener;
        sectionTitle = (IOSBoldIPlayerMP12TextView) itemView.findViewById(R.id.txtTitleSongMP12);
        sectionRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerViewSongMP12);
        sectionTitle.setTextColor(ThemeColors.getInstance().getAccentColor());

        songList = new ArrayList<>();
        songAdapter = new PlayingSongAdapter(songList);
        songAdapter.setClickListener(songListener);
        songLayoutManager = new LinearLayoutManager(itemView.getContext());

        albumList = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albumList, 1);
        albumAdapter.setListener(albumListener);
        // Albums are laid out in a two-column grid; songs and artists use vertical linear lists.
        albumLayoutManager = new GridLayoutManager(itemView.getContext(), 2);

        artistList = new ArrayList<>();
        artistAdapter = new ArtistAdapter(artistList, 1);
        artistLayoutManager = new LinearLayoutManager(itemView.getContext());
        artistAdapter.setListener(artistListener);
    }

    public void showSongs(ArrayList<Song> songs) {
        // A null list throws on size(). Elements are copied into songList with addAll, so later
        // changes to the caller's list do not reach this section until showSongs is called again.
        if (songs.size() > 0) {
            sectionTitle.setVisibility(View.VISIBLE);
            sectionRecycler.setVisibility(View.VISIBLE);
            sectionTitle.setText(itemView.getContext().getResources().getString(R.string.item_library_song));
            // The layout manager and adapter are set on every call because another show method may
            // have swapped in its own pair since.
            sectionRecycler.setLayoutManager(songLayoutManager);
            sectionRecycler.setAdapter(songAdapter);
            // Clearing before addAll replaces rather than appends: showing 3 songs after 5 leaves
            // 3, and notifyDataSetChanged then asks the adapter to redraw every row.
            songList.clear();
            songList.addAll(songs);
            songAdapter.notifyDataSetChanged();
        } else {
            // GONE rather than INVISIBLE, so an empty section takes no space in the parent list.
            sectionTitle.setVisibility(View.GONE);
            sectionRecycler.setVisibility(View.GONE);
        }
    }

    public void showAlbums(ArrayList<Album> albums) {
        // Same steps as showSongs, with the albums title, the two-column grid and the album
        // adapter.
        if (albums.size() > 0) {
            sectionTitle.setVisibility(View.VISIBLE);
            sectionRecycler.setVisibility(View.VISIBLE);
            sectionTitle.setText(itemView.getContext().getResources().getString(R.string.item_library_albums));
            sectionRecycler.setLayoutManager(albumLayoutManager);
            sectionRecycler.setAdapter(albumAdapter);
            albumList.clear();
            albumList.addAll(albums);
            albumAdapter.notifyDataSetChanged();
        } else {
            sectionTitle.setVisibility(View.GONE);
            sectionRecycler.setVisibility(View.GONE);
        }
    }

    public void showArtists(ArrayList<Artist> artists) {
        // Same steps as showSongs, with the artists title, a linear list and the artist adapter.
        if (artists.size() > 0) {
            sectionTitle.setVisibility(View.VISIBLE);
            sectionRecycler.setVisibility(View.VISIBLE);
            sectionTitle.setText(itemView.getContext().getResources().getString(R.string.item_library_artists));
            sectionRecycler.setLayoutManager(artistLayoutManager);
            sectionRecycler.setAdapter(artistAdapter);
            artistList.clear();
            artistList.addAll(artists);
            artistAdapter.notifyDataSetChanged();
        } else {
            sectionTitle.setVisibility(View.GONE);
            sectionRecycler.setVisibility(View.GONE);
        }
    }
}
