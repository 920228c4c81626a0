/*
 * A swipe-to-dismiss music lock screen that shows the current song, playback progress, system
 * music volume and a clock. The constructor inflates and binds the layout, reads the current song,
 * then initLockScreen draws the blurred background, fills the song panel, ties the volume bar to
 * the system music stream, starts a loop that every half second posts a message to updateHandler,
 * and registers a receiver for track-change broadcasts. isRunning is the state shared between that
 * loop and the UI; the two unlock paths (a completed swipe and the lock icon) clear it, unregister
 * the receiver and the volume observer, and call lockScreenListener, so
 * setOnListenerLockScreenView must be called before the user can unlock.
 */
package com.garvora.ios12.imusic.customview.view_manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightLockMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackLayoutMP12LockScreen;
import com.joooonho.SelectableRoundedImageView;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MP12LockScreenMP12View extends SwipeBackLayoutMP12LockScreen implements SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.img_lock_screen)
    ImageView imgLockScreen;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.sb_vol)
    SeekBar seekBarVol;
    @Bind(R.id.image_blur_lock)
    SelectableRoundedImageView imageViewBlur;
    @Bind(R.id.relativeContainerMP12)
    RelativeLayout relativeLayout;
    @Bind(R.id.txtTimeBeginMP12)
    TextView txtTimeBegin;
    @Bind(R.id.txtTimeEndMP12)
    TextView txtTimeEnd;
    @Bind(R.id.txtNameSongMP12)
    IOSMediumMP12TextView txtNameSong;
    @Bind(R.id.txtArtistSongMP12)
    IOSMediumMP12TextView txtArtistSong;
    @Bind(R.id.imgPlaySongMP12)
    ImageView imgPlaySong;
    @Bind(R.id.imgBackSongMP12)
    ImageView imgBackSong;
    @Bind(R.id.imgNextSongMP12)
    ImageView imgNextSong;
    @Bind(R.id.txt_date)
    IOSLightMP12TextView txtDate;
    @Bind(R.id.txt_time)
    IOSLightLockMP12TextView txtTime;
    @Bind(R.id.imgSongPlayMP12)
    ImageView imgSongPlay;
    @Bind(R.id.imageLockEnableMP12)
    ImageView imgLockEnable;

    /**
     * Handles the play/pause, next and previous taps; onStopTrackingTouch also needs it non-null
     * before it seeks.
     */
    private ServiceMediaMP12 mediaService;
    private Context context;
    /**
     * Read once by getData before the panel is first filled; later song changes arrive as
     * broadcast extras and are not stored here.
     */
    private Song song;
    private View rootView;
    private Bitmap blurBitmap;
    private AudioManager audioManager;
    /**
     * Called by both unlock paths without a null check, so it has to be set before an unlock can
     * happen.
     */
    private LockScreenListener lockScreenListener;
    private VolumeObserver volumeObserver;
    private BroadCastMainActivity receiver;
    /**
     * isRunning is the update loop's condition, read on the background thread and cleared on the
     * UI thread; isSwipeActive is true while a drag is in progress and makes updateHandler skip
     * its refresh.
     */
    private boolean isRunning, isSwipeActive;

    /**
     * Views are bound before any method touches them, and getData runs before initLockScreen
     * because the song panel setup reads the song it stores.
     */
    public MP12LockScreenMP12View(Context context, ServiceMediaMP12 serviceMedia) {
        super(context);
        this.context = context;
        this.mediaService = serviceMedia;
        // Passing this as the root attaches the layout to this view, so rootView refers to this
        // view and the binder searches its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_lock_screen_mp12, this);
        ButterKnife.bind(this, rootView);
        getData();
        initLockScreen();
        setClickListeners();
    }

    public void setOnListenerLockScreenView(LockScreenListener lockScreenListener) {
        this.lockScreenListener = lockScreenListener;
    }

    /**
     * The flags are set before startUpdateThread because the loop checks isRunning at once; the
     * receiver is registered here since both unlock paths unregister it.
     */
    private void initLockScreen() {
        isRunning = true;
        isSwipeActive = false;
        setupSwipeBack();
        loadBlurBackground();
        setUpViewPlaySongMP12(song);
        initVolumeControl();
        startUpdateThread();
        registerSongReceiver();
    }

    /**
     * The background thread does no view work: it posts an empty message, and updateHandler does
     * the refresh on the thread that created it. The loop ends at its next check after isRunning
     * becomes false.
     */
    private void startUpdateThread() {
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning) {
                    Message message = new Message();
                    updateHandler.sendMessage(message);
                    try {
                        //refresh in half a second
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interrupt only logs and the loop goes on; isRunning alone ends it.
                        e.printStackTrace();
                    }
                }
            }
        });
        updateThread.start();
    }

    private void setupSwipeBack() {
        setDragEdge(DragEdge.BOTTOM);
        setOnSwipeBackListener(new SwipeBackListener() {
            @Override
            public void onSwipeProgress(float swipeValue, float fractionAnchor) {
                // Any positive drag value counts as swiping and pauses the half-second refresh;
                // zero or less resumes it.
                if (swipeValue > 0) isSwipeActive = true;
                else isSwipeActive = false;
            }

            @Override
            public void onSwipeBack() {
                // The loop is stopped and the receiver and observer released before the listener
                // is told, so nothing updates this view after it is unlocked.
                isRunning = false;
                context.unregisterReceiver(receiver);
                if (volumeObserver != null){
                    getContext().getContentResolver().unregisterContentObserver(volumeObserver);
                }
                lockScreenListener.onUnlock();
            }
        });
    }

    /**
     * The background bitmap is fetched twice: once kept as the blur source, once shown directly
     * behind the panel.
     */
    private void loadBlurBackground() {
        blurBitmap = ImageLoader.getBackgroundBitmap(context);
        imgLockScreen.setImageBitmap(ImageLoader.getBackgroundBitmap(context));

        int heightScreen = AppControllerMP12.getInstance().getResources().getDisplayMetrics().heightPixels;
        int heightPopupContainer = getResources().getDimensionPixelSize(R.dimen.height_popup);
        int marginPopup = getResources().getDimensionPixelSize(R.dimen.margin_popup);

        // Distance from the top of the screen to the popup, minus its margin; for example a 1920
        // px screen, a 600 px popup and a 40 px margin give 960 - 300 - 40 = 620 px, which is
        // converted by pxToDp before it is passed to createBlurBitmap.
        int padding = (heightScreen) / 2 - heightPopupContainer / 2 - marginPopup;
        imageViewBlur.setImageBitmap(ImageLoader.createBlurBitmap(context, blurBitmap, pxToDp(padding)));
    }

    private Thread updateThread;

    /**
     * Created on the thread that builds the view, so handleMessage runs there and may touch the
     * views. With no MediaPlayer it returns early, so the clock is not refreshed either.
     */
    private Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MusicPlayer.getInstance().getMediaPlayer() == null)
                return;
            if (!isSwipeActive) {
                updateClock();
                updateProgress();
                updateRemainingTime();
            }
        }
    };

    /**
     * Divides by the horizontal physical dpi over 160 rather than by the display density; for
     * example 620 px at an xdpi of 480 gives 620 / 3.0 = 206.7, which rounds to 207.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    public BroadCastMainActivity getBroadCast() {
        return receiver;
    }

    /**
     * A null song leaves the panel untouched, which is what a broadcast with a missing or wrong
     * extra leads to. The seek bar max is set before the progress so the position fits within the
     * new duration.
     */
    public void setUpViewPlaySongMP12(Song songMp12) {
        if (songMp12 != null) {
            setIconPlayPauseMP12();
            txtNameSong.setSelected(true);
            txtNameSong.setText(songMp12.getName());
            txtArtistSong.setText(songMp12.getArtist() + "-" + songMp12.getAlbum());
            txtArtistSong.setSelected(true);
            updateSeekBarMax();
            updateProgress();
            updateRemainingTime();
            ImageLoader.loadSongImage(context, songMp12, imgSongPlay);
        }
    }

    /**
     * A pauseState of 0 shows the pause icon; any other value shows the play icon.
     */
    public void setIconPlayPauseMP12() {
        if (ServiceMediaMP12.pauseState == 0) {
            imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp_mp12);
        } else {
            imgPlaySong.setImageResource(R.drawable.ic_play_black_mp12);
        }
    }

    private void getData() {
        song = MusicPlayer.getInstance().getCurrentSong();
    }

    private void setClickListeners() {
        seekBar.setOnSeekBarChangeListener(this);

        imgLockEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isRunning = false;
                context.unregisterReceiver(receiver);
                getContext().getContentResolver().unregisterContentObserver(volumeObserver);
                lockScreenListener.onUnlock();
                // Besides unlocking like a swipe, this tap also turns the lock-screen setting off
                // in AppSettings.
                AppSettings.getInstance(getContext()).setLockScreen(getContext(), false);
            }
        });

        imgPlaySong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaService.togglePlayPause();
            }
        });

        imgNextSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaService.playNext();
            }
        });

        imgBackSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaService.playPrevious();
            }
        });


    }

    /**
     * The observer watches all of Settings.System, including descendant URIs, so any system
     * setting change makes it re-read the music volume. The max and current values are set before
     * the listener is attached, so this initial setProgress does not write the volume back.
     */
    public void initVolumeControl() {
        volumeObserver = new VolumeObserver(new Handler());
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBarVol.setMax(max);
        seekBarVol.setProgress(current);
        seekBarVol.setOnSeekBarChangeListener(this);
    }

    /**
     * Also fires on programmatic changes, such as updateProgress every half second and
     * VolumeObserver, not only on drags.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // No player (none made yet, or released by a close): there is no time to show.
                if (MusicPlayer.getInstance().getMediaPlayer() == null) break;
                int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                // At progress 0 the labels are left as they are. For example, a duration of 200000
                // ms and a progress of 50000 show formatTime(50000) and "-" followed by
                // formatTime(150000).
                if (progress != 0) {
                    txtTimeBegin.setText(ImageLoader.formatTime(progress));
                    txtTimeEnd.setText("-" + ImageLoader.formatTime(totalDuration - progress));
                }
                break;
            case R.id.sb_vol:
                // Flag 0 changes the music volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                seekBarVol.setProgress(progress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            default:
                break;
        }
    }

    /**
     * The player seeks only when the drag ends, so while dragging only the labels move.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (mediaService != null && MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                break;
            default:
                break;
        }

    }

    /**
     * These six actions are all the receiver handles. On Android 13 and later it is registered as
     * not exported, so it cannot receive broadcasts from other apps.
     */
    public void registerSongReceiver() {
        receiver = new BroadCastMainActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garvora.ios12.imusic.next");
        filter.addAction("com.garvora.ios12.imusic.prev");
        filter.addAction("com.garvora.ios12.imusic.play");
        filter.addAction("com.garvora.ios12.imusic.clicksong");
        filter.addAction("com.garvora.ios12.imusic.removesong");
        filter.addAction("com.garvora.ios12.imusic.fore_service");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Returns null for a missing extra, an extra of another type, or a RuntimeException while
     * reading it, and setUpViewPlaySongMP12 then ignores the null.
     */
    private Song getSongExtra(Intent intent, String key) {
        try {
            Object extra = intent.getSerializableExtra(key);
            return extra instanceof Song ? (Song) extra : null;
        } catch (RuntimeException e) {
            return null;
        }
    }


    public class BroadCastMainActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.garvora.ios12.imusic.next": {
                    Song songMp12Next = getSongExtra(intent, "next");
                    setUpViewPlaySongMP12(songMp12Next);
                    break;
                }
                case "com.garvora.ios12.imusic.prev": {
                    Song songMp12Prev = getSongExtra(intent, "prev");
                    setUpViewPlaySongMP12(songMp12Prev);
                    break;
                }
                case "com.garvora.ios12.imusic.play": {
                    // The play action carries no song; only the icon is refreshed from the static
                    // pause state.
                    MP12LockScreenMP12View.this.setIconPlayPauseMP12();
                    break;
                }
                case "com.garvora.ios12.imusic.clicksong": {
                    Song songMp12Next = getSongExtra(intent, "CLICK_ITEM_SONG");
                    setUpViewPlaySongMP12(songMp12Next);
                    break;
                }
                // The removesong and fore_service cases make no change to this view.
                case "com.garvora.ios12.imusic.removesong":
                    break;
                case "com.garvora.ios12.imusic.fore_service": {
                    if (ServiceMediaMP12.playState == 2) {
                    }
                    break;
                }

            }
        }
    }


    /**
     * Its handler comes from initVolumeControl on the constructing thread, so onChange can safely
     * set the volume bar.
     */
    public class VolumeObserver extends ContentObserver {
        public VolumeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Reads the current music volume instead of using the change details, since any system
            // setting change triggers this.
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            seekBarVol.setProgress(volume);
        }
    }


    public interface LockScreenListener {
        void onUnlock();
    }

    /**
     * The date uses the full weekday, the full month and a two-digit day in the default locale;
     * the time is 24-hour with zero padding, so 9:05 becomes "09:05".
     */
    public void updateClock() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd");

        int h = new Time(System.currentTimeMillis()).getHours();
        int m = new Time(System.currentTimeMillis()).getMinutes();

        String hour;
        String minute;

        if (h < 10) hour = "0" + h;
        else hour = "" + h;

        if (m < 10) minute = "0" + m;
        else minute = "" + m;
        String date = dateFormat.format(calendar.getTime());

        txtDate.setText(date);
        txtTime.setText(hour + ":" + minute);
    }

    /**
     * Any exception, for example a player that is missing or in a bad state, is caught and logged
     * so the half-second refresh keeps running.
     */
    private void updateProgress() {
        try {
            int progress = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(progress);
            txtTimeBegin.setText(ImageLoader.formatTime(progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRemainingTime() {
        try {
            int progress = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // Remaining time is the duration minus the position, shown with a leading minus; at
            // position 0 the label is left as it was.
            if (progress != 0) {
                txtTimeEnd.setText("-" + ImageLoader.formatTime(totalDuration - progress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The max is the duration in milliseconds, the same unit getCurrentPosition and seekTo use, so
     * the seek bar progress maps directly to a player position.
     */
    private void updateSeekBarMax() {
        try {

            int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
