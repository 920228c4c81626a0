/*
 * Shows the songs of one album, artist, playlist or folder in a swipe-back fragment, with a
 * header, Play and Shuffle buttons and, for playlists, an edit link. The arguments bundle picks
 * the kind. onCreateView inflates and binds the views. onViewCreated then runs initList, which
 * reads the bundle, fills the header, builds a SongListAdapter over the songs list and loads it,
 * and then applyTheme colors everything from ThemeColors and BackgroundSettings. Clicks hand songs
 * to the host activity as a SongActionListener. The reload methods refill the same list in place
 * and notify the adapter, and a successful return from the playlist editor triggers a reload.
 */
package com.garvora.ios12.imusic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.activity.NewPlaylistMPOS12Activity;
import com.garvora.ios12.imusic.adapter.SongListAdapter;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSSemiBoldMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Playlist;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.IconUtils;
import com.garvora.ios12.imusic.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Random;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

/**
 * Acts as its own click listener, and onClick tells the four clickable views apart by id.
 */
public class DetailAlbumArtistsFragmentMP12 extends SwipeBackFragment implements View.OnClickListener {
    /**
     * The host activity, cast in onCreateView; every play request goes out through it, and each
     * adapter receives the same object.
     */
    private SongActionListener listener;
    @Bind(R.id.recycler_detail_album_artist)
    RecyclerView recyclerView;
    private SongListAdapter adapter;
    /**
     * Created once in initList and handed to the adapter's constructor. The reload methods clear
     * and refill this object rather than reassigning it, and onClick reads it for play and
     * shuffle.
     */
    public ArrayList<Song> songs;
    @Bind(R.id.linearBackLibraryMP12)
    RelativeLayout linearBackLibrary;
    @Bind(R.id.imgSongPlayMP12)
    ImageView imgAlbum;
    @Bind(R.id.txtNameSongMP12)
    IOSMediumMP12TextView txtName;
    @Bind(R.id.txtArtistSongMP12)
    IOSLightMP12TextView txtArtists;
    @Bind(R.id.txtAlbumPlayMP12)
    IOSLightMP12TextView txtAlbum;
    @Bind(R.id.linearPlayMP12)
    LinearLayout linearPlay;
    @Bind(R.id.linearShuffleMP12)
    LinearLayout linearShuffle;
    @Bind(R.id.txtEditMP12)
    IOSLightMP12TextView txtEdit;
    @Bind(R.id.txtBackLibraryMP12)
    IOSLightMP12TextView txtBackName;
    @Bind(R.id.linearShuffleBackgroundBG12)
    LinearLayout linearShuffleBackgroundBG12;
    @Bind(R.id.linearPlayBackgroundMP12)
    LinearLayout linearPlayBackground;
    @Bind(R.id.relativeBackgroundDetailMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.im_back1)
    ImageView imgBack;
    @Bind(R.id.txtPlayMP12)
    IOSSemiBoldMP12TextView txtPlay;
    @Bind(R.id.txtShuffleMP12)
    IOSSemiBoldMP12TextView txtShuffle;
    @Bind(R.id.imgPlayMP12)
    ImageView imgPlay;
    @Bind(R.id.imgShuffleMP12)
    ImageView imgShuffle;
    @Bind(R.id.view)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.imgBackgroundMP12)
    ImageView imgBackground;
    /**
     * Holds the KEY_POSITION_DETAIL argument. Only the one of album, artist, playlist and folder
     * that matches it gets set, so callers must use only the reload method for the current type,
     * because the others read a field left null.
     */
    private String type;
    private Album album;
    private Artist artist;
    /**
     * Set only for TYPE_PLAY_LIST_SONG. Each reloadPlaylistSongs replaces it with the object
     * AppSettings returns, and the edit click sends it to the editor.
     */
    private Folder playlist;
    private Playlist folder;

    /**
     * initList reads getArguments, so the bundle must hold KEY_POSITION_DETAIL plus the object key
     * for that type.
     */
    public static DetailAlbumArtistsFragmentMP12 newInstance(Bundle bundle) {
        DetailAlbumArtistsFragmentMP12 fragment = new DetailAlbumArtistsFragmentMP12();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException unless the host activity implements SongActionListener.
        listener = (SongActionListener) getActivity();
        View view = inflater.inflate(R.layout.fragment_detail_album_mp12, container, false);
        // Fills every @Bind field through the matching $$ViewBinder. setup runs later, in
        // onViewCreated, and depends on these fields being set.
        ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup runs before the click listeners are attached, so the songs list exists by the time
        // a click arrives.
        setup();
        bindClickListeners();

    }

    private void setup() {
        initList();
        applyTheme();
    }

    private void applyTheme() {
        // type 1 uses an image background, otherwise a plain color
        if (BackgroundSettings.getInstance().getBackgroundType(getContext()) == 1) {
            ImageUtils.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        // Both button backgrounds come from the same wallpaper URL lookup, so the Play and Shuffle
        // backgrounds always match.
        linearPlayBackground.setBackgroundResource(ImageUtils.getButtonBackground(ThemeColors.getInstance().getWallpaperUrl(), getContext()));
        linearShuffleBackgroundBG12.setBackgroundResource(ImageUtils.getButtonBackground(ThemeColors.getInstance().getWallpaperUrl(), getContext()));
        txtPlay.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtShuffle.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtName.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtArtists.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtBackName.setTextColor(ThemeColors.getInstance().getAccentColor());
        view1.setBackgroundColor(ThemeColors.getInstance().getDividerColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getDividerColor());
        txtEdit.setTextColor(ThemeColors.getInstance().getAccentColor());
        IconUtils.setIcon(imgBack, R.drawable.ic_back_red_mp12);
        IconUtils.setIcon(imgPlay, R.drawable.ic_play_iplayer_mp12);
        IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_mp12);
        // white background with green accent gets the gradient header
        if (ThemeColors.getInstance().getPrimaryColor()==Color.WHITE&&ThemeColors.getInstance().getAccentColor()== getContext().getResources().getColor(R.color.colorGreen)) {
            linearBackLibrary.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtBackName.setTextColor(Color.WHITE);
            txtEdit.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else {
            linearBackLibrary.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
    }

    /**
     * The count line is built by string concatenation; for example, getSongCount of 12 gives "12
     * songs". The edit link is hidden, and only the playlist header shows it.
     */
    private void showAlbumHeader(Album album) {
        ImageUtils.loadAlbumArt(getContext(), album, imgAlbum);
        txtEdit.setVisibility(View.GONE);
        txtBackName.setText(getResources().getString(R.string.item_library_albums));
        txtName.setText(album.getName());
        txtArtists.setText(album.getArtist());
        txtAlbum.setText(album.getSongCount() + " songs");

    }

    /**
     * The second line carries the album count and the third the track count; for example, 3 and 27
     * give "3 albums" and "27 songs".
     */
    private void showArtistHeader(Artist artist) {
        ImageUtils.loadArtistArt(getContext(), artist, imgAlbum);
        txtEdit.setVisibility(View.GONE);
        txtBackName.setText(getResources().getString(R.string.item_library_artists));
        txtName.setText(artist.getName());
        txtArtists.setText(artist.getAlbumCount() + " albums");
        txtAlbum.setText(artist.getTrackCount() + " songs");

    }

    /**
     * The only header that makes the edit link visible. The title comes from getPath, the artist
     * line is hidden, and the count is the size of getSongs.
     */
    private void showPlaylistHeader(Folder playlist) {
        txtEdit.setVisibility(View.VISIBLE);
        txtBackName.setText(getResources().getString(R.string.item_library_play_lists));
        txtName.setText(playlist.getPath());
        txtArtists.setVisibility(View.GONE);
        // If Glide cannot load the getName value, the large error drawable is shown instead.
        Glide.with(getContext()).load(playlist.getName()).error(R.drawable.ic_error_song_large_mp12).into(imgAlbum);
        txtAlbum.setText(playlist.getSongs().size() + " songs");
    }

    /**
     * Always shows the large error drawable as art and hides the artist line.
     */
    private void showFolderHeader(Playlist folder) {
        txtEdit.setVisibility(View.GONE);
        txtBackName.setText(getResources().getString(R.string.folders));
        txtName.setText(folder.getName());
        txtArtists.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.ic_error_song_large_mp12).into(imgAlbum);
        txtAlbum.setText(folder.getSongs().size() + " songs");
    }

    /**
     * Takes the songs the folder object returns, instead of querying SongLoader as the album and
     * artist reloads do.
     */
    public void reloadFolderSongs() {
        songs.clear();
        songs.addAll(folder.getSongs());
        adapter.notifyDataSetChanged();
    }

    /**
     * Queries SongLoader by album id on each call. Clearing, refilling and notifying keeps the
     * list object the adapter was built with, so no new adapter is needed.
     */
    public void reloadAlbumSongs() {
        songs.clear();
        songs.addAll(SongLoader.loadSongsByAlbum(getContext(), album.getId()));
        adapter.notifyDataSetChanged();
    }

    public void reloadArtistSongs() {
        songs.clear();
        songs.addAll(SongLoader.loadSongsByArtist(getContext(), artist.getArtistId()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the playlist again from AppSettings, keyed by the current object's getArtist value,
     * so changes saved by the editor show up. Unlike the other reloads, this one also refreshes
     * the count text.
     */
    public void reloadPlaylistSongs() {
        songs.clear();
        playlist=AppSettings.getInstance(AppControllerMP12.getInstance()).getPlaylist(playlist.getArtist());
        songs.addAll(playlist.getSongs());
        txtAlbum.setText(songs.size() + " songs");
        adapter.notifyDataSetChanged();
    }

    /**
     * getArguments must be non-null. If KEY_POSITION_DETAIL is missing, type is null, and
     * switching on a null String throws NullPointerException. An unknown type matches no case, so
     * adapter stays null and songs stays empty, and the play and shuffle guards then do nothing.
     */
    private void initList() {
        Bundle bundle = getArguments();
        songs = new ArrayList<>();
        type = bundle.getString("KEY_POSITION_DETAIL");
        assert type != null;
        switch (type) {
            case "TYPE_ALBUM_SONG":
                album = (Album) bundle.getSerializable("KEY_DETAIL_ALBUM");
                showAlbumHeader(album);
                // The source key joins the type and the id; for example, album id 42 gives
                // "TYPE_ALBUM_SONG42". onClick passes it on through getSourceKey.
                adapter = new SongListAdapter(songs, "TYPE_ALBUM_SONG" + album.getId());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                // Each case follows the same order: header, adapter over the empty list, attach,
                // fill, then listener.
                reloadAlbumSongs();
                adapter.setSongActionListener(listener);
                break;
            case "TYPE_ARTIST_SONG":
                artist = (Artist) bundle.getSerializable("KEY_DETAIL_ARTIST");
                showArtistHeader(artist);
                adapter = new SongListAdapter(songs, "TYPE_ARTIST_SONG" + artist.getArtistId());
                LinearLayoutManager artistLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(artistLayoutManager);
                recyclerView.setAdapter(adapter);
                reloadArtistSongs();
                adapter.setSongActionListener(listener);

                break;
            case "TYPE_PLAY_LIST_SONG":
                playlist = (Folder) bundle.getSerializable("KEY_DETAIL_PLAYLIST");
                showPlaylistHeader(playlist);
                adapter = new SongListAdapter(songs, "TYPE_PLAY_LIST_SONG" + playlist.getArtist());
                LinearLayoutManager playlistLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(playlistLayoutManager);
                recyclerView.setAdapter(adapter);
                reloadPlaylistSongs();
                adapter.setSongActionListener(listener);
                break;

            case "TYPE_FOLDER_SONG":
                folder = (Playlist) bundle.getSerializable("KEY_DETAIL_FOLDERS");
                showFolderHeader(folder);
                // The folder source key is built from getCover rather than an id.
                adapter = new SongListAdapter(songs, "TYPE_FOLDER_SONG" + folder.getCover());
                LinearLayoutManager folderLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(folderLayoutManager);
                recyclerView.setAdapter(adapter);
                reloadFolderSongs();
                adapter.setSongActionListener(listener);
                break;
        }
    }

    /**
     * Only these four views react, and each one routes to onClick, which needs a case for its id.
     */
    private void bindClickListeners() {
        linearBackLibrary.setOnClickListener(this);
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        txtEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBackLibraryMP12:
                getActivity().onBackPressed();
                break;

            case R.id.linearPlayMP12:
                // Play starts from the first song: index 0, the adapter's source key, -1 and the
                // whole list go to the listener. An empty list does nothing.
                if (songs != null && songs.size() != 0) {
                    listener.onSongListAction(songs.get(0), 0, adapter.getSourceKey(), -1, songs);
                }
                break;
            case R.id.linearShuffleMP12:
                Random random = new Random();
                if (songs != null && songs.size() != 0) {
                    // nextInt(size) returns 0 to size-1, for example 0 to 4 for five songs, so the
                    // pick is always a valid index.
                    int position = random.nextInt(songs.size());
                    // Mode 3 is written to the service's static field and saved through
                    // AppSettings before the listener is called.
                    ServiceMediaMP12.shuffleMode = 3;
                    AppSettings.getInstance(getContext()).setShuffleMode(getContext(), ServiceMediaMP12.shuffleMode);
                    listener.onSongListAction(songs.get(position), position, adapter.getSourceKey(), -1, songs);
                }
                break;
            case R.id.txtEditMP12:
                Intent intent = new Intent();
                intent.setClass(getContext(), NewPlaylistMPOS12Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_ITEM_PLAYLIST", playlist);
                intent.putExtras(bundle);
                // onActivityResult checks for request code 300. The editor receives the playlist
                // under KEY_ITEM_PLAYLIST.
                startActivityForResult(intent, 300);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor reloads. A cancel, or any other request, leaves
        // the list as it was.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            reloadPlaylistSongs();
            // reloadPlaylistSongs has just replaced playlist, so the title and art come from the
            // refreshed object. The art here uses the smaller error drawable and a 200 by 200
            // override.
            txtName.setText(playlist.getPath());
            Glide.with(getContext()).load(playlist.getName()).error(R.drawable.ic_error_song_mp12).override(200, 200).into(imgAlbum);
        }
    }
}
