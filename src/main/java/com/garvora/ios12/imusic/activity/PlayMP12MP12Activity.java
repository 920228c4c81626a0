/*
 * Full-screen now-playing screen that shows the current song, its progress and volume, and sends
 * playback commands to a bound media service. onCreate binds the views, reads the current song
 * from the MusicPlayer singleton, starts and binds the service, applies the theme colors, fills
 * the views, and then starts a 500 ms progress loop, a volume observer and a broadcast receiver.
 * The service's pause, shuffle, repeat, index and play states are read and written through its
 * static fields, and shuffle and repeat are also saved in AppSettings. Broadcasts from outside
 * change the shown song or play icon, and onDestroy stops the loop and unregisters everything.
 */
package com.garvora.ios12.imusic.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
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
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.garvora.ios12.imusic.broadcast.SleepModeMP12BroadReceiver;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSSemiBoldMP12TextView;
import com.garvora.ios12.imusic.dialog.CustomDialogBlurSongMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogBottomMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogLyricsMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogQueueMP12;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackLayoutMP12Activity;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackMP12Activity;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click and seek listener for its own views and as the callback target of the queue,
 * bottom, blur-song and queue dialogs, so most user input arrives in the overridden methods below.
 */
public class PlayMP12MP12Activity extends SwipeBackMP12Activity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        PlayQueueEvents.PlayQueueListener,
        SongActionListener, CustomDialogBlurSongMP12.SongActionListener,
        CustomDialogBottomMP12.OnRemoveListener,
        CustomDialogQueueMP12.QueueListener {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate and
     * must keep package access so that binder can assign them; they are null before that call.
     */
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
    @Bind(R.id.imgTouchDropMP12)
    ImageView imgTouchDrop;
    @Bind(R.id.dmm)
    RelativeLayout dmm;
    @Bind(R.id.linearAboveMP12)
    LinearLayout linearAbove;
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
    @Bind(R.id.container)
    RelativeLayout container;
    @Bind(R.id.relativeGrayBackGroundMP12)
    RelativeLayout relativeGrayBackGround;
    /**
     * view and view2 take the theme's text color as their background in applyTheme.
     */
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.imgBlur1MP12)
    ImageView imgBlur1;
    @Bind(R.id.imgBlur2MP12)
    ImageView imgBlur2;
    @Bind(R.id.txtShowLyricsMP12)
    IOSLightMP12TextView txtShowLyrics;
    @Bind(R.id.txtTitleLyricsMP12)
    IOSBoldIPlayerMP12TextView txtTitleLyrics;
    @Bind(R.id.title_2)
    IOSBoldIPlayerMP12TextView txtTileUpNext;
    @Bind(R.id.relativeBelowMP12MP12)
    RelativeLayout relativeBelowMP12;
    @Bind(R.id.relativeUpNextMP12)
    RelativeLayout relativeUpNext;
    @Bind(R.id.relativeLyricsMP12)
    RelativeLayout relativeLyrics;
    @Bind(R.id.txtShowUpNextMP12)
    IOSLightMP12TextView txtShowUpNext;
    /**
     * Null until onServiceConnected runs, some time after bindService; the play, next and back
     * buttons and the seek release check it before use.
     */
    private ServiceMediaMP12 mediaService;
    /**
     * Set from MusicPlayer at creation and replaced by each song that loadSong accepts; the bottom
     * dialog is given this song.
     */
    private Song currentSong;
    /**
     * Keeps the progress thread looping; onDestroy sets it false so the loop ends within one 500
     * ms sleep.
     */
    private boolean updating = true;
    private Animation scaleIn;
    private Animation scaleOut;
    private AudioManager audioManager;
    private VolumeObserver volumeObserver;
    private BroadCastMainActivity receiver;
    /**
     * Hex color string filled by applyTheme and parsed with Color.parseColor wherever it is used,
     * so it must be set before any of those uses.
     */
    private String dividerColorHex;
    /**
     * Set by the swipe listener while the screen is being dragged; the progress handler skips its
     * updates while it is true.
     */
    private boolean isSwipingBack;
    /**
     * Created in startPlaybackService and filled with a copy of the service playlist on
     * connection; onItemMoved and onItemRemoved edit the service's list, not this copy.
     */
    private ArrayList<Song> queue;
    private Thread progressThread;
    /**
     * Created while the activity is constructed on the main thread, so the handler runs messages
     * from progressThread there, where the time views may be changed. It does nothing until a
     * MediaPlayer exists or while a swipe is under way.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MusicPlayer.getInstance().getMediaPlayer() != null && !isSwipingBack) {
                updateElapsedTime();
                updateRemainingTime();
            }
        }
    };
    /**
     * On connection, takes the service from its LocalBinder and copies the service playlist into
     * queue.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            ServiceMediaMP12.LocalBinder binder = (ServiceMediaMP12.LocalBinder) iBinder;
            mediaService = binder.getService();
            // Clearing first means a second connection replaces the copy rather than appending a
            // duplicate set of songs.
            queue.clear();
            queue.addAll(mediaService.getPlaylist());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * The order matters: bind must come before anything touches views, loadCurrentSong must come
     * before setupViews because setupViews shows currentSong, and startPlaybackService creates
     * queue before the connection callback can fill it.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_play_mp12);
        ButterKnife.bind(this);
        loadCurrentSong();
        startPlaybackService();
        setupViews();
        setupListeners();
    }

    /**
     * Ignores null. Otherwise it reloads shuffle and repeat from AppSettings into the service's
     * static fields, refreshes the mode buttons and play icon, and shows title and artist, for
     * example artist A and album B become "A - B". It then sets the seek range before the elapsed
     * and remaining times, so the new position falls inside the new maximum.
     */
    public void loadSong(Song song) {
        if (song != null) {
            // The more-options dialog acts on the song shown.
            currentSong = song;
            updatePlayIcon();
            ServiceMediaMP12.shuffleMode = AppSettings.getInstance(this).getShuffleMode(this);
            ServiceMediaMP12.repeatMode = AppSettings.getInstance(this).getRepeatMode(this);
            updateModeIcons(ServiceMediaMP12.shuffleMode, ServiceMediaMP12.repeatMode);
            txtNameSong.setSelected(true);
            txtNameSong.setText(song.getTitle());
            txtArtistSong.setText(song.getArtist() + " - " + song.getAlbum());
            txtArtistSong.setSelected(true);
            updateSeekMax();
            updateElapsedTime();
            updateRemainingTime();
        }
    }

    /**
     * A pauseState of 0 shows the pause icon and any other value shows the play icon, in white or
     * black to match the theme's spinner string. A spinner value that matches neither string
     * leaves the icon unchanged.
     */
    public void updatePlayIcon() {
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

    /**
     * MusicPlayer may have no current song yet, in which case currentSong is null and loadSong
     * later shows nothing.
     */
    private void loadCurrentSong() {
        currentSong = MusicPlayer.getInstance().getCurrentSong();
    }

    /**
     * Play, next and back call the service directly through their own listeners and do nothing
     * until it is bound; the other views route to onClick(View) by id.
     */
    private void setupListeners() {
        imgMorePlay.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        imgPlaySong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) mediaService.togglePlayPause();
            }
        });
        relativeLyrics.setOnClickListener(this);
        relativeUpNext.setOnClickListener(this);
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
        imgTouchDrop.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        linearRepeat.setOnClickListener(this);

        // Any positive swipe fraction makes the container transparent and hides the gray layer so
        // the screen beneath shows through; a fraction of zero restores the black background and
        // the gray layer.
        getSwipeBackLayout().setOnSwipeBackListener(new SwipeBackLayoutMP12Activity.SwipeBackListener() {
            @Override
            public void onSwipe(float fractionScreen, float xVelocity) {
                if (fractionScreen > 0.0f) {
                    isSwipingBack = true;
                    container.setBackgroundColor(Color.TRANSPARENT);
                    relativeGrayBackGround.setVisibility(View.GONE);
                } else {
                    isSwipingBack = false;
                    container.setBackgroundColor(Color.BLACK);
                    relativeGrayBackGround.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Removes first and then inserts, so to counts positions after the removal: in a, b, c, moving
     * from 0 to 2 gives b, c and then b, c, a. It uses mediaService without a null check, so it
     * needs the service bound.
     */
    @Override
    public void onItemMoved(int from, int to) {
        Song song = mediaService.getPlaylist().remove(from);
        mediaService.getPlaylist().add(to, song);
    }

    @Override
    public void onItemRemoved(int index) {
        // Removes from the service playlist by index; like onItemMoved it needs mediaService bound
        // and a valid index.
        mediaService.getPlaylist().remove(index);
    }

    /**
     * Plays the picked song only when no countdown is running, setting pauseState to 0 first so
     * loadSong shows the pause icon, and recording the position as the service's playlist index. A
     * pick during the countdown restarts it, for example taps at 0 and 300 ms play once and keep
     * picks blocked until about 800 ms.
     */
    @Override
    public void onSongListAction(final Song song, int position, String songFrom, int action, ArrayList<Song> songList) {
        try {
            if (countdownTicks == 0) {
                ServiceMediaMP12.pauseState = 0;
                loadSong(song);
                ServiceMediaMP12.playlistIndex = position;
                mediaService.playSong(song);
            }
            // Ignores further selections until the countdown of about 500 ms has run out
            if (countdownTicks == 0) {
                // The last thread may still clear countdownActive after it is set here, so it
                // ends first.
                if (countdownThread != null) countdownThread.join();
                countdownTicks = 50;
                countdownActive = true;
                // Counts down 50 ticks of 10 ms each, then clears countdownActive and exits, which
                // lets the next pick play.
                countdownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (countdownActive) {
                            if (countdownTicks != 0) {
                                countdownTicks--;
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                countdownActive = false;
                                break;
                            }
                        }
                    }
                });
                countdownThread.start();
            } else {
                // A pick made while the countdown runs is dropped, and the window starts again at
                // 50 ticks.
                if (countdownThread != null) {
                    countdownTicks = 50;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSongAction(Song song, int position, String songFrom) {

    }

    /**
     * Handles every view whose listener was set to this activity, by id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgTouchDropMP12:
                // On API 21 and later, finishAfterTransition lets any shared-element exit
                // transition run before the activity closes; older versions simply finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.imgMorePlayMP12:
                // The dialog acts on currentSong. Its remove callback, onRemove below, opens the
                // sleep timer dialog on this screen.
                CustomDialogBottomMP12 customDialogBottom =
                        new CustomDialogBottomMP12(this, currentSong);
                customDialogBottom.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogBottom.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogBottom.show();
                customDialogBottom.setAddToPlaylistListener(this);
                customDialogBottom.setRemoveListener(this);
                break;

            case R.id.linearShuffleMP12:
                // Shuffle toggles between 4 and 3: a value of 4 switches to the wallpaper
                // background with white text and becomes 3, and any other value switches to the
                // white button and becomes 4. The saved value is what loadSong restores on the
                // next song.
                if (ServiceMediaMP12.shuffleMode == 4) {
                    imgShuffle.setImageResource(R.drawable.ic_shuffle_mp12);
                    linearShuffle.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(),
                            PlayMP12MP12Activity.this));
                    txtShuffle.setTextColor(Color.WHITE);
                    ServiceMediaMP12.shuffleMode = 3;
                } else {
                    ImageTintUtils.tintImage(imgShuffle, R.drawable.ic_not_shuffle_mp12);
                    linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
                    txtShuffle.setTextColor(Color.parseColor(dividerColorHex));
                    ServiceMediaMP12.shuffleMode = 4;
                }
                AppSettings.getInstance(this).setShuffleMode(this, ServiceMediaMP12.shuffleMode);
                break;

            case R.id.linearRepeatMP12:
                // Repeat cycles 1 to 0, 2 to 1 and anything else to 2; the icon and colors chosen
                // for each value match those in updateModeIcons, so a later loadSong redraws the
                // same look.
                if (ServiceMediaMP12.repeatMode == 1) {
                    ImageTintUtils.tintImage(imgRepeat, R.drawable.ic_all_repeat_mp12);
                    linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
                    txtRepeat.setTextColor(Color.parseColor(dividerColorHex));
                    ServiceMediaMP12.repeatMode = 0;
                } else if (ServiceMediaMP12.repeatMode == 2) {
                    imgRepeat.setImageResource(R.drawable.ic_one_repeat_mp12);
                    linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(
                            ThemeColors.getInstance().getWallpaperUrl(), PlayMP12MP12Activity.this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMediaMP12.repeatMode = 1;
                } else {
                    imgRepeat.setImageResource(R.drawable.ic_not_repeat_mp12);
                    linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(
                            ThemeColors.getInstance().getWallpaperUrl(), PlayMP12MP12Activity.this));
                    txtRepeat.setTextColor(Color.WHITE);
                    ServiceMediaMP12.repeatMode = 2;
                }
                AppSettings.getInstance(this).setRepeatMode(this, ServiceMediaMP12.repeatMode);
                break;
            case R.id.relativeLyricsMP12:
                CustomDialogLyricsMP12 dialogLyrics =
                        new CustomDialogLyricsMP12(this);
                dialogLyrics.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialogLyrics.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialogLyrics.show();
                break;
            case R.id.relativeUpNextMP12:
                showQueueDialog();
                break;
        }
    }

    /**
     * The dialog gets the queue copy, which is still empty if the service connection has not yet
     * arrived.
     */
    private void showQueueDialog() {
        CustomDialogQueueMP12 dialog = new CustomDialogQueueMP12(this, queue);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialog.show();
        dialog.setListener(this);
    }

    /**
     * Restores button looks from the stored modes. Shuffle 3 gets the wallpaper background and
     * white text, any other value the white button with divider-color text. Repeat 1 and 2 get the
     * wallpaper background, anything else the white button.
     */
    public void updateModeIcons(int shuffleMode, int repeatMode) {
        if (shuffleMode == 3) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle_mp12);
            linearShuffle.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(),
                    PlayMP12MP12Activity.this));
            txtShuffle.setTextColor(Color.WHITE);
        } else {
            ImageTintUtils.tintImage(imgShuffle, R.drawable.ic_not_shuffle_mp12);
            linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
            txtShuffle.setTextColor(Color.parseColor(dividerColorHex));
        }

        if (repeatMode == 1) {
            imgRepeat.setImageResource(R.drawable.ic_one_repeat_mp12);
            linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(),
                    PlayMP12MP12Activity.this));
            txtRepeat.setTextColor(Color.WHITE);
        } else if (repeatMode == 2) {
            imgRepeat.setImageResource(R.drawable.ic_not_repeat_mp12);
            linearRepeat.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaperUrl(),
                    PlayMP12MP12Activity.this));
            txtRepeat.setTextColor(Color.WHITE);
        } else {
            ImageTintUtils.tintImage(imgRepeat, R.drawable.ic_all_repeat_mp12);
            txtRepeat.setTextColor(Color.parseColor(dividerColorHex));
            linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_mp12);
        }
    }

    /**
     * Builds the choices "OFF" then "5" to "120" in steps of 5, which is 25 items, and rebuilds
     * them on each call. Set schedules an alarm for the picked minutes and saves them, OFF cancels
     * the alarm, and Cancel closes the dialog without changes.
     */
    public void showSleepTimerDialog(Context context) {
        timerOptions = new ArrayList<>();
        for (int i = 1; i < 25; i++) {
            timerOptions.add(String.valueOf(i * 5));
        }
        timerOptions.add(0, "OFF");

        final Dialog dialog = new Dialog(context);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.animation_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sleep_timer_dialog_mp12);

        AppSettings.getInstance(context).getSleepMode(context);

        final WheelView wheelPicker = (WheelView) dialog.findViewById(R.id.wheelPicker);
        wheelPicker.setItems(timerOptions);

        TextView setButton = (TextView) dialog.findViewById(R.id.set_button);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_button);

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wheelPicker.getItems().get(wheelPicker.getSelectedPosition()).equals("OFF")) {
                    // Every item other than "OFF" is a decimal number string, so parseInt succeeds
                    // here.
                    int time = Integer.parseInt(wheelPicker.getItems().get(wheelPicker.getSelectedPosition()));
                    Toast.makeText(AppControllerMP12.getInstance(), "Timer set for " + time + " minutes", Toast.LENGTH_SHORT).show();
                    AppSettings.getInstance(PlayMP12MP12Activity.this).setSleepMode(PlayMP12MP12Activity.this, time);

                    if (time != 0) {
                        scheduleSleepTimer(time);
                    }

                } else {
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
     * Uses the same request code and receiver intent each time, so the PendingIntent identifies a
     * single alarm: setting replaces any earlier one and cancel removes it. For example, 15
     * minutes fires at now + 900000 ms; RTC alarms do not wake a sleeping device.
     */
    public void scheduleSleepTimer(int minutes) {
        AlarmManager alarmManager = (AlarmManager) AppControllerMP12.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent receiverIntent = new Intent(PlayMP12MP12Activity.this, SleepModeMP12BroadReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(PlayMP12MP12Activity.this, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (minutes != 0) {
            // The product is computed in int; the largest choice, 120 minutes, gives 7200000 ms,
            // well within range.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60 * 1000, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Starting the service as well as binding keeps it running after onDestroy unbinds. queue is
     * created here because the connection callback writes into it.
     */
    public void startPlaybackService() {
        queue = new ArrayList<>();
        Intent playIntent = new Intent();
        playIntent.setClass(AppControllerMP12.getInstance(), ServiceMediaMP12.class);
        playIntent.setAction("com.garvora.ios12.imusic.action_none");
        startService(playIntent);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupViews() {
        // applyTheme sets dividerColorHex, which updateModeIcons passes to Color.parseColor during
        // loadSong. Calling loadSong first would parse a null color.
        applyTheme();
        // The params object is changed in place before the first layout, so dmm is laid out at the
        // screen height minus the status bar, for example 1920 − 63 = 1857 px.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) dmm.getLayoutParams();
        param.height = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();

        loadSong(currentSong);
        scaleIn = AnimationUtils.loadAnimation(this, R.anim.scale_image_in_mp12);
        scaleOut = AnimationUtils.loadAnimation(this, R.anim.scale_image_out_mp12);
        setDragEdge(SwipeBackLayoutMP12Activity.DragEdge.TOP);
        registerVolumeObserver();

        startProgressThread();
        registerSongReceiver();
    }

    /**
     * Posts one empty message every 500 ms while updating is true; the handler does the UI work on
     * the main thread.
     */
    private void startProgressThread() {
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (updating) {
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
     * Background type 1 loads the background image into both blur views, and any other type paints
     * the lower panel with the primary color. It then sets dividerColorHex and the text, divider
     * and control colors from ThemeColors.
     */
    private void applyTheme() {
        if (BackgroundSettings.getInstance().getBackgroundType(this) == 1) {
            ImageLoader.loadBackground(this, imgBlur1);
            ImageLoader.loadBackground(this, imgBlur2);
        } else {
            relativeBelowMP12.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }

        dividerColorHex = ThemeColors.getInstance().getDividerColorHex();
        txtTitleLyrics.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtTileUpNext.setTextColor(ThemeColors.getInstance().getAccentColor());

        // dividerColorHex holds a hex string, so every use parses it again with Color.parseColor.
        txtShowLyrics.setTextColor(Color.parseColor(dividerColorHex));
        txtShowUpNext.setTextColor(Color.parseColor(dividerColorHex));

        view.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        txtTimeBegin.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtTimeEnd.setTextColor(ThemeColors.getInstance().getDividerColor());

        // Only a spinner color of exactly white or black picks the seek bar drawables and the next
        // and back tints; any other color keeps the layout's defaults.
        if (Color.parseColor(ThemeColors.getInstance().getSpinner()) == Color.WHITE) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_white_mp12));
            ImageTintUtils.tintImage(imgNextSong, R.drawable.ic_next_white_mp12, Color.WHITE);
            ImageTintUtils.tintImage(imgBackSong, R.drawable.ic_back_white_mp12, Color.WHITE);
            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_white_mp12));
        }
        if (Color.parseColor(ThemeColors.getInstance().getSpinner()) == Color.BLACK) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_gray_mp12));
            ImageTintUtils.tintImage(imgNextSong, R.drawable.ic_next_black_mp12, Color.BLACK);
            ImageTintUtils.tintImage(imgBackSong, R.drawable.ic_back_black_mp12, Color.BLACK);
            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_gray_mp12));
        }

        dmm.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getFooter(), this));
        txtNameSong.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtArtistSong.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgMorePlay, R.drawable.ic_more_horiz_black_24dp_mp12);

    }

    /**
     * Looks up the platform's status_bar_height dimension and returns 0 if it is not found, in
     * which case dmm gets the full screen height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Watches all of Settings.System, descendants included, and re-reads the music volume on each
     * change. The volume bar's range is the music stream's maximum, and this activity is also its
     * change listener.
     */
    public void registerVolumeObserver() {
        volumeObserver = new VolumeObserver(new Handler());
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sbVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        sbVol.setOnSeekBarChangeListener(this);
    }

    /**
     * Clearing updating ends the progress loop. Failures while unregistering are printed so that
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        updating = false;
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            // Bound in onCreate, so unbound even if the connection has not arrived yet.
            unbindService(serviceConnection);
            if (volumeObserver != null) {
                ContentResolver resolver = getApplicationContext().getContentResolver();
                resolver.unregisterContentObserver(volumeObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * For the song bar, this runs both on user drags and on each setProgress from
     * updateElapsedTime. With a duration of 200000 and a progress of 50000 it shows 50000 as
     * elapsed and "-" plus 150000 as remaining. A progress of 0 leaves both texts as they were.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // Nothing has been played yet: there is no time to show.
                if (MusicPlayer.getInstance().getMediaPlayer() == null) break;
                int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();

                if (progress != 0) {
                    txtTimeBegin.setText(ImageLoader.formatTime(progress));
                    txtTimeEnd.setText("-" + ImageLoader.formatTime(duration - progress));
                }

                break;
            case R.id.sb_vol:
                // Flag 0 changes the music volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                sbVol.setProgress(progress);
                break;
        }
    }

    /**
     * While the user drags the song bar, the elapsed time takes the divider color and the artwork
     * card scales in.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(Color.parseColor(dividerColorHex));
                cardView.startAnimation(scaleIn);
                break;
        }
    }

    /**
     * Seeking happens only on release, to the bar's progress in milliseconds, and only when the
     * service is bound and a player exists; the card then scales back out.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(ThemeColors.getInstance().getTextColor());
                if (mediaService != null && MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                cardView.startAnimation(scaleOut);
                break;

        }
    }

    /**
     * Registered in setupViews and unregistered in onDestroy; the action strings must match those
     * the senders use.
     */
    public void registerSongReceiver() {
        receiver = new BroadCastMainActivity();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garvora.ios12.imusic.next");
        intentFilter.addAction("com.garvora.ios12.imusic.prev");
        intentFilter.addAction("com.garvora.ios12.imusic.play");
        intentFilter.addAction("com.garvora.ios12.imusic.clicksong");
        intentFilter.addAction("com.garvora.ios12.imusic.removesong");
        intentFilter.addAction("com.garvora.ios12.imusic.fore_service");

        registerReceiver(receiver, intentFilter);
    }

    /**
     * Runs on the main thread, so it may change views. Songs arrive as Serializable extras under a
     * key for each action, and loadSong ignores a null one.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.garvora.ios12.imusic.next":
                    Song nextSong = (Song) intent.getExtras().getSerializable("next");
                    loadSong(nextSong);
                    break;
                case "com.garvora.ios12.imusic.prev":
                    Song prevSong = (Song) intent.getExtras().getSerializable("prev");
                    loadSong(prevSong);
                    break;
                case "com.garvora.ios12.imusic.play":
                    updatePlayIcon();
                    break;
                case "com.garvora.ios12.imusic.clicksong":
                    // This local hides the currentSong field, which loadSong sets.
                    Song currentSong = (Song) intent.getExtras().getSerializable("CLICK_ITEM_SONG");
                    loadSong(currentSong);
                    break;
                case "com.garvora.ios12.imusic.fore_service":
                    // Closes this screen only when the service's playState is 2; other values
                    // leave it open.
                    if (ServiceMediaMP12.playState == 2) {
                        finish();
                    }
                    break;
            }
        }
    }


    /**
     * Called every 500 ms and from loadSong. Any failure, such as no MediaPlayer yet, is printed
     * and the views keep their old values.
     */
    private void updateElapsedTime() {
        try {
            int position =
                    MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(position);
            txtTimeBegin.setText(ImageLoader.formatTime(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the position is 0 the remaining-time text is left unchanged, the same rule that
     * onProgressChanged uses.
     */
    private void updateRemainingTime() {
        try {
            int position =
                    MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int duration =
                    MusicPlayer.getInstance().getMediaPlayer().getDuration();

            if (position != 0) {
                txtTimeEnd.setText("-" + ImageLoader.formatTime(duration - position));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bar range is the duration in milliseconds, so its progress values can go straight to
     * seekTo.
     */
    private void updateSeekMax() {
        try {
            int duration =
                    MusicPlayer.getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP finishes any activities above an existing main screen and hands
     * this intent to it, rather than creating a second instance; this screen then finishes as
     * well.
     */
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
    public void onPlaylistPicked(String name) {
    }

    @Override
    public void onPlaylistMenu(Folder folder) {
    }

    /**
     * Called by the bottom dialog's remove action and opens the sleep timer picker.
     */
    @Override
    public void onRemove() {
        showSleepTimerDialog(PlayMP12MP12Activity.this);
    }

    /**
     * The countdown fields are volatile because the countdown thread and the main thread both read
     * and write them.
     */
    private Thread countdownThread;
    private volatile int countdownTicks = 0;
    private volatile boolean countdownActive = true;
    List<String> timerOptions;

    /**
     * Built with a Handler created on the main thread, so onChange runs there and may move sbVol.
     */
    public class VolumeObserver extends ContentObserver {

        public VolumeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        /**
         * Any Settings.System change re-reads the music volume; setting the bar to its current
         * value again does not cause another progress callback.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
