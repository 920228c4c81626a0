/*
 * Runs the full-screen now-playing screen: song title and art, play, next and previous controls, a
 * seek bar and a volume bar, shuffle and repeat toggles, and an "up next" queue that can be
 * reordered by dragging. onCreate binds the views, reads the current song, starts and binds
 * ServiceMediaMP12, then builds the views and finally the listeners. The listeners depend on the
 * adapter, and the toggle styling depends on mThemeColor, both set during that build. Playback
 * state is shared through static fields on ServiceMediaMP12 (pauseState, shuffleMode, repeatMode,
 * playlistIndex, playState), and queue edits change the service's playlist in place. A worker
 * thread refreshes the seek bar twice a second through a main-thread Handler, and broadcasts from
 * elsewhere in the app update the shown song and play icon.
 */
package com.garvora.ios12.imusic.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.PlayQueueEvents;
import com.garvora.ios12.imusic.adapter.ReorderableSongAdapter;
import com.garvora.ios12.imusic.broadcast.SleepModeMP12BroadReceiver;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.callback.ViewHolderListener;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSSemiBoldMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;
import com.garvora.ios12.imusic.listener.ItemTouchCallback;
import com.garvora.ios12.imusic.dialog.CustomDialogBlurSongMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogBottomMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogLyricsMP12;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackLayoutMP12Activity;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackMP12Activity;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.viewholder.RemovableSongViewHolder;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

public class PlayMPOS12MP12ActivityAppBar extends SwipeBackMP12Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayQueueEvents.PlayQueueListener, ReorderableSongAdapter.ItemEditListener, SongActionListener, ViewHolderListener, CustomDialogBlurSongMP12.SongActionListener, CustomDialogBottomMP12.OnRemoveListener, RemovableSongViewHolder.ItemReleaseListener {

    /**
     * The manager, list, adapter and touch helper are all created together in setupRecyclerView.
     * startDrag relies on mItemTouchHelper being attached there.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter keeps a reference to this list, so refreshPlayingList refills it in place
     * instead of assigning a new one.
     */
    private ArrayList<Song> mPlaylistSong;
    private ReorderableSongAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Hex colour string taken from the theme's divider colour in applyTheme. It is parsed with
     * Color.parseColor whenever a toggle is styled as off, so applyTheme must run before showSong.
     */
    private String mThemeColor;

    @Bind(R.id.main_app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.container)
    RelativeLayout container;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.imgMorePlayMP12)
    ImageView imgMorePlay;
    @Bind(R.id.sb_vol)
    SeekBar sbVol;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.txtTimeBeginMP12)
    TextView txtTimeBegin;
    @Bind(R.id.txtTimeEndMP12)
    TextView txtTimeEnd;
    @Bind(R.id.txtNameSongMP12)
    IOSSemiBoldMP12TextView txtNameSong;
    @Bind(R.id.txtArtistSongMP12)
    IOSLightMP12TextView txtArtistSong;
    @Bind(R.id.imgPlaySongMP12)
    ImageView imgPlaySong;
    @Bind(R.id.imgBackSongMP12)
    ImageView imgBackSong;
    @Bind(R.id.imgNextSongMP12)
    ImageView imgNextSong;
    @Bind(R.id.imgTouchDropMP12)
    ImageView imgTouchDrop;
    @Bind(R.id.dmm)
    RelativeLayout dmm;
    @Bind(R.id.relativeGrayBackGroundMP12)
    RelativeLayout relativeGrayBackGround;
    @Bind(R.id.imgBlur1MP12)
    ImageView imgBlur1;
    @Bind(R.id.recyclerPlayingMP12)
    RecyclerView recyclerPlaying;
    @Bind(R.id.imgSongMP12)
    ImageView imgSong;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.view4)
    View view4;
    @Bind(R.id.txtShowLyricsMP12)
    IOSLightMP12TextView txtShowLyrics;
    @Bind(R.id.txtTitleLyricsMP12)
    IOSBoldIPlayerMP12TextView txtTitleLyrics;
    @Bind(R.id.title_2)
    IOSBoldIPlayerMP12TextView txtTileUpNext;
    @Bind(R.id.relativeUpNextMP12)
    RelativeLayout relativeUpNext;
    @Bind(R.id.relativeLyricsMP12)
    RelativeLayout relativeLyrics;
    @Bind(R.id.linearRepeatMP12)
    LinearLayout linearRepeat;
    @Bind(R.id.linearShuffleMP12)
    LinearLayout linearShuffle;
    @Bind(R.id.imgShuffleMP12)
    ImageView imgShuffle;
    @Bind(R.id.imgRepeatMP12)
    ImageView imgRepeat;
    @Bind(R.id.txtShuffleMP12)
    IOSMediumMP12TextView txtShuffle;
    @Bind(R.id.txtRepeatMP12)
    IOSMediumMP12TextView txtRepeat;
    @Bind(R.id.relativeBackgroundMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * The song that MusicPlayer reports at creation. initViews shows it; later changes arrive
     * through showSong from broadcasts and list taps.
     */
    private Song currentSong;
    /**
     * True while the screen is being swiped away. The progress handler skips its updates during
     * that time.
     */
    private boolean swipingAway;
    private Animation scaleInAnimation;

    /**
     * Set to 1 by onItemRemoved so that the onItemReleased that follows a swipe removal skips the
     * drag index correction and resets the flag to -1.
     */
    public int removedFlag = -1;

    private ServiceMediaMP12 mediaService;
    private SettingsObserver volumeObserver;
    private AudioManager audioManager;
    private Animation scaleOutAnimation;
    private BroadCastMainActivity broadcastReceiver;
    /**
     * These three fields hold the tap debounce for queue items. countdownTicks starts at 50 and
     * the thread removes one every 10 ms, giving about 500 ms. A tap plays a song only while it is
     * 0. The two flags are volatile because both the UI thread and the countdown thread write
     * them.
     */
    private Thread countdownThread;
    private volatile boolean isCountdownActive = true;
    private volatile int countdownTicks;

    /**
     * Rebuilt each time the sleep timer dialog opens and handed to the wheel as its items.
     */
    List<String> sleepTimerOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_app_bar_mp12);
        // Binding must come before any view access. loadCurrentSong must run before initViews,
        // which shows currentSong. initViews must run before setupListeners, which uses mAdapter
        // and the bound views.
        ButterKnife.bind(this);
        loadCurrentSong();
        startPlaybackService();
        initViews();
        setupListeners();
    }

    /**
     * A null song changes nothing. Otherwise the method refreshes the whole player area from the
     * song and from the static playback state.
     */
    public void showSong(Song song) {
        if (song != null) {
            ViewCompat.setTransitionName(imgSong, "detail:header:image");
            updatePlayIcon();
            // Reloads the saved shuffle and repeat modes into the service's static fields, so the
            // icons drawn next and the service agree.
            ServiceMediaMP12.shuffleMode = AppSettings.getInstance(this).getShuffleMode(this);
            ServiceMediaMP12.repeatMode = AppSettings.getInstance(this).getRepeatMode(this);
            updateShuffleRepeatIcons(ServiceMediaMP12.shuffleMode, ServiceMediaMP12.repeatMode);
            txtNameSong.setSelected(true);
            txtNameSong.setText(song.getTitle());
            txtArtistSong.setText(song.getArtist() + " - " + song.getAlbum());
            txtArtistSong.setSelected(true);
            // The maximum is set before the progress, because setProgress is clamped to the
            // current maximum. With the previous song's shorter duration as the maximum, the new
            // position could otherwise be cut off.
            updateSeekMax();
            updateSeekProgress();
            updateRemainingTime();
            // The image view got its transition name above, so the shared-element transition back
            // on finish targets the artwork.
            ImageLoader.loadSongImage(this, song, imgSong);
        }
    }

    private void setupRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        recyclerPlaying.setLayoutManager(mLayoutManager);
        mPlaylistSong = new ArrayList<>();
        // The adapter receives this activity as its listener and the list that refreshPlayingList
        // later fills.
        mAdapter = new ReorderableSongAdapter(this, mPlaylistSong, this);
        recyclerPlaying.setAdapter(mAdapter);
        recyclerPlaying.setHasFixedSize(true);
        recyclerPlaying.setItemAnimator(new SlideInRightAnimator());
        ItemTouchCallback touchCallback = new ItemTouchCallback(mAdapter, false, false);
        // The helper drives drag and swipe gestures through the adapter. Moves and removals come
        // back as onItemMoved and onItemRemoved, and the end of a drag as onItemReleased.
        mItemTouchHelper = new ItemTouchHelper(touchCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerPlaying);

    }

    /**
     * Called from onServiceConnected. After 1500 ms it copies the service's playlist into the
     * adapter's list and redraws every row.
     */
    public void refreshPlayingList() {
        // The Handler uses the calling thread's looper; onServiceConnected runs on the main
        // thread, so the runnable can touch the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlaylistSong.clear();
                mPlaylistSong.addAll(mediaService.getPlaylist());
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }


    public void updatePlayIcon() {
        // pauseState 0 shows the pause icon, and any other value shows the play icon. If the theme
        // string matches neither colour, the icon is left as it was.
        if (ServiceMediaMP12.pauseState == 0) {
            if (ThemeColors.getInstance().getSpinner().equals(getResources().getString(R.string.color_button_below_white))) {
                imgPlaySong.setImageResource(R.drawable.ic_pause_white_mp12);
            } else if (ThemeColors.getInstance().getSpinner().equals(getResources().getString(R.string.color_button_below_black))) {
                imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp_mp12);
            }
        } else {
            if (ThemeColors.getInstance().getSpinner().equals(getResources().getString(R.string.color_button_below_white))) {
                imgPlaySong.setImageResource(R.drawable.ic_play_white_mp12);
            } else if (ThemeColors.getInstance().getSpinner().equals(getResources().getString(R.string.color_button_below_black))) {
                imgPlaySong.setImageResource(R.drawable.ic_play_black_mp12);
            }
        }
    }

    private void loadCurrentSong() {
        currentSong = MusicPlayer.getInstance().getCurrentSong();
    }

    private void setupListeners() {
        imgMorePlay.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        imgPlaySong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mediaService stays null until the service connects, so taps made before then are
                // ignored.
                if (mediaService != null) mediaService.togglePlayPause();
            }
        });
        imgNextSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) mediaService.playNext();
            }
        });
        imgBackSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) mediaService.playPrevious();
            }
        });
        linearShuffle.setOnClickListener(this);
        linearRepeat.setOnClickListener(this);
        imgTouchDrop.setOnClickListener(this);
        relativeLyrics.setOnClickListener(this);

        // Cast to AppBarLayout.LayoutParams, because the collapsing layout sits inside the
        // AppBarLayout. The scroll listener below changes this same object and sets it back to
        // apply the new flags.
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();



        // Any swipe progress above 0 makes the container transparent and hides the gray backdrop,
        // so the screen underneath shows through. Returning to 0 restores both and lets the
        // progress updates resume.
        getSwipeBackLayout().setOnSwipeBackListener(new SwipeBackLayoutMP12Activity.SwipeBackListener() {
            @Override
            public void onSwipe(float fractionScreen, float fractionAnchor) {
                if (fractionScreen > 0) {
                    swipingAway = true;
                    container.setBackgroundColor(Color.TRANSPARENT);
                    relativeGrayBackGround.setVisibility(View.GONE);
                } else {
                    swipingAway = false;
                    container.setBackgroundColor(Color.BLACK);
                    relativeGrayBackGround.setVisibility(View.VISIBLE);
                }
            }
        });

        // Swipe-to-dismiss is enabled only when the app bar is fully expanded (offset 0). While it
        // is collapsed, a downward drag scrolls it back open instead of closing the screen.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    setSwipeEnabled(true);
                } else {
                    setSwipeEnabled(false);
                }
            }
        });

        // The casts pick the setClickListener overload for each listener interface that this
        // activity implements.
        mAdapter.setClickListener((SongActionListener) this);
        mAdapter.setClickListener((ReorderableSongAdapter.ItemEditListener) this);

        // scrollDistance is the list's running vertical offset: scrolling down 120 px and back up
        // 120 px returns it to 0. At the top, ENTER_ALWAYS is added so the app bar can come back.
        // Anywhere else only scroll and exit-until-collapsed are kept.
        recyclerPlaying.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                if (scrollDistance == 0) {
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                    collapsingToolbarLayout.setLayoutParams(params);
                } else {
                    applyScrollFlags(params);
                }
            }
        });
    }

    /**
     * Sets the collapsing layout to scroll away and stay collapsed until the content returns to
     * the top. The layout params are assigned again so the new flags take effect.
     */
    public void applyScrollFlags(AppBarLayout.LayoutParams params) {
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Called once for each step of a drag. The service's playlist is reordered in place so
     * playback follows the new order. Only the first call records movedFrom, while movedTo follows
     * the latest step. Dragging row 4 to 3, then 2, then 1 leaves movedFrom 4 and movedTo 1 for
     * onItemReleased.
     */
    @Override
    public void onItemMoved(int fromPos, int toPos) {
        Song moved = mediaService.getPlaylist().remove(fromPos);
        mediaService.getPlaylist().add(toPos, moved);
        if (moveState == -1) {
            movedFrom = fromPos;
            moveState = 1;
        }
        movedTo = toPos;
        mAdapter.notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onItemRemoved(int pos) {
        // Removes the song from the service's own list before the adapter is told, so the rows and
        // playback stay in the same order.
        mediaService.getPlaylist().remove(pos);
        removedFlag = 1;
        // Removing the playing item or any item before it shifts the playing position down by one.
        // With playlistIndex 3, removing 1 or 3 gives 2, and removing 5 leaves 3.
        if (pos <= ServiceMediaMP12.playlistIndex) {
            ServiceMediaMP12.playlistIndex--;
        }
        mAdapter.notifyItemRemoved(pos);
    }

    /**
     * A tap plays the song only when no countdown is running. Each tap then starts or restarts a
     * 50-tick window. A tap at 0 ms plays; a tap at 300 ms plays nothing but restarts the window,
     * so the next tap can play only after about 800 ms.
     */
    @Override
    public void onSongListAction(Song song, int songPosition, String songFrom, int action, ArrayList<Song> list) {
        try {
            // playlistIndex is set before playSong so the service plays from the tapped position.
            if (countdownTicks == 0) {
                ServiceMediaMP12.pauseState = 0;
                showSong(song);
                ServiceMediaMP12.playlistIndex = songPosition;
                mediaService.playSong(song);
            }
            if (countdownTicks == 0) {
                // The last thread may still clear isCountdownActive after it is set here, so it
                // ends first.
                if (countdownThread != null) countdownThread.join();
                // 50 ticks with a 10 ms sleep each gives a window of roughly 500 ms.
                countdownTicks = 50;
                isCountdownActive = true;
                countdownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isCountdownActive) {
                            if (countdownTicks != 0) {
                                countdownTicks--;
                            } else {
                                isCountdownActive = false;
                                return;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                countdownThread.start();
            } else {
                // A tap during the window only refills the ticks, so repeated taps keep the window
                // open.
                if (countdownThread != null) {
                    countdownTicks = 50;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSongAction(Song song, int songPosition, String songFrom) {

    }

    /**
     * Created with the activity on the main thread, so each message from the progress thread is
     * handled there and can update views. Nothing is refreshed when there is no media player yet
     * or while the screen is being swiped away.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                if (!swipingAway) {
                    updateSeekProgress();
                    updateRemainingTime();
                }
            }
            return true;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgTouchDropMP12:
                // On Lollipop and later the screen leaves with the reverse shared-element
                // transition on the artwork; older versions simply finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.imgMorePlayMP12:
                // A bottom sheet for the current song. This activity handles its add-to-playlist
                // and remove callbacks, which are registered after it is shown.
                CustomDialogBottomMP12 customDialogBottomMP12 = new CustomDialogBottomMP12(this, MusicPlayer.getInstance().getCurrentSong());
                customDialogBottomMP12.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogBottomMP12.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogBottomMP12.show();
                customDialogBottomMP12.setAddToPlaylistListener(this);
                customDialogBottomMP12.setRemoveListener(this);
                break;
            case R.id.linearShuffleMP12:
                // Shuffle mode toggles between 4 (off style) and 3 (highlighted with the wallpaper
                // drawable). Any value other than 4 becomes 4. The new value is saved so showSong
                // restores it later.
                if (ServiceMediaMP12.shuffleMode == 4) {
                    imgShuffle.setImageResource(R.drawable.ic_shuffle_mp12);
                    linearShuffle.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), PlayMPOS12MP12ActivityAppBar.this));
                    txtShuffle.setTextColor(Color.WHITE);
                    ServiceMediaMP12.shuffleMode = 3;
                } else {
                    ImageTintUtils.tintImage(imgShuffle, R.drawable.ic_not_shuffle_mp12);
                    linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
                    txtShuffle.setTextColor(Color.parseColor(mThemeColor));
                    ServiceMediaMP12.shuffleMode = 4;
                }
                AppSettings.getInstance(this).setShuffleMode(this, ServiceMediaMP12.shuffleMode);
                break;
            case R.id.linearRepeatMP12:
                // The repeat mode cycles 0 → 2 → 1 → 0, and the icon goes from all-repeat to
                // not-repeat to one-repeat. Any value other than 1 or 2 moves to 2. The styling
                // matches what updateShuffleRepeatIcons draws for each value.
                if (ServiceMediaMP12.repeatMode == 1) {
                    ImageTintUtils.tintImage(imgRepeat, R.drawable.ic_all_repeat_mp12);
                    linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
                    txtRepeat.setTextColor(Color.parseColor(mThemeColor));
                    ServiceMediaMP12.repeatMode = 0;
                } else if (ServiceMediaMP12.repeatMode == 2) {
                    imgRepeat.setImageResource(R.drawable.ic_one_repeat_mp12);
                    linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), PlayMPOS12MP12ActivityAppBar.this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMediaMP12.repeatMode = 1;
                } else {
                    imgRepeat.setImageResource(R.drawable.ic_not_repeat_mp12);
                    linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), PlayMPOS12MP12ActivityAppBar.this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMediaMP12.repeatMode = 2;
                }
                // Persisted so showSong can restore the mode from AppSettings.
                AppSettings.getInstance(this).setRepeatMode(this, ServiceMediaMP12.repeatMode);
                break;
            case R.id.relativeLyricsMP12: {
                CustomDialogLyricsMP12 customDialogLyricsMP12 = new CustomDialogLyricsMP12(this);
                customDialogLyricsMP12.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogLyricsMP12.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogLyricsMP12.show();

                break;
            }
        }
    }

    /**
     * Draws the toggles from mode values alone, with the same styles onClick applies. Shuffle 3
     * and repeat 1 or 2 get the highlighted wallpaper background and white text; every other value
     * gets the white button with theme-coloured text.
     */
    public void updateShuffleRepeatIcons(int shuffleMode, int repeatMode) {
        if (shuffleMode == 3) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle_mp12);
            linearShuffle.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), PlayMPOS12MP12ActivityAppBar.this));
            txtShuffle.setTextColor(Color.WHITE);
        } else {
            ImageTintUtils.tintImage(imgShuffle, R.drawable.ic_not_shuffle_mp12);
            linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
            txtShuffle.setTextColor(Color.parseColor(mThemeColor));
        }

        if (repeatMode == 1) {
            imgRepeat.setImageResource(R.drawable.ic_one_repeat_mp12);
            linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), PlayMPOS12MP12ActivityAppBar.this));
            txtRepeat.setTextColor(Color.WHITE);
        } else if (repeatMode == 2) {
            imgRepeat.setImageResource(R.drawable.ic_not_repeat_mp12);
            linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), PlayMPOS12MP12ActivityAppBar.this));
            txtRepeat.setTextColor(Color.WHITE);
        } else {
            ImageTintUtils.tintImage(imgRepeat, R.drawable.ic_all_repeat_mp12);
            txtRepeat.setTextColor(Color.parseColor(mThemeColor));
            linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
        }
    }

    /**
     * Shows a bottom dialog whose wheel lists "OFF" and then 5 to 120 minutes. Set schedules or
     * cancels the alarm through scheduleSleepTimer; Cancel only closes the dialog.
     */
    public void showSleepTimerDialog(final Context context) {
        sleepTimerOptions = new ArrayList<>();
        // i runs from 1 to 24, giving 24 entries from "5" to "120".
        for (int i = 1; i < 25; i++) { // Generate options in steps of 5 mins
            sleepTimerOptions.add(String.valueOf(i * 5));
        }
        // Inserted at index 0, so the wheel holds 25 items with "OFF" first.
        sleepTimerOptions.add(0, "OFF"); // Add default setting


        // Create your custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sleep_timer_dialog_mp12);

        AppSettings.getInstance(context).getSleepMode(context);

        final WheelView wheelPicker = (WheelView) dialog.findViewById(R.id.wheelPicker);
        wheelPicker.setItems(sleepTimerOptions);

        // Find the button in your dialog layout
        TextView button = (TextView) dialog.findViewById(R.id.set_button);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_button);

        // Set a listener for the button click
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry except "OFF" is a number string, so parseInt succeeds. Picking "30"
                // saves 30 and schedules the alarm 30 minutes ahead.
                if (!wheelPicker.getItems().get(wheelPicker.getSelectedPosition()).equals("OFF")) {
                    int selectedMinutes = Integer.parseInt(wheelPicker.getItems().get(wheelPicker.getSelectedPosition()));


                    Toast.makeText(AppControllerMP12.getInstance(), "Timer set for " + selectedMinutes + " minutes", Toast.LENGTH_SHORT).show();
                    AppSettings.getInstance(PlayMPOS12MP12ActivityAppBar.this).setSleepMode(PlayMPOS12MP12ActivityAppBar.this, selectedMinutes);

                    // Schedule an alarm or timer to stop playback after "selectedMinutes"
                    if (selectedMinutes != 0) {
                        scheduleSleepTimer(selectedMinutes);
                    }
                } else {
                    // "OFF" cancels any pending alarm.
                    scheduleSleepTimer(0);
                }

                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * A positive value sets an alarm that broadcasts to SleepModeMP12BroadReceiver; 0 cancels the
     * alarm instead.
     */
    public void scheduleSleepTimer(int minutes) {

        AlarmManager alarmManager = (AlarmManager) AppControllerMP12.getInstance().getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same intent give a matching PendingIntent on every call. Setting
        // a new time therefore replaces the earlier alarm, and cancel finds it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, SleepModeMP12BroadReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // The delay is in milliseconds: 30 minutes gives 30 × 60 × 1000 = 1,800,000. The
        // 120-minute maximum, 7,200,000, still fits in an int.
        if (minutes != 0)
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60 * 1000, pendingIntent); // Convert minutes to milliseconds
        else
            alarmManager.cancel(pendingIntent);
    }


    @Override
    public void onAddToPlaylist(Song song) {
        // the main screen below shows its add-to-playlist screen for the song (onNewIntent)
        startActivity(new Intent(this, MainMPOS12Activity.class).putExtra("KEY_ADD_TO_PLAYLIST", song)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onPlayNext(Song song) {

    }

    @Override
    public void onPlayLater(Song song) {

    }

    @Override
    public void onPlaylistSelected(Folder folder, int position) {

    }

    @Override
    public void onPlaylistPicked(String newTag) {

    }

    @Override
    public void onPlaylistMenu(Folder folder) {

    }

    /**
     * Registered in registerReceivers and unregistered in onDestroy. Dynamically registered
     * receivers run on the main thread, so onReceive can update views directly.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The removesong action is registered but has no handling here. fore_service closes
            // the screen only when playState is 2.
            switch (intent.getAction()) {
                case "com.garvora.ios12.imusic.next":
                    Song songNext = (Song) intent.getExtras().getSerializable("next");
                    showSong(songNext);
                    break;
                case "com.garvora.ios12.imusic.prev":
                    Song songPrev = (Song) intent.getExtras().getSerializable("prev");
                    showSong(songPrev);
                    break;
                case "com.garvora.ios12.imusic.play":
                    updatePlayIcon();
                    break;
                case "com.garvora.ios12.imusic.clicksong":
                    Song song = (Song) intent.getExtras().getSerializable("CLICK_ITEM_SONG");
                    showSong(song);
                    break;
                case "com.garvora.ios12.imusic.fore_service":
                    if (ServiceMediaMP12.playState == 2) {
                        finish();
                    }
                    break;
                case "com.garvora.ios12.imusic.removesong":
                default:
                    break;
            }
        }
    }

    @Override
    public void onRemove() {
        // The bottom sheet's remove callback opens the sleep timer dialog.
        showSleepTimerDialog(this);
    }

    @Override
    public void onItemReleased() {
        // A drag that was not a removal fixes playlistIndex from the net move. With current 2, a
        // move 4→1 gives 3, a move 0→3 gives 1, and moving the playing item itself gives movedTo.
        if (removedFlag != 1) {

            if (movedFrom == ServiceMediaMP12.playlistIndex) {
                ServiceMediaMP12.playlistIndex = movedTo;
            } else {

                if (movedFrom > ServiceMediaMP12.playlistIndex && movedTo <= ServiceMediaMP12.playlistIndex) {
                    ServiceMediaMP12.playlistIndex++;
                } else if (movedFrom < ServiceMediaMP12.playlistIndex && movedTo >= ServiceMediaMP12.playlistIndex) {
                    ServiceMediaMP12.playlistIndex--;
                }
            }

        } else {
            removedFlag = -1;
        }
        // Resets the drag tracking so the next drag records a fresh movedFrom, and a release that
        // moved no row leaves the index alone.
        moveState = -1;
        movedFrom = movedTo = -1;
        // Every row is rebound so rows show their new positions after the drag.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void startDrag(RecyclerView.ViewHolder v) {
        // Begins a drag on the given row through the helper attached in setupRecyclerView.
        mItemTouchHelper.startDrag(v);
    }


    /**
     * Registered on Settings.System.CONTENT_URI including descendants, so a change to any system
     * setting triggers onChange. Each call re-reads the music stream volume.
     */
    public class SettingsObserver extends ContentObserver {

        public SettingsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The observer was given a main-thread Handler, so this runs on the main thread. It
            // also runs after registerVolumeObserver has assigned audioManager.
            sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * The service is both started and bound. Starting it keeps it running after this screen
     * unbinds, and binding delivers the LocalBinder to serviceConnection.
     */
    public void startPlaybackService() {
        mPlaylistSong = new ArrayList<>();
        Intent service = new Intent();
        service.setClass(AppControllerMP12.getInstance(), ServiceMediaMP12.class);
        service.setAction("com.garvora.ios12.imusic.action_none");
        startService(service);
        bindService(service, serviceConnection, BIND_AUTO_CREATE);
    }

    private int movedFrom = -1;
    private int movedTo = -1;


    /**
     * The LocalBinder cast works because the service runs in this process. Once mediaService is
     * set, the queue is loaded from it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ServiceMediaMP12.LocalBinder binder = (ServiceMediaMP12.LocalBinder) service;
            mediaService = binder.getService();
            refreshPlayingList();
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void initViews() {
        applyTheme();

        // The main area is given the full display height minus the status bar. With a display of
        // 1920 px and a 63 px bar, that is 1857 px.
        int screenHeight = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) dmm.getLayoutParams();
        relativeParams.height = screenHeight;

        // applyTheme has already set mThemeColor, which showSong needs for the toggle styling.
        showSong(currentSong);
        scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_image_in_mp12);
        scaleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_image_out_mp12);

        setDragEdge(SwipeBackLayoutMP12Activity.DragEdge.TOP);
        registerVolumeObserver();
        startProgressThread();
        // The adapter is created here, and setupListeners, called after initViews, relies on it.
        setupRecyclerView();
        registerReceivers();
    }

    private int moveState = -1;


    /**
     * Posts an empty message to progressHandler every 500 ms until onDestroy clears
     * progressRunning. The view work itself happens on the main thread.
     */
    private void startProgressThread() {
        Thread progressThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (progressRunning) {
                    Message msg = new Message();
                    progressHandler.sendMessage(msg);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        progressThread.start();
    }

    /**
     * Loop condition for the progress thread; onDestroy sets it to false.
     */
    private boolean progressRunning = true;

    /**
     * Applies theme colours to the labels, dividers and seek bar. A background type of 1 loads the
     * background into imgBlur1 and hides the plain background layout.
     */
    private void applyTheme() {
        if (BackgroundSettings.getInstance().getBackgroundType(PlayMPOS12MP12ActivityAppBar.this) == 1) {
            ImageLoader.loadBackground(this, imgBlur1);
            relativeBackground.setVisibility(View.GONE);
        }
        // Set first because txtShowLyrics just below, and later the toggles, parse it.
        mThemeColor = ThemeColors.getInstance().getDividerColorHex();
        txtTimeBegin.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtTimeEnd.setTextColor(ThemeColors.getInstance().getDividerColor());
        view1.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view3.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view4.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        txtTitleLyrics.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtTileUpNext.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtShowLyrics.setTextColor(Color.parseColor(mThemeColor));
        // The spinner colour picks white or gray seek bar and arrow drawables. Any other colour
        // keeps the layout's defaults.
        if (Color.parseColor(ThemeColors.getInstance().getSpinner()) == Color.WHITE) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_white_mp12));
            ImageTintUtils.tintImage(imgNextSong, R.drawable.ic_next_white_mp12, Color.WHITE);
            ImageTintUtils.tintImage(imgBackSong, R.drawable.ic_back_white_mp12, Color.WHITE);
            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_white_mp12));
        } else if (Color.parseColor(ThemeColors.getInstance().getSpinner()) == Color.BLACK) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_gray_mp12));
            ImageTintUtils.tintImage(imgNextSong, R.drawable.ic_next_black_mp12, Color.BLACK);
            ImageTintUtils.tintImage(imgBackSong, R.drawable.ic_back_black_mp12, Color.BLACK);
            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_gray_mp12));
        }
        relativeBackground.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getFooter(), PlayMPOS12MP12ActivityAppBar.this));
        txtNameSong.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtArtistSong.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgMorePlay, R.drawable.ic_more_horiz_black_24dp_mp12);
    }

    /**
     * Returns the framework's status bar height in pixels. getIdentifier returns 0 when the dimen
     * is not found, and the result is then 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void registerVolumeObserver() {
        volumeObserver = new SettingsObserver(new Handler());
        // The observer is registered on the application context, so it is unregistered from the
        // same context in onDestroy.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar's range is the music stream's own range, so its progress can be passed straight
        // to setStreamVolume. On a stream with a maximum of 15, the bar runs from 0 to 15.
        sbVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        sbVol.setOnSeekBarChangeListener(this);

    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop. The binding made in onCreate is released even if the service
        // has not connected yet, and any failure is logged so super.onDestroy still runs.
        progressRunning = false;
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
            unbindService(serviceConnection);
            if (volumeObserver != null) {
                getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Called for programmatic setProgress as well as user drags, because fromUser is not checked.
     * The seek bar's values are in milliseconds, since updateSeekMax sets the maximum to the
     * duration.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // Nothing has been played yet: there is no time to show.
                if (MusicPlayer.getInstance().getMediaPlayer() == null) break;
                int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                // Progress 0 leaves both labels alone. With a duration of 200000 and progress
                // 65000, the start label shows formatTime(65000) and the end label shows "-" plus
                // formatTime(135000).
                if (progress != 0) {
                    txtTimeBegin.setText(ImageLoader.formatTime(progress));
                    txtTimeEnd.setText("-" + ImageLoader.formatTime(duration - progress));

                }
                break;
            case R.id.sb_vol:
                // A flags value of 0 changes the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                sbVol.setProgress(progress);
                break;
        }
    }

    /**
     * While the user drags the seek bar, the elapsed time is highlighted and the artwork card
     * scales in.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(Color.parseColor(mThemeColor));
                cardView.startAnimation(scaleInAnimation);
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(ThemeColors.getInstance().getTextColor());
                // Playback seeks only when the finger lifts, not at each step of the drag. The
                // seek is skipped when the service or the player is missing.
                if (mediaService != null && MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }

                cardView.startAnimation(scaleOutAnimation);
                break;
        }
    }

    /**
     * Listens for the six app actions handled in BroadCastMainActivity. onDestroy unregisters the
     * receiver.
     */
    public void registerReceivers() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garvora.ios12.imusic.next");
        filter.addAction("com.garvora.ios12.imusic.prev");
        filter.addAction("com.garvora.ios12.imusic.play");
        filter.addAction("com.garvora.ios12.imusic.clicksong");
        filter.addAction("com.garvora.ios12.imusic.removesong");
        filter.addAction("com.garvora.ios12.imusic.fore_service");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Moves the bar and the elapsed label to the player's position in milliseconds. If there is no
     * media player yet, the exception is caught and logged and both keep their values.
     */
    private void updateSeekProgress() {
        try {
            int currentPos = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(currentPos);
            txtTimeBegin.setText(ImageLoader.formatTime(currentPos));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateRemainingTime() {
        try {
            int currentPos = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // At position 0 the remaining-time label is left as it was, the same rule that
            // onProgressChanged follows.
            if (currentPos != 0) {
                txtTimeEnd.setText("-" + ImageLoader.formatTime(duration - currentPos));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The maximum becomes the duration in milliseconds, so the bar's progress and seekTo use the
     * same units.
     */
    private void updateSeekMax() {
        try {
            int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(duration);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
