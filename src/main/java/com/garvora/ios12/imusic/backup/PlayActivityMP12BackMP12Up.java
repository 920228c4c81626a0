/*
 * Drives the full-screen now-playing screen: title and artist text, a time bar and a volume bar,
 * play, next and previous buttons, shuffle and repeat toggles, a reorderable queue list, lyrics
 * read from the file's tag and a sleep timer. onCreate binds the views, starts and binds the media
 * service, themes and fills the layout, then wires the listeners; the queue list is filled only
 * after onServiceConnected hands over the service. A background thread posts a message every 500
 * ms to a main-thread handler that refreshes the position text, and a broadcast receiver redraws
 * the song on next, previous, play and clicked-song actions. Shuffle, repeat, queue index and
 * pause state live in static fields of the media service, shared with it and saved through
 * AppSettings.
 */
package com.garvora.ios12.imusic.backup;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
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
import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.adapter.PlayQueueEvents;
import com.garvora.ios12.imusic.adapter.ReorderableSongAdapter;
import com.garvora.ios12.imusic.broadcast.SleepModeMP12BroadReceiver;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.callback.ViewHolderListener;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSSemiBoldMP12TextView;
import com.garvora.ios12.imusic.dialog.CustomDialogBlurSongMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogBottomMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogQueueMP12;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;
import com.garvora.ios12.imusic.listener.ItemTouchCallback;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.viewholder.RemovableSongViewHolder;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackLayoutMP12Activity;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackMP12Activity;
import com.lantouzi.wheelview.WheelView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

/**
 * Serves as its own listener for clicks, both seek bars, queue edits and the dialogs it opens, so
 * the shared callbacks below tell their sources apart by view id; the play, next and previous
 * buttons and the queue rows get their own anonymous listeners instead.
 */
public class PlayActivityMP12BackMP12Up extends SwipeBackMP12Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayQueueEvents.PlayQueueListener, SongActionListener, ViewHolderListener, CustomDialogBlurSongMP12.SongActionListener, CustomDialogBottomMP12.OnRemoveListener, CustomDialogQueueMP12.QueueListener, RemovableSongViewHolder.ItemReleaseListener {

    /**
     * Drag bookkeeping for the queue: moveState stays -1 until the first step of a drag, moveFrom
     * keeps that first from-position and moveTo the latest to-position. onItemReleased reads all
     * three and resets them to -1.
     */
    private int moveState = -1;
    private int moveFrom = -1;
    private int moveTo = -1;
    /**
     * Set to 1 when a queue row is removed, so the next onItemReleased skips the index shift meant
     * for moves and puts the flag back to -1.
     */
    public int removedState =-1;

    //handler update:
    private boolean updating = true;
    /**
     * Posts a tick to progressHandler every 500 ms until onDestroy clears updating.
     */
    private Thread progressThread;
    /**
     * countdownThread and countdownTicks debounce taps on queue rows: a tap plays only while
     * countdownTicks is 0, and the thread counts it down from 50 in 10 ms steps.
     */
    private Thread countdownThread;
    /**
     * Rebuilt each time the sleep dialog opens: "OFF" followed by 5 to 120 minutes in steps of 5.
     */
    List<String> timerOptions;
    /**
     * volatile because the UI thread sets it to 50 while the countdown thread decrements it, and
     * each has to see the other's writes.
     */
    private volatile int countdownTicks;
    /**
     * Cleared by the countdown thread when the ticks reach 0, which ends its loop.
     */
    private volatile boolean countdownRunning = true;
    @Bind(R.id.imgSongMP12)
    ImageView imgSong;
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
    /**
     * First taken from MusicPlayer in initProgressAnim, then replaced by every song passed to
     * showSong.
     */
    private Song currentSong;
    @Bind(R.id.imgTouchDropMP12)
    ImageView imgTouchDrop;
    /**
     * Null until onServiceConnected runs, which comes after onCreate returns; the play, next and
     * previous buttons check it for null, and refreshPlaylist is only called from
     * onServiceConnected, after it is set.
     */
    private ServiceMediaMP12 mediaService;
    @Bind(R.id.dmm)
    RelativeLayout dmm;

    /**
     * Registered at the end of initLayout and unregistered in onDestroy when not null.
     */
    private BroadCastMainActivity songReceiver;

    @Bind(R.id.relative_list_view)
    RelativeLayout relativeListView;

    @Bind(R.id.imgShuffleMP12)
    ImageView imgShuffle;
    @Bind(R.id.imgRepeatMP12)
    ImageView imgRepeat;

    @Bind(R.id.txtShuffleMP12)
    IOSMediumMP12TextView txtShuffle;
    @Bind(R.id.txtRepeatMP12)
    IOSMediumMP12TextView txtRepeat;

    //them animation cho ImageView:
    private Animation scaleInAnim;
    /**
     * scaleInAnim and scaleOutAnim play on cardView as the time bar is pressed and released; both
     * are loaded in initLayout.
     */
    private Animation scaleOutAnim;

    @Bind(R.id.relativeGrayBackGroundMP12)
    RelativeLayout relativeGrayBackGround;

    @Bind(R.id.container)
    RelativeLayout container;

    /**
     * True while the swipe-back gesture has moved the screen; the progress handler skips its
     * updates then, and the container goes transparent.
     */
    private boolean isSwipedAway;

    @Bind(R.id.imgProgressMP12)
    ImageView imgProgress;

    @Bind(R.id.linear_progress)
    LinearLayout linearProgress;

    /**
     * Theme name from ThemeColors, compared with the color_music_blue string to pick icons and
     * also passed to Color.parseColor for text colours, so it has to be a string that
     * Color.parseColor accepts or those calls throw.
     */
    private String themeColor;

    /**
     * Top of the volume bar and base of the logarithmic gain curve; the saved volume is a bar
     * position from 0 to this value.
     */
    private int maxVolume = 50;

    @Bind(R.id.title_2)
    IOSBoldIPlayerMP12TextView txtUpNext;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view2)
    View view2;

    @Bind(R.id.view_below_up_next)
    View viewBelowUpNext;
    @Bind(R.id.imgBlur1MP12)
    ImageView imgBlur1;
    @Bind(R.id.imgBlur2MP12)
    ImageView imgBlur2;

    /**
     * Handles drag and swipe on the queue list; startDrag passes it a holder when a row asks to
     * begin dragging.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Created in setupRecycler; setListeners registers two listeners on it, so it has to exist
     * first.
     */
    private ReorderableSongAdapter queueAdapter;
    /**
     * The list the adapter displays; refreshPlaylist replaces its contents with the service
     * playlist, and the queue dialog is opened with it.
     */
    private ArrayList<Song> playingSongs;
    @Bind(R.id.recyclerPlayingMP12)
    RecyclerView recyclerPlaying;
    @Bind(R.id.linearRepeatMP12)
    LinearLayout linearRepeat;
    @Bind(R.id.linearShuffleMP12)
    LinearLayout linearShuffle;

    @Bind(R.id.txtLyricsMP12)
    IOSLightMP12TextView txtLyrics;
    @Bind(R.id.img_up_next)
    ImageView imgUpNext;
    @Bind(R.id.txtShowLyricsMP12)
    IOSLightMP12TextView txtShowLyrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_mp12);
        // Fills every @Bind field; all the calls below read them.
        ButterKnife.bind(this);
        // Besides starting the spinner, sets currentSong, which initLayout passes to showSong.
        initProgressAnim();
        // Only starts the bind; mediaService stays null until onServiceConnected.
        bindMediaService();
        // Creates queueAdapter in setupRecycler and sets themeColor in applyTheme, both read later
        // by setListeners and showSong.
        initLayout();
        // Must follow initLayout: it calls setClickListener on queueAdapter, which would still be
        // null before setupRecycler.
        setListeners();
    }

    @SuppressLint("SetTextI18n")
    public void showSong(Song song) {
        // A null song leaves every view as it was.
        if (song != null) {
            // Lyrics and the "more" sheet act on the song shown.
            currentSong = song;
            updatePlayButton();

            // The saved shuffle and repeat modes are read back into the service's static fields
            // each time a song is shown, then the toggles are redrawn to match.
            ServiceMediaMP12.shuffleMode = AppSettings.getInstance(this).getShuffleMode(this);
            ServiceMediaMP12.repeatMode = AppSettings.getInstance(this).getRepeatMode(this);
            updateShuffleRepeatUi(ServiceMediaMP12.shuffleMode, ServiceMediaMP12.repeatMode);
            txtNameSong.setSelected(true);

            txtNameSong.setText(song.getTitle());
            txtArtistSong.setText(song.getArtist() + " - " + song.getAlbum());
            txtArtistSong.setSelected(true);
            // Duration sets the bar maximum before updateProgress sets its position, since a
            // SeekBar clamps progress to its current max; updateTimeEnd then shows the remaining
            // time.
            updateDuration();
            updateProgress();
            updateTimeEnd();
        }
    }

    /**
     * Reads the audio file's tag with jaudiotagger and puts its first lyrics value into txtLyrics.
     * Any read or tag error is only printed, so the text keeps whatever it showed before.
     */
    private void loadLyrics(String path) {
        try {
            AudioFile f = AudioFileIO.read(new File(path));
            Tag tag = f.getTag();
            // files without any tag have no lyrics to show
            if (tag == null) {
                return;
            }
            String lyric = tag.getFirst(FieldKey.LYRICS);
            Log.e("dev", lyric);
            txtLyrics.setText(lyric);
        } catch (CannotReadException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TagException e) {
            e.printStackTrace();
        } catch (ReadOnlyFileException e) {
            e.printStackTrace();
        } catch (InvalidAudioFrameException e) {
            e.printStackTrace();
        }
    }


    /**
     * pauseState 0 shows the pause icon and any other value the play icon; the blue theme gets the
     * white variants, every other theme the black ones.
     */
    public void updatePlayButton() {
        if (ServiceMediaMP12.pauseState == 0) {
            if (themeColor.equals(getResources()
                    .getString(R.string.color_music_blue)))
                imgPlaySong.setImageResource(R.drawable.ic_pause_white_mp12);
            else
                imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp_mp12);
        } else {
            if (themeColor.equals(getResources()
                    .getString(R.string.color_music_blue)))
                imgPlaySong.setImageResource(R.drawable.ic_play_gray_white_mp12);
            else
                imgPlaySong.setImageResource(R.drawable.ic_play_black_mp12);
        }
    }

    private void initProgressAnim() {
        // The drawable set here has to be an AnimationDrawable for the cast on the next line; its
        // frame animation starts at once.
        imgProgress.setBackgroundResource(R.drawable.progress_circle_mp12);
        ((AnimationDrawable) imgProgress.getBackground()).start();
        currentSong = MusicPlayer.getInstance().getCurrentSong();
    }

    private void setListeners() {
        imgMorePlay.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // The play, next and previous taps go straight to the service and do nothing before it is
        // bound.
        imgPlaySong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) mediaService.togglePlayPause();
            }
        });
        imgUpNext.setOnClickListener(this);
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

        txtShowLyrics.setOnClickListener(this);
        // A tap on a queue row plays that song at its index; a tap that lands inside the debounce
        // window plays nothing.
        queueAdapter.setClickListener(new SongActionListener() {
            @Override
            public void onSongListAction(Song song, int index, String action, int listId, ArrayList<Song> playlist) {
                try {
                    // Marks the service as playing, redraws the screen for the song, moves the
                    // queue index and starts playback, in that order.
                    if (countdownTicks == 0) {
                        ServiceMediaMP12.pauseState = 0;
                        showSong(song);
                        ServiceMediaMP12.playlistIndex = index;
                        mediaService.playSong(song);
                    }

                    // Ignore further clicks until the countdown (about 500 ms) runs out.
                    if (countdownTicks == 0) {
                        // The last thread may still clear countdownRunning after it is set here, so it
                        // ends first.
                        if (countdownThread != null) countdownThread.join();
                        countdownTicks = 50;
                        countdownRunning = true;
                        countdownThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Counts down once per 10 ms while ticks remain; on reaching 0 it
                                // clears countdownRunning and exits, so the next tap plays again.
                                while (countdownRunning) {
                                    if (countdownTicks != 0) {
                                        countdownTicks--;
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        countdownRunning = false;
                                        break;
                                    }
                                }
                            }
                        });
                        countdownThread.start();
                    } else {
                        // A tap inside the window restarts it at 50 ticks, so rapid tapping keeps
                        // extending it and none of those taps plays.
                        if (countdownThread != null) {
                            countdownTicks = 50;
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSongAction(Song song, int index, String action) {

            }
        });

        imgTouchDrop.setOnClickListener(this);
        // Second listener, for edits to the queue rows: drags and swipes change the service
        // playlist at once.
        queueAdapter.setClickListener(new ReorderableSongAdapter.ItemEditListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // Each drag step moves the song within the service playlist, e.g. a step from 2 to
                // 3 turns [A, B, C, D] into [A, B, D, C], so play order follows the list while
                // dragging.
                Song movedSong = mediaService.getPlaylist().remove(fromPosition);
                mediaService.getPlaylist().add(toPosition, movedSong);
                // Only the first step of a drag sets moveFrom; later steps update moveTo alone, so
                // a drag 2→3→4→5 records moveFrom 2 and moveTo 5.
                if (moveState == -1) {
                    moveFrom = fromPosition;
                    moveState = 1;
                }
                moveTo = toPosition;
                queueAdapter.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onItemRemoved(int position) {
                // Keeps the index in step with the shortened list: with index 4, removing row 2
                // gives 3, and removing row 4 itself also gives 3.
                mediaService.getPlaylist().remove(position);
                removedState =1;
                if (position <= ServiceMediaMP12.playlistIndex)
                    --ServiceMediaMP12.playlistIndex;
                queueAdapter.notifyItemRemoved(position);
            }
        });
        linearShuffle.setOnClickListener(this);
        linearRepeat.setOnClickListener(this);
        // Any swipe distance above 0 hides the gray backdrop and clears the black container, and a
        // return to 0 restores both.
        getSwipeBackLayout().setOnSwipeBackListener(new SwipeBackLayoutMP12Activity.SwipeBackListener() {
            @Override
            public void onSwipe(float fractionScreen, float fractionAnchor) {
                if (fractionScreen > 0) {
                    isSwipedAway = true;
                    container.setBackgroundColor(Color.TRANSPARENT);
                    relativeGrayBackGround.setVisibility(View.GONE);
                } else {
                    isSwipedAway = false;
                    container.setBackgroundColor(Color.BLACK);
                    relativeGrayBackGround.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Song movedSong = mediaService.getPlaylist().remove(fromPosition);
        mediaService.getPlaylist().add(toPosition, movedSong);
    }

    @Override
    public void onItemRemoved(int position) {
        mediaService.getPlaylist().remove(position);
    }

    @Override
    public void onSongListAction(Song song, int index, String action, int listId, ArrayList<Song> playlist) {
        try {
            if (countdownTicks == 0) {
                ServiceMediaMP12.pauseState = 0;
                showSong(song);
                ServiceMediaMP12.playlistIndex = index;
                mediaService.playSong(song);
            }

            // Ignore further clicks until the countdown (about 500 ms) runs out.
            if (countdownTicks == 0) {
                // The last thread may still clear countdownRunning after it is set here, so it
                // ends first.
                if (countdownThread != null) countdownThread.join();
                countdownTicks = 50;
                countdownRunning = true;
                countdownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (countdownRunning) {
                            if (countdownTicks != 0) {
                                countdownTicks--;
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                countdownRunning = false;
                                break;
                            }
                        }
                    }
                });
                countdownThread.start();
            } else {
                // A tap during the window pushes it back to a full 50 ticks.
                if (countdownThread != null) {
                    countdownTicks = 50;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSongAction(Song song, int index, String action) {

    }

    @Override
    public void onClick(View view) {
        // Handles taps for every view that registered this activity as its click listener, keyed
        // by view id.
        switch (view.getId()) {
            case R.id.imgTouchDropMP12:
                // From API 21 the screen closes through finishAfterTransition, which plays any
                // exit transition first; earlier versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.imgMorePlayMP12:
                // The sheet acts on the song now shown. Its remove callback opens the sleep timer
                // (onRemove) and its add-to-playlist callback hands over to the main screen.
                CustomDialogBottomMP12 customDialog = new CustomDialogBottomMP12(PlayActivityMP12BackMP12Up.this, currentSong);
                customDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialog.show();
                customDialog.setRemoveListener(PlayActivityMP12BackMP12Up.this);
                customDialog.setAddToPlaylistListener(this);
                break;
            case R.id.linearShuffleMP12:
                // Only 3 and 4 are set here: 4 switches to 3 with the highlighted look, and any
                // other value switches to 4 with the plain white button, matching what
                // updateShuffleRepeatUi draws for each.
                if (ServiceMediaMP12.shuffleMode == 4) {
                    imgShuffle.setImageResource(R.drawable.ic_shuffle_mp12);
                    linearShuffle.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), this));
                    txtShuffle.setTextColor(Color.WHITE);
                    ServiceMediaMP12.shuffleMode = 3;
                } else {
                    ImageTintUtils.tintImage(imgShuffle,
                            R.drawable.ic_not_shuffle_mp12);
                    linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
                    txtShuffle.setTextColor(Color.parseColor(themeColor));
                    ServiceMediaMP12.shuffleMode = 4;
                }
                // Saved so that showSong restores this mode the next time a song is shown.
                AppSettings.getInstance(this)
                        .setShuffleMode(this, ServiceMediaMP12.shuffleMode);
                break;
            case R.id.linearRepeatMP12:
                // Each tap moves repeat 0 → 2 → 1 → 0, and any value other than 1 or 2 goes to 2;
                // the icon drawn is the one updateShuffleRepeatUi uses for the new value.
                if (ServiceMediaMP12.repeatMode == 1) {
                    ImageTintUtils.tintImage(imgRepeat,
                            R.drawable.ic_all_repeat_mp12);
                    linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
                    txtRepeat.setTextColor(Color.parseColor(themeColor));
                    ServiceMediaMP12.repeatMode = 0;
                } else if (ServiceMediaMP12.repeatMode == 2) {
                    imgRepeat.setImageResource(R.drawable.ic_one_repeat_mp12);
                    linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMediaMP12.repeatMode = 1;
                } else {
                    imgRepeat.setImageResource(R.drawable.ic_not_repeat_mp12);
                    linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMediaMP12.repeatMode = 2;
                }
                AppSettings.getInstance(this)
                        .setRepeatMode(this, ServiceMediaMP12.repeatMode);
                break;
            case R.id.txtShowLyricsMP12:
                toggleLyrics();
                break;
            case R.id.img_up_next:
                showQueueDialog();
                break;
            default:
                break;
        }
    }

    private void showQueueDialog() {
        // The dialog gets playingSongs, the list last copied from the service, and reports back
        // through this activity's QueueListener callbacks.
        CustomDialogQueueMP12 queueMP12 = new CustomDialogQueueMP12(this, playingSongs);
        queueMP12.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        queueMP12.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        queueMP12.show();
        queueMP12.setListener(this);
    }

    private void toggleLyrics() {
        // Hiding only makes the text invisible, so it keeps its space in the layout.
        if (txtLyrics.getVisibility() == View.VISIBLE) {
            txtLyrics.setVisibility(View.INVISIBLE);
            txtShowLyrics.setText("Show");
        } else {
            // Lyrics are loaded again on every show, so they follow a change of song.
            loadLyrics(currentSong.getPath());
            txtShowLyrics.setText("Hide");
            txtLyrics.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shuffle 3 gets the shuffle icon on the wallpaper background with white text, any other value
     * the tinted off icon on the white button. Repeat 1 and 2 get the one-repeat and not-repeat
     * icons on the wallpaper background, anything else the tinted all-repeat icon on the white
     * button.
     */
    public void updateShuffleRepeatUi(int smode, int rmode) {
        if (smode == 3) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle_mp12);
            linearShuffle.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), this));
            txtShuffle.setTextColor(Color.WHITE);

        } else {
            ImageTintUtils.tintImage(imgShuffle,
                    R.drawable.ic_not_shuffle_mp12);

            linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
            txtShuffle.setTextColor(Color.parseColor(themeColor));
        }
        if (rmode == 1) {
            imgRepeat.setImageResource(R.drawable.ic_one_repeat_mp12);
            linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), this));
            txtRepeat.setTextColor(Color.WHITE);
        } else if (rmode == 2) {
            imgRepeat.setImageResource(R.drawable.ic_not_repeat_mp12);
            linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(), this));
            txtRepeat.setTextColor(Color.WHITE);
        } else {
            ImageTintUtils.tintImage(imgRepeat,
                    R.drawable.ic_all_repeat_mp12);
            txtRepeat.setTextColor(Color.parseColor(themeColor));
            linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
        }
    }

    /**
     * Bottom dialog with a wheel of minute values: Set saves and schedules the chosen value, OFF
     * cancels any pending alarm, and Cancel only closes the dialog.
     */
    public void showSleepTimerDialog(Context context) {
        timerOptions = new java.util.ArrayList<>();
        // i from 1 to 24 gives 24 entries, "5" up to "120".
        for (int i = 1; i < 25; i++) {
            timerOptions.add(String.valueOf(i * 5));
        }
        // "OFF" at index 0 makes 25 entries, so wheel position 0 is off and position n means n × 5
        // minutes.
        timerOptions.add(0, "OFF");

        final Dialog sleepDialog = new Dialog(context);
        sleepDialog.getWindow()
                .getAttributes().windowAnimations = R.style.animation_up;
        sleepDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sleepDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sleepDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sleepDialog.setContentView(R.layout.sleep_timer_dialog_mp12);

        AppSettings.getInstance(context).getSleepMode(context);

        final WheelView wheelPicker = (WheelView) sleepDialog
                .findViewById(R.id.wheelPicker);

        wheelPicker.setItems(timerOptions);
        TextView setButton = (TextView) sleepDialog.findViewById(R.id.set_button);
        TextView cancelButton = (TextView) sleepDialog.findViewById(R.id.cancel_button);

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every entry other than "OFF" is a digit string, so parseInt succeeds for the
                // rest.
                if (!wheelPicker.getItems()
                        .get(wheelPicker.getSelectedPosition())
                        .equals("OFF")) {
                    int timeDelay = Integer.parseInt(wheelPicker.getItems()
                            .get(wheelPicker.getSelectedPosition()));
                    Toast.makeText(AppControllerMP12.getInstance(),
                            "Timer set for " + timeDelay + " minutes",
                            Toast.LENGTH_SHORT).show();
                    AppSettings.getInstance(PlayActivityMP12BackMP12Up.this)
                            .setSleepMode(PlayActivityMP12BackMP12Up.this, timeDelay);

                    if (timeDelay != 0) {
                        scheduleSleep(timeDelay);
                    }
                } else {
                    scheduleSleep(0);
                }
                sleepDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sleepDialog.dismiss();
            }
        });

        sleepDialog.show();
    }

    /**
     * Schedules or cancels a single wake-up broadcast to SleepModeMP12BroadReceiver through the
     * system AlarmManager; minutes 0 means cancel.
     */
    public void scheduleSleep(int minutes) {
        AlarmManager alarmManager = (AlarmManager) AppControllerMP12.getInstance()
                .getSystemService(Context.ALARM_SERVICE);

        int alarmType = AlarmManager.RTC_WAKEUP;

        Intent intent = new Intent(this, SleepModeMP12BroadReceiver.class);
        // The same target and request code 0 are used on every call, so each call refers to the
        // same pending broadcast: a new time replaces the earlier alarm and a cancel removes it.
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        if (minutes != 0) {
            // RTC_WAKEUP fires at wall-clock time even while the device sleeps; e.g. 15 minutes
            // adds 15 × 60 × 1000 = 900000 ms, and the largest option, 120, gives 7200000, well
            // inside int range.
            alarmManager.set(alarmType, System.currentTimeMillis()
                    + (minutes * 60 * 1000), pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    public void bindMediaService() {
        // Starting the service before binding keeps it running after this screen unbinds in
        // onDestroy; BIND_AUTO_CREATE creates it if it is not running yet.
        Intent intent = new Intent();
        intent.setClass(AppControllerMP12.getInstance(), ServiceMediaMP12.class);
        intent.setAction("com.garvora.ios12.imusic.action_none");
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initLayout() {
        // Runs first because it sets themeColor, which showSong below reads through
        // updatePlayButton and updateShuffleRepeatUi.
        applyTheme();

        // Both panels get the screen height minus the status bar, e.g. 1920 − 63 = 1857 px.
        RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) dmm.getLayoutParams();
        RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) relativeListView.getLayoutParams();

        p1.height = getResources().getDisplayMetrics().heightPixels
                - getStatusBarHeight();
        p2.height = getResources().getDisplayMetrics().heightPixels
                - getStatusBarHeight();

        // Lyrics start hidden; toggleLyrics loads and shows them on demand.
        txtLyrics.setVisibility(View.INVISIBLE);

        showSong(currentSong);
        scaleInAnim = AnimationUtils.loadAnimation(this, R.anim.scale_image_in_mp12);
        scaleOutAnim = AnimationUtils.loadAnimation(this, R.anim.scale_image_out_mp12);
        setDragEdge(SwipeBackLayoutMP12Activity.DragEdge.TOP);
        initVolume();
        // setupRecycler creates queueAdapter here, before onCreate calls setListeners.
        startProgressThread();
        setupRecycler();
        registerSongReceiver();
    }

    /**
     * The loop only posts empty messages; all view work happens in progressHandler on the main
     * thread. It stops within one 500 ms sleep after updating turns false.
     */
    private void startProgressThread() {
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (updating) {
                    Message message = new Message();
                    progressHandler.sendMessage(message);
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

    private void applyTheme() {
        // Background type 1 loads the wallpaper into both blur image views; any other type paints
        // the queue area with the primary colour instead.
        if (BackgroundSettings.getInstance().getBackgroundType(this) == 1) {
            ImageLoader.loadBackground(this, imgBlur1);
            ImageLoader.loadBackground(this, imgBlur2);
        } else {
            relativeListView.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        themeColor = ThemeColors.getInstance().getThemeName();

        txtUpNext.setTextColor(ThemeColors.getInstance().getAccentColor());

        view.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getTextColor());

        txtTimeBegin.setTextColor(ThemeColors.getInstance().getTextColor());
        txtTimeEnd.setTextColor(ThemeColors.getInstance().getTextColor());

        viewBelowUpNext.setBackgroundColor(ThemeColors.getInstance().getTextColor());

        // The blue theme gets the blue seek bar, the dark play panel and white next and back
        // icons; every other theme gets the red seek bar, the light panel and black icons.
        if (themeColor.equals(getResources()
                .getString(R.string.color_music_blue))) {
            seekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.layer_list_seekbar_eq_blue_mp12));
            dmm.setBackgroundResource(R.drawable.custom_background_play_activity_black_mp12);
            ImageTintUtils.tintImage(imgNextSong, R.drawable.ic_next_black_mp12, Color.WHITE);
            ImageTintUtils.tintImage(imgBackSong, R.drawable.ic_back_black_iplayer, Color.WHITE);
            seekBar.setThumb(getResources().getDrawable(
                    R.drawable.selector_seek_bar_blue_mp12));
        } else {
            seekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.layer_list_seekbar_eq_red_mp12));
            ImageTintUtils.tintImage(imgNextSong, R.drawable.ic_next_black_mp12, Color.BLACK);
            ImageTintUtils.tintImage(imgBackSong, R.drawable.ic_back_black_iplayer, Color.BLACK);
            dmm.setBackgroundResource(R.drawable.custom_background_play_activity_white_mp12);
            seekBar.setThumb(getResources().getDrawable(
                    R.drawable.selector_seek_bar_red_mp12));
        }
        txtNameSong.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtArtistSong.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgMorePlay, R.drawable.ic_more_horiz_black_24dp_mp12);
    }

    private void setupRecycler() {
        // Vertical list over playingSongs, with slide-in item animations and an ItemTouchHelper
        // for drag and swipe.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerPlaying.setLayoutManager(llm);
        playingSongs = new ArrayList<>();
        queueAdapter = new ReorderableSongAdapter(this, playingSongs, this);
        recyclerPlaying.setAdapter(queueAdapter);
        recyclerPlaying.setHasFixedSize(true);

        SlideInRightAnimator itemAnimator = new SlideInRightAnimator();
        recyclerPlaying.setItemAnimator(itemAnimator);
        ItemTouchCallback callback =
                new ItemTouchCallback(queueAdapter, false, false);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerPlaying);
    }

    public void refreshPlaylist() {
        // Copies the service playlist into the adapter list 100 ms later on the main thread, where
        // onServiceConnected calls it, then hides the loading row; it reads mediaService, so it
        // needs the service to be connected.
        final int delay = 100;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playingSongs.clear();
                playingSongs.addAll(mediaService.getPlaylist());
                queueAdapter.notifyDataSetChanged();
                linearProgress.setVisibility(View.GONE);
            }
        }, delay);

    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when no such resource
     * exists.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Volume curve: gain = 1 − ln(50 − v) / ln(50) for bar value v. v = 0 gives 0, v = 25 gives
     * about 0.18, and v = 49 and 50 give 1.0. The bar works even when no player exists yet.
     */
    public void initVolume() {
        try {
            sbVol.setMax(maxVolume);
            int currentVolume = AppSettings.getInstance(this)
                    .getVolume(this);
            sbVol.setProgress(currentVolume);
            sbVol.setOnSeekBarChangeListener(this);
            // Math.max keeps the log argument at 1 or more, so a bar at 50 gives ln 1 = 0 instead
            // of taking the log of 0.
            float gain = (float) (1 - (Math.log(Math.max(1, maxVolume - currentVolume))) / Math.log(maxVolume));
            // Any failure here, such as no player yet, is only printed; the bar and its listener
            // are already set by then.
            MusicPlayer.getInstance().getMediaPlayer().setVolume(gain, gain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing updating first stops the progress thread. The receiver is released only if it was
     * registered, the binding made in onCreate always, and any error is swallowed so
     * super.onDestroy always runs.
     */
    @Override
    protected void onDestroy() {
        updating = false;
        try {
            if (songReceiver != null)
                unregisterReceiver(songReceiver);
            // Bound in onCreate, so unbound even if the connection has not arrived yet.
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shared by the time bar and the volume bar, told apart by id.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // Nothing has been played yet: there is no time to show.
                if (MusicPlayer.getInstance().getMediaPlayer() == null) break;
                int duration = MusicPlayer.getInstance()
                        .getMediaPlayer().getDuration();
                // Position 0 leaves both labels unchanged. With duration 200000 and progress 50000
                // the labels show the formatted 50000 and "-" before the formatted 150000.
                if (progress != 0) {
                    txtTimeBegin.setText(ImageLoader.formatTime(progress));

                    txtTimeEnd.setText("-" + ImageLoader
                            .formatTime(duration - progress));
                }
                break;
            // Same curve as initVolume. The value is saved on every change, and applied to the
            // player if there is one.
            case R.id.sb_vol:
                float gain = (float) (1 - (Math.log(Math.max(1, maxVolume - progress))
                        / Math.log(maxVolume)));
                if (MusicPlayer.getInstance().getMediaPlayer() != null)
                    MusicPlayer.getInstance().getMediaPlayer().setVolume(gain, gain);
                // Saved on every move so initVolume restores it the next time the screen opens.
                AppSettings.getInstance(this).setVolume(this, progress);
                sbVol.setProgress(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // While the time bar is dragged, the elapsed label takes the theme colour and the
                // card scales in.
                txtTimeBegin.setTextColor(Color.parseColor(themeColor));
                cardView.startAnimation(scaleInAnim);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(ThemeColors.getInstance().getTextColor());
                // Seeking happens once, on release, using the bar value in the player's own
                // position units, and only when both the service and a player exist.
                if (mediaService != null && MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                cardView.startAnimation(scaleOutAnim);
                break;
            default:
                break;
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Lets a view holder begin a drag through the shared ItemTouchHelper.
        touchHelper.startDrag(holder);
    }

    // Keeps the playing index in step with the item that was dragged.
    @Override
    public void onItemReleased() {
        // Worked moves with the playing index at 3: moving row 3 to 6 sets it to 6; moving 5 to 1
        // pushes it to 4; moving 1 to 5 pulls it to 2. A move that stays wholly above or below the
        // index leaves it alone.
        if(removedState!=1) {
            // mediaService.playlistIndex is the service's static field, the same one read as
            // ServiceMediaMP12.playlistIndex elsewhere.
            if (moveFrom == mediaService.playlistIndex)
                mediaService.playlistIndex = moveTo;
            else {
                if (moveFrom > mediaService.playlistIndex && moveTo <= mediaService.playlistIndex)
                    ++mediaService.playlistIndex;
                if (moveFrom < mediaService.playlistIndex && moveTo >= mediaService.playlistIndex)
                    --mediaService.playlistIndex;
            }
        }else{
            removedState = -1;
        }
        // Leaves the state ready for the next drag to record a fresh moveFrom, and a release that
        // moved no row leaves the index alone.
        moveState = -1;
        moveFrom = moveTo = -1;
    }

    private void updateProgress() {
        try {
            // Throws when no player exists yet; the exception is printed and the bar keeps its
            // value.
            int progress = MusicPlayer
                    .getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(progress);
            txtTimeBegin.setText(ImageLoader.formatTime(progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateTimeEnd() {
        try {
            int progress = MusicPlayer
                    .getInstance().getMediaPlayer().getCurrentPosition();
            int duration = MusicPlayer
                    .getInstance().getMediaPlayer().getDuration();
            // At position 0 the remaining-time label is left as it was.
            if (progress != 0)
                txtTimeEnd.setText("-" + ImageLoader
                        .formatTime(duration - progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDuration() {
        try {
            // The bar maximum equals the track duration, so bar values and player positions share
            // units.
            int duration = MusicPlayer
                    .getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips updates while the screen is being swiped away or before any player exists.
            if (MusicPlayer.getInstance().getMediaPlayer() != null && !isSwipedAway) {
                updateProgress();
                updateTimeEnd();
            }
        }
    };

    public void registerSongReceiver() {
        // Listens for six actions; as an inner class, the receiver reaches this activity's views
        // and methods directly.
        songReceiver = new PlayActivityMP12BackMP12Up.BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garvora.ios12.imusic.next");
        intentFilter.addAction("com.garvora.ios12.imusic.prev");
        intentFilter.addAction("com.garvora.ios12.imusic.play");
        intentFilter.addAction("com.garvora.ios12.imusic.clicksong");
        intentFilter.addAction("com.garvora.ios12.imusic.removesong");
        intentFilter.addAction("com.garvora.ios12.imusic.fore_service");
        registerReceiver(songReceiver, intentFilter);
    }

    // Connection to the media service; loads the queue once bound.
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only when the service hands back its LocalBinder, as it does when
            // bound from the same process.
            ServiceMediaMP12.LocalBinder musicBinder = (ServiceMediaMP12.LocalBinder) service;
            mediaService = musicBinder.getService();
            // The queue list can only be filled now that the service exists.
            refreshPlaylist();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onAddToPlaylist(Song song) {
        // the main screen below shows its add-to-playlist screen for the song (onNewIntent)
        startActivity(new Intent(this, MainMPOS12Activity.class).putExtra("KEY_ADD_TO_PLAYLIST", song)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Closes the now-playing screen so the main screen is left on top.
        finish();
    }

    @Override
    public void onPlayNext(Song song) {

    }

    @Override
    public void onPlayLater(Song song) {

    }

    @Override
    public void onPlaylistSelected(Folder folder, int action) {

    }

    @Override
    public void onPlaylistPicked(String message) {

    }

    @Override
    public void onPlaylistMenu(Folder folder) {

    }

    @Override
    public void onRemove() {
        // The bottom sheet's remove action opens the sleep timer dialog here.
        showSleepTimerDialog(this);
    }

    public class BroadCastMainActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Songs arrive as Serializable extras under the keys "next", "prev" and
            // "CLICK_ITEM_SONG"; showSong ignores a null song.
            switch (intent.getAction()) {
                case "com.garvora.ios12.imusic.next":
                    Song next = (Song) intent.getExtras().getSerializable("next");
                    showSong(next);
                    break;
                case "com.garvora.ios12.imusic.prev":
                    Song prev = (Song) intent.getExtras().getSerializable("prev");
                    showSong(prev);
                    break;
                case "com.garvora.ios12.imusic.play":
                    updatePlayButton();
                    break;
                case "com.garvora.ios12.imusic.clicksong":
                    Song clickSong = (Song) intent.getExtras().getSerializable("CLICK_ITEM_SONG");
                    showSong(clickSong);
                    break;
                case "com.garvora.ios12.imusic.removesong":

                    break;
                case "com.garvora.ios12.imusic.fore_service":
                    // Closes the screen only when the service's playState is 2.
                    if (ServiceMediaMP12.playState == 2)
                        finish();
                    break;
                default:
                    break;
            }
        }
    }
}
