/*
 * Shows songs as a scrolling list with sticky headers, a letter bar for jumping and a dialog for
 * sorting by title or artist. onCreateView inflates and binds the views; onViewCreated then
 * colours the header, builds the list, starts loading and only afterwards wires the listeners. The
 * songs and displayItems lists are handed to SongAlphabetAdapter once and after that only changed
 * in place, each time followed by notifyDataSetChanged. Songs come from the static
 * SongLoader.songs cache when it is set and from a new SongLoader otherwise, and picking a sort
 * clears that cache.
 */
package com.garvora.ios12.imusic.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.garvora.ios12.imusic.adapter.SongAlphabetAdapter;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.layout.MP12SideBar;
import com.garvora.ios12.imusic.dialog.CustomDialogSortSongMP12;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.yokeyword.swipebackfragment.SwipeBackFragment;

/**
 * Serves as its own click listener for the back link and the sort text, and as the side bar's
 * letter listener. The hosting activity must implement SongActionListener.
 */
public class SongFragmentMP12 extends SwipeBackFragment implements View.OnClickListener, MP12SideBar.OnTouchingLetterChangedListener {
    public static SongFragmentMP12 newInstance() {
        return new SongFragmentMP12();
    }
    private SongAlphabetAdapter songAdapter;
    /**
     * Songs in their current order; refilled on each load and sorted in place by the sort dialog.
     */
    private ArrayList<Song> songs;
    /**
     * The list's items: the Integer 1 at index 0, then every entry of songs. The song at songs
     * index i therefore sits at list position i + 1.
     */
    private ArrayList<Object> displayItems;
    private LinearLayoutManager layoutManager;
    /**
     * The hosting activity, cast in onCreateView, where an activity that is not a
     * SongActionListener throws ClassCastException. The adapter's song clicks are sent to it.
     */
    private SongActionListener activityCallback;
    /**
     * Kept in a field because the delayed runnable in loadSongs reads it when it runs, not when it
     * is posted.
     */
    private SongLoader songLoader;
    /**
     * Read from AppSettings at setup; the sort dialog stores 0 for title and 1 for artist.
     */
    private int sortMode;
    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binder, which requires
     * every id to exist in fragment_songs_mp12.
     */
    @Bind({R.id.relativeBackGroundSongMP12})
    RelativeLayout relativeBackGroundSong;
    @Bind({R.id.list_song})
    RecyclerView listSong;
    @Bind({R.id.linearBackLibraryMP12})
    LinearLayout linearBackLibrary;
    @Bind({R.id.txtBackLibraryMP12})
    IOSLightMP12TextView txtBackLibrary;
    @Bind({R.id.txtSort})
    IOSLightMP12TextView txtSort;
    @Bind({R.id.txtTitleMP12})
    IOSBoldIPlayerMP12TextView txtTitle;
    @Bind({R.id.imgProgressMP12})
    ImageView imgProgress;
    @Bind({R.id.side_bar})
    MP12SideBar sideBar;
    @Bind({R.id.im_back1})
    ImageView imgBack;
    @Bind({R.id.imgNoSongMP12})
    ImageView imgNoSong;
    @Bind({R.id.imgBackgroundMP12})
    ImageView imgBackground;
    @Bind(R.id.relative_1)
    RelativeLayout relative_1;
    /**
     * The activity is cast first. Binding has to finish here because onViewCreated uses the bound
     * fields straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activityCallback = (SongActionListener) getActivity();
        View view = inflater.inflate(R.layout.fragment_songs_mp12, container, false);
        ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }
    /**
     * initViews must run before bindListeners. bindListeners calls songAdapter.setClickListener,
     * and songAdapter is only created in setupRecycler, so the reverse order would throw
     * NullPointerException.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupEmpty();
        this.initViews();
        this.bindListeners();
    }
    private void initViews() {
        this.applyTheme();
        this.setupRecycler();
    }
    /**
     * Background type 1 loads the image into imgBackground. Any other type paints
     * relativeBackGroundSong with the primary colour instead.
     */
    private void applyTheme() {
        if (BackgroundSettings.getInstance().getBackgroundType(getContext()) == 1) {
            ImageLoader.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackGroundSong.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        // These three colours are only defaults: in the white-and-green case below they are
        // overwritten with white, so they must stay ahead of that check.
        txtTitle.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtSort.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtBackLibrary.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgBack, R.drawable.ic_back_red_mp12);
        // white background with the green colour gets the gradient header
        if (ThemeColors.getInstance().getPrimaryColor() == Color.WHITE && ThemeColors.getInstance().getDividerColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            relative_1.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            txtSort.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else {
            relative_1.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
    }
    /**
     * New, empty lists are created before the adapter, so the adapter is constructed with the very
     * objects that loadSongs later fills. The sticky header decoration is built from the adapter,
     * and loading starts before over-scroll is set up.
     */
    private void setupRecycler() {
        imgNoSong.setVisibility(View.GONE);
        displayItems = new ArrayList<Object>();
        songs = new ArrayList<Song>();
        sortMode = AppSettings.getInstance(getContext()).getSortTitleArtistSong(getContext());
        songAdapter = new SongAlphabetAdapter(displayItems, songs, sortMode);
        com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration headerDecor = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(songAdapter);
        listSong.addItemDecoration(headerDecor);
        layoutManager = new LinearLayoutManager(getContext());
        listSong.setLayoutManager(layoutManager);
        listSong.setAdapter(songAdapter);
        loadSongs();
        OverScrollDecoratorHelper.setUpOverScroll(listSong, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }
    /**
     * Starts the progress animation, then fills the lists after 300 ms. It runs a new SongLoader
     * when the cache is null, or copies SongLoader.songs otherwise. Example: three loaded songs
     * give displayItems [1, s0, s1, s2], size 4; zero songs give [1] and show imgNoSong. The
     * cached branch never touches imgNoSong, so it keeps the GONE set in setupRecycler.
     */
    public void loadSongs() {
        imgProgress.setBackgroundResource(R.drawable.progress_circle_mp12);
        // The background set above must be an AnimationDrawable or this cast throws. The reference
        // is final so that both callbacks can stop the same animation.
        final AnimationDrawable	progressAnimation = (AnimationDrawable)imgProgress.getBackground();
        progressAnimation.start();
        // Bound to the calling thread's Looper, so both delayed runnables run on that thread.
        Handler handler = new Handler();
        // A static field, also set to null by the sort listeners below; null means a fresh load is
        // needed.
        if(SongLoader.songs == null) {
            songLoader = new SongLoader(getContext(), new SongLoader.LoadCallback() {
                @Override
                public void onSongsLoaded(ArrayList<Song> loadedSongs) {
                    // The lists are cleared and refilled rather than replaced, which keeps the
                    // objects the adapter was given.
                    songs.clear();
                    displayItems.clear();
                    songs.addAll(loadedSongs);
                    // The Integer 1 always goes at index 0, ahead of the songs; the title's scroll
                    // listener keys on position 0, which is this entry.
                    displayItems.add(0, 1);
                    displayItems.addAll(songs);
                    if(loadedSongs.size() == 0) {
                        imgNoSong.setVisibility(View.VISIBLE);
                    } else {
                        imgNoSong.setVisibility(View.GONE);
                    }
                    songAdapter.notifyDataSetChanged();
                    progressAnimation.stop();
                    imgProgress.setVisibility(View.GONE);
                }
            });
            // The load starts 300 ms later. Because the runnable reads the songLoader field only
            // when it runs, it executes whichever loader the field holds at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    songLoader.execute();
                }
            }, 300);
        }else{
            // The cache is copied after the same 300 ms delay. Only references are copied, so
            // sorting songs here later does not reorder SongLoader.songs itself.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    songs.clear();
                    displayItems.clear();
                    songs.addAll(SongLoader.songs);
                    displayItems.add(0, 1);
                    displayItems.addAll(songs);
                    songAdapter.notifyDataSetChanged();
                    progressAnimation.stop();
                    imgProgress.setVisibility(View.GONE);
                }
            }, 300);
        }
    }
    /**
     * Loads again at once with a new SongLoader, ignoring the cache, with no delay and no progress
     * animation. Its callback refills both lists and toggles imgNoSong the same way loadSongs
     * does.
     */
    public void reloadSongs() {
        songLoader = new SongLoader(getContext(), new SongLoader.LoadCallback() {
            @Override
            public void onSongsLoaded(ArrayList<Song> loadedSongs) {
                songs.clear();
                displayItems.clear();
                songs.addAll(loadedSongs);
                displayItems.add(0, 1);
                displayItems.addAll(songs);
                if(loadedSongs.size() == 0) {
                    imgNoSong.setVisibility(View.VISIBLE);
                } else {
                    imgNoSong.setVisibility(View.GONE);
                }
                songAdapter.notifyDataSetChanged();
            }
        });
        songLoader.execute();
    }
    /**
     * The side bar, back link and sort text report to this fragment, while song clicks in the
     * adapter go straight to the activity.
     */
    private void bindListeners() {
        sideBar.setOnTouchingLetterChangedListener(this);
        linearBackLibrary.setOnClickListener(this);
        txtSort.setOnClickListener(this);
        songAdapter.setClickListener(activityCallback);
        // The title starts hidden. The scroll listener keeps it hidden while the first visible item is 0 and
        // shows it otherwise.
        txtTitle.setVisibility(View.INVISIBLE);
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, for an empty
        // list; that is not 0, so the title then shows.
        listSong.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pos = layoutManager.findFirstVisibleItemPosition();
                if(pos == 0) {
                    txtTitle.setVisibility(View.INVISIBLE);
                } else {
                    txtTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private void setupEmpty() {
    }
    /**
     * Only the back link and the sort text are handled; any other id falls through the switch with
     * no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBackLibraryMP12:
                getActivity().onBackPressed();
                break;
            case R.id.txtSort:
                // The dialog's window is anchored at the bottom and given the animation_up style
                // before it is shown.
                final CustomDialogSortSongMP12 dialog = new CustomDialogSortSongMP12(getContext());
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();
                dialog.setSortListener(new CustomDialogSortSongMP12.SortListener() {
                    @Override
                    public void onSortByTitle() {
                        // Order: persist the choice, clear the cache, sort and rebuild
                        // displayItems, then set the adapter's mode before notifyDataSetChanged.
                        AppSettings.getInstance(getContext()).setSortTitleArtistSong(getContext(), 0);
                        // The next open loads the songs again, in the stored order.
                        SongLoader.songs = null;
                        sortByTitle();
                        songAdapter.setSortMode(0);
                        songAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }

                    @Override
                    public void onSortByArtist() {
                        // Same steps as onSortByTitle, with mode 1 and the artist key.
                        AppSettings.getInstance(getContext()).setSortTitleArtistSong(getContext(), 1);
                        SongLoader.songs = null;
                        sortByArtist();
                        songAdapter.setSortMode(1);
                        songAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Sorts songs in place by getArtist(), ignoring case, then rebuilds displayItems with the header
     * first. Collections.sort is stable, so songs with equal keys keep their current relative
     * order. A null getArtist() throws NullPointerException.
     */
    private void sortByArtist() {
        Comparator<Song> songComparator = new Comparator<Song>() {
            @Override
            public int compare(Song o1, Song o2) {
                return o1.getArtist().compareToIgnoreCase(o2.getArtist());
            }
        };
        Collections.sort(songs, songComparator);
        displayItems.clear();
        displayItems.add(0, 1);
        displayItems.addAll(songs);
    }
    /**
     * Same as sortByArtist but keyed on getTitle(). It also rebuilds displayItems so the header offset
     * holds.
     */
    private void sortByTitle() {
        Comparator<Song> songComparator = new Comparator<Song>() {
            @Override
            public int compare(Song o1, Song o2) {
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }
        };
        Collections.sort(songs, songComparator);
        displayItems.clear();
        displayItems.add(0, 1);
        displayItems.addAll(songs);
    }
    /**
     * Only the first character of letter is used, so an empty string throws
     * StringIndexOutOfBoundsException. A result of -1 leaves the list where it is; any other
     * result, say 5, scrolls the list to position 5.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        int idx = songAdapter.findSectionPosition("" + letter.charAt(0));
        if(idx != -1) listSong.scrollToPosition(idx);
    }
}
