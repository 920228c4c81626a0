/*
 * Shows one library list, artists, albums or folders, picked by the int "POSITION" argument,
 * inside a swipe-back fragment with a collapsing app bar. onCreateView casts the host activity to
 * four callback interfaces and binds the views. onViewCreated then applies theme colours, starts a
 * spinner and builds an adapter on an empty list; a loader callback later refills that same list
 * and stops the spinner. The Play and Shuffle buttons copy songs from the first item or a random
 * item into songQueue and hand them to the activity. The sort dialog reorders the albums list in
 * place.
 */
package com.garvora.ios12.imusic.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.AlbumAdapter;
import com.garvora.ios12.imusic.adapter.ArtistAdapter;
import com.garvora.ios12.imusic.adapter.ArtistListener;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSSemiBoldMP12TextView;
import com.garvora.ios12.imusic.manager.AlbumLoader;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.ArtistLoader;
import com.garvora.ios12.imusic.manager.FolderLoader;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.dialog.CustomDialogSortAlbumMP12;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Playlist;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

/**
 * Also acts as the click listener for the back row and the sort label, which are sent to onClick
 * by id.
 */
public class AlbumArtistsFragmentMP12 extends SwipeBackFragment implements View.OnClickListener {
    /**
     * The generated ViewBinder fills these fields, so they must stay non-private and keep types
     * that match the layout.
     */
    @Bind(R.id.recyclerAlbumArtistMP12)
    RecyclerView recyclerView;
    @Bind(R.id.linearBackLibraryMP12)
    LinearLayout linearBackLibrary;
    @Bind(R.id.txtTitleMP12)
    IOSBoldIPlayerMP12TextView txtTitle;
    @Bind(R.id.title)
    LinearLayout linearBackGroundAppbar;
    @Bind(R.id.txtTitle1MP12)
    IOSBoldIPlayerMP12TextView txtTitle1;
    @Bind(R.id.txtSortMP12)
    IOSLightMP12TextView txtSort;
    @Bind(R.id.linearPlayMP12)
    LinearLayout linearPlay;
    @Bind(R.id.linearShuffleMP12)
    LinearLayout linearShuffle;
    @Bind(R.id.imgProgressMP12)
    ImageView imgProgress;
    @Bind(R.id.relative_2)
    LinearLayout linearPlayShuffle;
    @Bind(R.id.relativeBackgroundAlbumArtistMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.linearShuffleBackgroundBG12)
    LinearLayout linearShuffleBackgroundBG12;
    @Bind(R.id.linearPlayBackgroundMP12)
    LinearLayout linearPlayBackground;
    @Bind(R.id.view)
    View viewLine;

    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.imgPlayMP12)
    ImageView imgPlay;
    @Bind(R.id.imgShuffleMP12)
    ImageView imgShuffle;
    @Bind(R.id.txtPlayMP12)
    IOSSemiBoldMP12TextView txtPlay;
    @Bind(R.id.txtShuffleMP12)
    IOSSemiBoldMP12TextView txtShuffle;
    @Bind(R.id.txtBackLibraryMP12)
    IOSLightMP12TextView txtBackLibrary;
    @Bind(R.id.im_back1)
    ImageView imgBack;
    @Bind(R.id.imgNoAlbumArtistMP12)
    ImageView imgNoAlbumArtist;
    @Bind(R.id.imgBackgroundMP12)
    ImageView imgBackground;
    @Bind(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @Bind(R.id.relative_tab)
    RelativeLayout relative_tab;
    private AlbumAdapter albumAdapter;
    private AlbumLoader albumLoader;
    /**
     * albums, artists and folders are the very lists their adapters hold. Loader callbacks and
     * sorts change their contents rather than replacing the reference, so the adapter sees each
     * change after notifyDataSetChanged.
     */
    private ArrayList<Album> albums;
    private AlbumAdapter.AlbumAdapterListener albumListener;
    /**
     * Holds 1, 2 or 4 for the tab being shown; the sort dialog reads it later to decide what to
     * do.
     */
    private int tabPosition;
    private AnimationDrawable progressAnimation;
    private ArtistLoader artistLoader;
    private ArrayList<Artist> artists;
    private ArtistAdapter.ArtistAdapterListener artistListener;
    private ArtistAdapter artistAdapter;
    private SongActionListener playerController;
    /**
     * One queue is reused by every Play/Shuffle click. Each click clears it first, then fills it
     * and passes it whole to playerController.
     */
    public ArrayList<Song> songQueue;
    private Random random;
    private ArtistListener.ArtistListenerCallback folderListener;
    private ArrayList<Playlist> folders;
    private ArtistListener folderAdapter;

    /**
     * The bundle must not be null and should carry "POSITION". Without the key, tabPosition
     * becomes -1 and no list is set up.
     */
    public static AlbumArtistsFragmentMP12 newInstance(Bundle bundle) {
        AlbumArtistsFragmentMP12 mp12 = new AlbumArtistsFragmentMP12();
        mp12.setArguments(bundle);
        return mp12;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host activity must implement all four interfaces, or one of these casts throws
        // ClassCastException before the layout is even inflated.
        albumListener = (AlbumAdapter.AlbumAdapterListener) getActivity();
        artistListener = (ArtistAdapter.ArtistAdapterListener) getActivity();
        folderListener = (ArtistListener.ArtistListenerCallback) getActivity();
        playerController = (SongActionListener) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_album_artist_mp12, container, false);
        // Binding happens before return so every @Bind field is set when onViewCreated runs.
        ButterKnife.bind(AlbumArtistsFragmentMP12.this, rootView);
        // Returns the wrapper made by the swipe-back base class, not the inflated layout itself.
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews fills the lists and sets the Play/Shuffle listeners, and
        // setupClickListeners then adds the back, sort and app-bar listeners.
        initPlaceholder();
        initViews();
        setupClickListeners();
    }

    private void initViews() {
        applyTheme();
        imgNoAlbumArtist.setVisibility(View.GONE);
        // The small title starts hidden; the offset listener shows it only when the app bar is
        // fully collapsed.
        txtTitle.setVisibility(View.INVISIBLE);
        songQueue = new ArrayList<>();
        random = new Random();
        // The drawable is set as a background and then cast, so progress_circle_mp12 must be an
        // animation-list or the cast fails. Only the loader callbacks stop it.
        imgProgress.setBackgroundResource(R.drawable.progress_circle_mp12);
        progressAnimation = (AnimationDrawable) imgProgress.getBackground();
        progressAnimation.start();
        // Runs last because the click handlers it installs use songQueue and random, and its
        // callbacks stop progressAnimation.
        loadContentByPosition();
    }

    private void applyTheme() {

        // When getBackgroundType returns 1, an image goes into imgBackground. Any other value
        // paints relativeBackground and the app bar row with the primary colour instead.
        if (BackgroundSettings.getInstance().getBackgroundType(getContext()) == 1) {
            ImageLoader.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
            linearBackGroundAppbar.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        txtTitle.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtTitle1.setTextColor(ThemeColors.getInstance().getAccentColor());
        viewLine.setBackgroundColor(ThemeColors.getInstance().getTextColor());

        // Both button backgrounds use the same drawable id, resolved from the theme's wallpaper
        // URL.
        linearPlayBackground.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), getContext()));
        linearShuffleBackgroundBG12.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), getContext()));
        txtPlay.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtShuffle.setTextColor(ThemeColors.getInstance().getAccentColor());
        ImageTintUtils.tintImage(imgPlay, R.drawable.ic_play_iplayer_mp12);
        ImageTintUtils.tintImage(imgShuffle, R.drawable.ic_not_shuffle_mp12);

        txtSort.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtBackLibrary.setTextColor(ThemeColors.getInstance().getAccentColor());
        ImageTintUtils.tintImage(imgBack, R.drawable.ic_back_red_mp12);

        // This special case runs after the generic colours so that its gradients and white text
        // override them. It applies only when the background colour is white and the accent
        // equals colorGreen. txtTitle1 keeps the title colour.
        if (ThemeColors.getInstance().getPrimaryColor() == Color.WHITE &&
                ThemeColors.getInstance().getAccentColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            collapsing.setBackgroundResource(R.drawable.bg_gradiant_theme);
            relative_tab.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            txtSort.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else {
            // Outside that special case, the collapsing header and the tab bar just take the
            // primary colour.
            collapsing.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
            relative_tab.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }

    }

    // 1: artists, 2: albums, 4: folders
    private void loadContentByPosition() {
        // A missing key gives -1. Any value other than 1, 2 or 4 leaves the list empty, the
        // spinner running and the Play/Shuffle buttons with no listeners.
        tabPosition = getArguments().getInt("POSITION", -1);
        switch (tabPosition) {
            case 1:
                setupArtists();
                break;
            case 2:
                setupAlbums();
                break;
            case 4:
                loadFolders();
                break;
        }
    }

    /**
     * The list and adapter are created before fetchFolders, so the callback has a list to refill.
     * Sort is hidden, but unlike the artists tab the Play/Shuffle row stays visible.
     */
    public void loadFolders() {
        folders = new ArrayList<>();
        txtSort.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.folders));
        txtTitle1.setText(getResources().getString(R.string.folders));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        folderAdapter = new ArtistListener(folders);
        folderAdapter.setFolderListener(folderListener);
        recyclerView.setAdapter(folderAdapter);
        fetchFolders();
        setupFolderPlayButtons();
    }

    /**
     * The callback parameter has the same name as the field, hence the qualified this. Contents
     * are copied into the existing list the adapter holds. Unlike albums and artists, an empty
     * result shows no placeholder image.
     */
    public void fetchFolders() {
        FolderLoader folderLoader = new FolderLoader(getContext(), new FolderLoader.FolderLoadListener() {
            @Override
            public void onFoldersLoaded(ArrayList<Playlist> folders) {
                AlbumArtistsFragmentMP12.this.folders.clear();
                AlbumArtistsFragmentMP12.this.folders.addAll(folders);
                folderAdapter.notifyDataSetChanged();
                progressAnimation.stop();
                imgProgress.setVisibility(View.GONE);
            }
        });
        folderLoader.execute();
    }

    /**
     * Sorting is hidden here, so only the albums tab gets a working sort. The list is
     * single-column, and new rows slide in from the left.
     */
    public void setupArtists() {
        txtSort.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.item_library_artists));
        txtTitle1.setText(getResources().getString(R.string.item_library_artists));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        artists = new ArrayList<>();
        artistAdapter = new ArtistAdapter(artists, -1);
        recyclerView.setAdapter(artistAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        artistAdapter.setListener(artistListener);
        artistLoader = new ArtistLoader(getContext(), new ArtistLoader.ArtistLoadListener() {
            @Override
            public void onArtistsLoaded(ArrayList<Artist> artists) {
                showArtists(artists);
                progressAnimation.stop();
                imgProgress.setVisibility(View.GONE);
            }
        });
        // The load is posted to this thread's looper 300 ms after setup. artistLoader is assigned
        // above, so the runnable sees it when it fires.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                artistLoader.execute();
            }
        }, 300);
        // This also hides the Play/Shuffle row, so these listeners are set on views that are not
        // shown on the artists tab.
        setupArtistPlayButtons();
    }


    public void setupAlbums() {
        // The albums tab uses a two-column grid and keeps txtSort visible, unlike the other two
        // tabs.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        txtTitle.setText(getContext().getResources().getString(R.string.item_library_albums));
        txtTitle1.setText(getContext().getResources().getString(R.string.item_library_albums));
        albums = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albums, -1);
        recyclerView.setAdapter(albumAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        albumAdapter.setListener(albumListener);
        albumLoader = new AlbumLoader(getContext(), new AlbumLoader.AlbumLoadListener() {
            @Override
            public void onAlbumsLoaded(ArrayList<Album> albums) {
                showAlbums(albums);
                progressAnimation.stop();
                imgProgress.setVisibility(View.GONE);
            }
        });
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                albumLoader.execute();
            }
        }, 300);
        setupAlbumPlayButtons();
    }

    /**
     * Refills the list the adapter shares. An empty result shows the albums placeholder image, and
     * a non-empty one hides it again, so reloading after an empty result clears the image.
     */
    public void showAlbums(ArrayList<Album> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        if (albums.size() == 0) {
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
            imgNoAlbumArtist.setImageResource(R.drawable.fail_albums_mp12);
        } else {
            imgNoAlbumArtist.setVisibility(View.GONE);
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as showAlbums, with the artists placeholder image.
     */
    public void showArtists(ArrayList<Artist> artists) {
        this.artists.clear();
        this.artists.addAll(artists);
        if (artists.size() == 0) {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_mp12);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        } else {
            imgNoAlbumArtist.setVisibility(View.GONE);
        }
        artistAdapter.notifyDataSetChanged();
    }

    private void setupArtistPlayButtons() {
        linearPlayShuffle.setVisibility(View.GONE);
        // Play takes the first artist's songs and starts at index 0. The source key is
        // "TYPE_ARTIST_SONG" plus the artist id; for example, id 7 gives "TYPE_ARTIST_SONG7". Any
        // exception is printed and swallowed, so a failed load leaves the screen unchanged.
        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songQueue.clear();
                    if (artists == null || artists.size() == 0)
                        return;
                    songQueue.addAll(SongLoader.loadSongsByArtist(getContext(), artists.get(0).getArtistId()));
                    if (songQueue.size() != 0)
                        playerController.onSongListAction(songQueue.get(0), 0, "TYPE_ARTIST_SONG" + artists.get(0).getArtistId(), -1, songQueue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        linearShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songQueue.clear();
                    if (artists == null || artists.size() == 0)
                        return;
                    // Picks an artist index r from 0 to size−1; with 5 artists, r is in 0..4. That
                    // same r is used again for the source key below.
                    int r = random.nextInt(artists.size());
                    songQueue.addAll(SongLoader.loadSongsByArtist(getContext(), artists.get(r).getArtistId()));
                    // This local Random shadows the field and chooses only the starting song
                    // inside the queue.
                    Random random = new Random();
                    if (songQueue.size() != 0) {
                        // Shuffle mode 3 is set on the service's static field and also saved in
                        // settings before playback is handed off.
                        ServiceMediaMP12.shuffleMode = 3;
                        AppSettings.getInstance(getContext()).setShuffleMode(getContext(), ServiceMediaMP12.shuffleMode);
                        int index = random.nextInt(songQueue.size());
                        playerController.onSongListAction(songQueue.get(index), index, "TYPE_ARTIST_SONG" + artists.get(r).getArtistId(), -1, songQueue);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void setupFolderPlayButtons() {
        // Same shape as the artist buttons, but the songs come straight from the already loaded
        // folder objects, and the key appends getCover() instead of an id.
        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songQueue.clear();
                    if (folders == null || folders.size() == 0)
                        return;
                    songQueue.addAll(folders.get(0).getSongs());
                    if (songQueue.size() != 0)
                        playerController.onSongListAction(songQueue.get(0), 0, "TYPE_FOLDER_SONG" + folders.get(0).getCover(), -1, songQueue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        linearShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songQueue.clear();
                    if (folders == null || folders.size() == 0)
                        return;
                    int r = random.nextInt(folders.size());
                    songQueue.addAll(folders.get(r).getSongs());
                    if (songQueue.size() != 0) {
                        Random random = new Random();
                        ServiceMediaMP12.shuffleMode = 3;
                        AppSettings.getInstance(getContext()).setShuffleMode(getContext(), ServiceMediaMP12.shuffleMode);
                        int index = random.nextInt(songQueue.size());
                        playerController.onSongListAction(songQueue.get(index), index, "TYPE_FOLDER_SONG" + folders.get(r).getCover(), -1, songQueue);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void setupAlbumPlayButtons() {
        // Album shuffle returns early when the chosen album yields no songs, so nothing plays and
        // the queue is left empty by the clear above.
        linearShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songQueue.clear();
                    if (albums == null || albums.size() == 0)
                        return;
                    int r = random.nextInt(albums.size());
                    ArrayList<Song> songs = SongLoader.loadSongsByAlbum(getContext(), albums.get(r).getId());
                    if (songs == null || songs.size() == 0) {
                        return;
                    }
                    songQueue.addAll(songs);
                    Random random = new Random();
                    if (songQueue.size() != 0) {
                        ServiceMediaMP12.shuffleMode = 3;
                        AppSettings.getInstance(getContext()).setShuffleMode(getContext(), ServiceMediaMP12.shuffleMode);
                        int index = random.nextInt(songQueue.size());
                        playerController.onSongListAction(songQueue.get(index), index, "TYPE_ALBUM_SONG" + albums.get(r).getId(), -1, songQueue);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Play takes the first album in the list's current order, so after a sort it starts with a
        // different album.
        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songQueue.clear();
                    if (albums == null || albums.size() == 0)
                        return;
                    songQueue.addAll(SongLoader.loadSongsByAlbum(getContext(), albums.get(0).getId()));
                    if (songQueue.size() != 0)
                        playerController.onSongListAction(songQueue.get(0), 0, "TYPE_ALBUM_SONG" + albums.get(0).getId(), -1, songQueue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void setupClickListeners() {
        linearBackLibrary.setOnClickListener(this);
        txtSort.setOnClickListener(this);
        // Example: with a total scroll range of 300, the small title is visible only at offset
        // −300; any offset from −299 to 0 hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // show the small title only when the app bar is fully collapsed
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    txtTitle.setVisibility(View.VISIBLE);
                } else {
                    txtTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * A case-insensitive sort by album name, done in place on the list the adapter shows. Callers
     * must call notifyDataSetChanged afterwards, as onClick does.
     */
    public void sortAlbumsByName() {
        Comparator<Album> compare = new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareByName((Album) o, (Album) t1);
            }

            public int compareByName(Album music, Album music2) {
                return music.getName().compareToIgnoreCase(music2.getName());
            }
        };
        Collections.sort(albums, compare);
    }

    /**
     * Like sortAlbumsByName, but compares the artist names of the albums.
     */
    public void sortAlbumsByArtist() {
        Comparator<Album> compare = new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareByArtist((Album) o, (Album) t1);
            }

            public int compareByArtist(Album music, Album music2) {
                return music.getArtist().compareToIgnoreCase(music2.getArtist());
            }
        };
        Collections.sort(albums, compare);
    }

    private void initPlaceholder() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearBackLibraryMP12:
                // The back row hands off to the activity's own back handling.
                getActivity().onBackPressed();
                break;
            case R.id.txtSortMP12: {
                final CustomDialogSortAlbumMP12 dialog = new CustomDialogSortAlbumMP12(getContext());
                // Bottom gravity and the slide-up animation are set on the window attributes
                // before show, so the dialog opens with them.
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();
                dialog.setSortListener(new CustomDialogSortAlbumMP12.SortAlbumListener() {
                    @Override
                    public void onSortByTitle() {
                        // On tab 1 this only dismisses the dialog. On tab 2 it saves 0, sorts by
                        // name and refreshes. On any other tab nothing happens and the dialog
                        // stays open.
                        switch (tabPosition) {
                            case 1:
                                dialog.dismiss();
                                break;
                            case 2:
                                AppSettings.getInstance(getContext()).setSortTitleArtist(getContext(), 0);
                                sortAlbumsByName();
                                albumAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void onSortByArtist() {
                        // Saves sort choice 1 and re-sorts the albums by artist, without checking
                        // tabPosition.
                        AppSettings.getInstance(getContext()).setSortTitleArtist(getContext(), 1);
                        sortAlbumsByArtist();
                        albumAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                break;
            }

        }
    }
}
