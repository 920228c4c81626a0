/*
 * Runs music playback as a started and bindable service: a start intent carrying a Song, or a tap
 * on a notification button, drives the MusicPlayer singleton and a custom two-size notification
 * kept in the foreground under id 30. playSong must run first, because it builds the notification
 * views, registers the screen-off, headset and call-state listeners, and sets playState to 1,
 * which the notification actions and the call and headset handlers require. Each time the player
 * reports a prepared track, the equalizer, bass boost and reverb are re-created on its audio
 * session and restored from saved preferences. Track changes are broadcast so an activity can
 * refresh its display, and playback state lives in public static fields readable without a bound
 * service reference.
 */
package com.garvora.ios12.imusic.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.customview.view_manager.MP12LockScreenMP12View;
import com.garvora.ios12.imusic.equalizer.EqualizerState;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.model.Song;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

/**
 * Also acts as the player's completion listener, so a finished track advances through advanceTrack
 * and playNext.
 */
public class ServiceMediaMP12 extends Service implements
        AudioManager.OnAudioFocusChangeListener, MusicPlayer.PlaybackCompleteListener {

    /**
     * Nothing in this class assigns repeatMode or shuffleMode, so playNext sees whatever other
     * code stores there, 0 by default; playlistIndex is the position of the loaded song in
     * playlist.
     */
    public static int repeatMode, shuffleMode, playlistIndex;
    /**
     * playState is 1 once playSong has run and 2 after the close action; pauseState is 0 while
     * playing and 1 while paused, and togglePlayPause flips it.
     */
    public static int playState, pauseState;
    /**
     * The effect objects are released and rebuilt for each prepared track in the prepared listener
     * below, so a reference kept elsewhere may point at a released instance.
     */
    public static Equalizer equalizer;
    public static EqualizerState equalizerSettings;
    public static BassBoost bassBoost;
    public static PresetReverb presetReverb;
    AudioManager audioManager;
    private WindowManager windowManager;
    /**
     * setPlaylist stores the caller's list rather than a copy, so the clear in the close action
     * also empties that caller's list.
     */
    private ArrayList<Song> playlist;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private RemoteViews notificationView, notificationSmallView;
    private PendingIntent contentIntent;
    private int playType;
    private Song currentSong;
    private TelephonyManager telephonyManager;

    // Phone call state saving, used if phone call interrupts playback
    private int pausedByCall = -1;
    // Headset saving, used for headset plugged and unplugged events
    private boolean headsetSeen = false;
    /**
     * Stays false until the first plug-in broadcast, so that first plug-in event only records
     * state and never resumes playback.
     */
    private boolean headsetConnected = false;
    // Session saving, used to see if the playback session was already set up
    private int sessionState = -1;

    //Check click continuously on notification
    private volatile int countdown = 0;
    /**
     * Kept so a new countdown starts only after the previous thread has finished.
     */
    private Thread countdownThread;
    /**
     * Volatile because the countdown thread clears it while the main thread sets it.
     */
    private volatile boolean countdownRunning = true;

    /**
     * LockScreen
     **/
    private MP12LockScreenMP12View lockScreenView;
    private LayoutParams lockScreenParams;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Only system services and the empty playlist are set up here; receivers, listeners and
        // the notification wait for the first playSong.
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        playlist = new ArrayList<Song>();
        notificationManager = NotificationManagerCompat.from(this);
        // Routes track completion to onPlaybackComplete so the playlist keeps advancing.
        MusicPlayer.getInstance().setCompletionListener(this);
        // The effects attach to the player's audio session id, so they are rebuilt once the player
        // reports it is prepared.
        MusicPlayer.getInstance().setPreparedListener(new MusicPlayer.PlaybackStartListener() {

            @Override
            public void onPrepared() {
                // Releasing the previous instances first means only one set of effect engines is
                // held at a time.
                if (equalizer != null) {
                    equalizer.release();
                }
                if (bassBoost != null) {
                    bassBoost.release();
                }
                if (presetReverb != null) {
                    presetReverb.release();
                }
                initAudioEffects();
            }
        });
        telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);

    }

    /**
     * @brief Method for enabling or disabling screen off notifier
     */
    private void setScreenOffReceiverEnabled(boolean enabled) {
        // Registration happens only when sessionState is -1 in playSong, so the receiver is not
        // added twice in one session.
        if (enabled) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
        } else {
            if (screenOffReceiver != null) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is caught here so cleanup can be run more than once.
                try {
                    unregisterReceiver(screenOffReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @brief Method for enabling or disabling headset plugger
     */
    private void setHeadsetReceiverEnabled(boolean enabled) {
        if (enabled) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, filter);
        } else {
            if (headsetReceiver != null) {
                // Same guard as the screen-off receiver: cleanup may run when the receiver was
                // never registered.
                try {
                    unregisterReceiver(headsetReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Screen off receiver, which will reenable the lock screen if the screen is switched off
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is turned into a start intent, so the lock screen check and display
            // run through onStartCommand rather than in the receiver.
            if (context != null) {
                String intentAction = intent.getAction();
                if (intentAction.equals(Intent.ACTION_SCREEN_OFF)) {

                    //Create intent here and send it to the service, which will in turn reenable the lockscreen
                    Intent i = new Intent();
                    i.setClass(context, ServiceMediaMP12.class);
                    i.setAction(Intent.ACTION_SCREEN_OFF);
                    startService(i);
                }
            }
        }
    };

    /**
     * @brief Method for showing the lock screen view as an overlay over the current view
     */
    private void showLockScreen() {
        try {
            // A null window token means the view is not attached, so each screen-off creates and
            // adds at most one overlay instead of stacking them.
            if (lockScreenView == null || lockScreenView.getWindowToken() == null) {
                lockScreenView = new MP12LockScreenMP12View(this, this);
                lockScreenView.setOnListenerLockScreenView(new MP12LockScreenMP12View.LockScreenListener() {

                    @Override
                    public void onUnlock() {
                        // Unlocking detaches the view; the next screen-off then sees a null window
                        // token and builds a fresh one.
                        windowManager.removeView(lockScreenView);
                    }
                });
                lockScreenParams = new LayoutParams();
                lockScreenParams.width = LayoutParams.MATCH_PARENT;
                lockScreenParams.height = LayoutParams.MATCH_PARENT;
                lockScreenParams.gravity = Gravity.CENTER;
                // A full-screen system-level window is used so the view can sit above other apps.
                lockScreenParams.type = LayoutParams.TYPE_SYSTEM_ERROR;

                // SHOW_WHEN_LOCKED and DISMISS_KEYGUARD let the overlay appear over the keyguard,
                // while NOT_TOUCH_MODAL lets touches outside the window pass to windows behind it.
                lockScreenParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | LayoutParams.FLAG_FULLSCREEN
                        | LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | LayoutParams.FLAG_DISMISS_KEYGUARD;

                lockScreenParams.format = PixelFormat.TRANSPARENT;
                // Hides the navigation bar in sticky immersive mode so the overlay covers the
                // whole screen.
                lockScreenView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                windowManager.addView(lockScreenView, lockScreenParams);
            }

        } catch (Exception e) {
            // Failures such as a refused window type are only logged, so playback is not
            // interrupted.
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart of a sticky service, skips every branch and
        // returns START_NOT_STICKY.
        if (intent != null) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // The overlay is shown only when the lock screen setting is on.
                if (AppSettings.getInstance(ServiceMediaMP12.this).isLockScreen(ServiceMediaMP12.this)) {
                    showLockScreen();
                }
            } else if ("com.garvora.ios12.imusic.play_noti".equals(intent.getAction())) {
                // Notification buttons act only after playSong has set playState to 1; after the
                // close action sets it to 2, later taps are ignored.
                if (playState == 1) {
                    togglePlayPause();
                }
            } else if ("com.garvora.ios12.imusic.stopforeground".equals(intent.getAction())) {
                // Resetting sessionState to -1 and both headset flags makes the next playSong
                // register listeners and build the notification again from scratch.
                playState = 2;
                headsetSeen = false;
                headsetConnected = false;
                sessionState = -1;
                playlist.clear();
                // Cleanup runs before stopService so receivers and listeners are removed while the
                // service object is still alive.
                stopAndCleanup();
                stopService(intent);
            } else if ("com.garvora.ios12.imusic.next_noti".equals(intent.getAction())) {
                if (playState == 1) {
                    playNext();
                }
            } else if ("com.garvora.ios12.imusic.prev_noti".equals(intent.getAction())) {
                if (playState == 1) {
                    playPrevious();
                }
            } else {
                // Any other action is treated as a request to play; missing extras make getExtras
                // return null, and the resulting exception is swallowed so nothing plays.
                try {
                    playType = intent.getIntExtra("KEY_TYPE", -1);
                    currentSong = (Song) intent.getExtras().getSerializable("KEY_CURRENT_SONG");
                    if (currentSong != null) {
                        playSong(currentSong);
                    }
                } catch (Exception e) {
                }
            }

            // Any non-null intent makes the service sticky, including the close action.
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    /**
     * Both effects are enabled here; -1 for either level selects the built-in defaults below. Any
     * failure, such as a null effect when creation failed, is caught and logged.
     */
    public void applyEffects(int bassLevel, int reverbLevel) {
        try {
            bassBoost.setEnabled(true);
            BassBoost.Settings properties = bassBoost.getProperties();
            // The settings are copied through their string form, so only strength changes and the
            // other properties keep their current values.
            BassBoost.Settings settings = new BassBoost.Settings(properties.toString());
            if (bassLevel == -1) {
                // With bassLevel -1 the strength falls back to 52, the same value initAudioEffects
                // starts with; BassBoost strength runs from 0 to 1000.
                settings.strength = 52;
            } else {
                settings.strength = (short) bassLevel;
            }

            bassBoost.setProperties(settings);
            MusicPlayer.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

            if (reverbLevel == -1) {
                // With reverbLevel -1 the reverb gets PRESET_NONE, so enabling it adds no
                // reverberation; any other value is cast to a preset number.
                presetReverb.setPreset(PresetReverb.PRESET_NONE);
            } else {
                presetReverb.setPreset((short) reverbLevel);
            }
            presetReverb.setEnabled(true);
            MusicPlayer.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bass and reverb levels from AppSettings and the equalizer state saved as JSON in
     * preferences, then applies them to the effects built by initAudioEffects.
     */
    public void loadEqualizer() {
        int bassLevel = AppSettings.getInstance(this).getBassLevel(this);
        int reverbLevel = AppSettings.getInstance(this).getReverbLevel(this);
        final String preferenceFileName = "name_share_equalizer";
        final String keyEqualizerSettings = "key_equalizer";
        SharedPreferences preferences = getSharedPreferences(preferenceFileName, MODE_PRIVATE);
        String lastEqualizerSettings = preferences.getString(keyEqualizerSettings, "");

        try {
            // With no saved JSON the method returns early, so applyEffects is skipped and bass
            // boost and reverb stay disabled as initAudioEffects left them.
            if (!lastEqualizerSettings.equals("")) {
                Type type = new TypeToken<EqualizerState>() {
                }.getType();
                equalizerSettings = new Gson().fromJson(lastEqualizerSettings, type);
                // When the saved state's enabled flag is false, the stored preset index is applied
                // instead of custom band levels.
                if (!equalizerSettings.getEnabled()) {
                    equalizer.usePreset((short) equalizerSettings.getPreset());
                } else {
                    short bands = equalizer.getNumberOfBands();

                    final short minEqualizer = equalizer.getBandLevelRange()[0];
                    final short maxEqualizer = equalizer.getBandLevelRange()[1];
                    // Exactly five band levels are set, for bands 0 to 4; an exception from a band
                    // the device lacks is caught below and also skips applyEffects.
                    equalizer.setBandLevel((short) 0, equalizerSettings.getBandOne());
                    equalizer.setBandLevel((short) 1, equalizerSettings.getBandTwo());
                    equalizer.setBandLevel((short) 2, equalizerSettings.getBandThree());
                    equalizer.setBandLevel((short) 3, equalizerSettings.getBandFour());
                    equalizer.setBandLevel((short) 4, equalizerSettings.getBandFive());
                }
                // Bass and reverb are applied only after the equalizer succeeds, because an
                // exception above jumps past this call.
                applyEffects(bassLevel, reverbLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAudioEffects() {
        try {
            // Priority 0 with the player's current audio session ties each effect to this track's
            // output only.
            equalizer = new Equalizer(0, MusicPlayer.getInstance().getMediaPlayer().getAudioSessionId());
            equalizer.setEnabled(true);

            bassBoost = new BassBoost(0, MusicPlayer.getInstance().getMediaPlayer().getAudioSessionId());
            // Bass boost and reverb start disabled with neutral settings; only applyEffects,
            // reached through loadEqualizer with saved settings, enables them.
            bassBoost.setEnabled(false);
            BassBoost.Settings properties = bassBoost.getProperties();
            BassBoost.Settings settings = new BassBoost.Settings(properties.toString());
            settings.strength = 52;
            bassBoost.setProperties(settings);
            MusicPlayer.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

            presetReverb = new PresetReverb(0, MusicPlayer.getInstance().getMediaPlayer().getAudioSessionId());
            // PRESET_NONE keeps the reverb silent until a saved level is applied.
            presetReverb.setPreset(PresetReverb.PRESET_NONE);
            presetReverb.setEnabled(false);
            MusicPlayer.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if creating an effect failed; loadEqualizer catches its own errors, so a
        // missing effect only means settings are not restored.
        loadEqualizer();
    }

    /**
     * Tears down everything playSong set up, then stops the foreground state, the service and the
     * player, and removes notification 30.
     */
    public void stopAndCleanup() {
        setScreenOffReceiverEnabled(false);
        setHeadsetReceiverEnabled(false);
        // The view is removed only while attached; removing a detached view from WindowManager
        // throws.
        if ((lockScreenView != null)
                && (lockScreenView.getWindowToken() != null)
                && windowManager != null) {
            windowManager.removeView(lockScreenView);
        }

        if (telephonyManager != null) {
            // LISTEN_NONE stops call-state callbacks, so a later call cannot resume a stopped
            // player.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        Intent intent = new Intent(this, ServiceMediaMP12.class);
        stopService(intent);

        Intent i = new Intent();
        i.setAction("com.garvora.ios12.imusic.fore_service");
        // Tells listeners of this action that the foreground service is ending.
        sendBroadcast(i);
        // Passing true removes the foreground notification together with the foreground state.
        stopForeground(true);
        this.stopSelf();

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(getPackageName());
        MusicPlayer.getInstance().stop();
        // Uses the same id 30 as every startForeground call, so the player notification is the one
        // removed.
        notificationManager.cancel(30);
    }

    /**
     * Loads the next song, wrapping from the last index to 0, and then opens a roughly 0.5 second
     * window in which further calls only extend the window without skipping again.
     */
    public void playNext() {
        try {
            if (countdown == 0) {
                // In shuffle mode 3, unless repeat mode is 1, a random index is picked first and
                // the step below still moves one past it: with five songs, a pick of 2 plays song
                // 3, and a pick of 4 wraps to song 0.
                if ((shuffleMode == 3) && repeatMode != 1) {
                    chooseRandomSong();
                }
                // An index of -1, which advanceTrack produces in repeat mode from index 0, is not
                // the last index, so the else branch raises it back to 0.
                if (playlistIndex == (playlist.size() - 1)) {
                    loadSongInPlayer(playlist.get(0));
                    playlistIndex = 0;
                } else {
                    playlistIndex++;
                    loadSongInPlayer(playlist.get(playlistIndex));
                }
                pauseState = 0;
                // Both notification sizes show the pause icon because a new track always starts
                // playing, matching pauseState 0 above.
                notificationView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
                notificationSmallView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
                // Read after the index update so the notification and broadcast describe the song
                // just loaded.
                Song song = playlist.get(playlistIndex);
                updateContentIntent();
                updateNotification(song);

                //Send broadcast to Activity to update the information of this song
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                i.setAction("com.garvora.ios12.imusic.next");
                bundle.putSerializable("next", song);
                i.putExtras(bundle);
                // The broadcast carries the new song under the extra key "next" for any receiver
                // of this action.
                sendBroadcast(i);

            }
            //Continously tapping checking algorithm
            if (countdown == 0) {
                // The last thread may still clear countdownRunning after it is set here, so it
                // ends first.
                if (countdownThread != null) countdownThread.join();
                // 50 steps of 10 ms each give a window of about 0.5 seconds before the next call
                // can change tracks.
                countdown = 50;
                countdownRunning = true;
                // The thread counts countdown down to 0 and then clears countdownRunning, which
                // reopens the track-change branch.
                countdownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (countdownRunning) {
                            if (countdown != 0) {
                                countdown--;
                                try {
                                    Thread.sleep(10L);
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
            } else if (countdownThread != null) {
                // A call during an open window resets the count to 50, so rapid taps keep
                // extending the window and only the first one changes track.
                countdown = 50;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of playNext moving backwards, with the same 0.5 second repeat-tap window but no
     * shuffle step.
     */
    public void playPrevious() {
        try {
            if (countdown == 0) {
                // From index 0 it wraps to the last song: with four songs, index 0 becomes 3.
                if (playlistIndex == 0) {
                    loadSongInPlayer(playlist.get(playlist.size() - 1));
                    playlistIndex = playlist.size() - 1;
                } else {
                    playlistIndex--;
                    loadSongInPlayer(playlist.get(playlistIndex));
                }
                pauseState = 0;
                notificationView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
                notificationSmallView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
                Song song = playlist.get(playlistIndex);
                updateContentIntent();
                updateNotification(song);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setAction("com.garvora.ios12.imusic.prev");
                bundle.putSerializable("prev", song);
                intent.putExtras(bundle);
                // The previous song travels under the extra key "prev".
                sendBroadcast(intent);
            }

            //Continously tapping checking algorithm
            if (countdown == 0) {
                // The last thread may still clear countdownRunning after it is set here, so it
                // ends first.
                if (countdownThread != null) countdownThread.join();
                // Same countdown as in playNext: 50 steps of 10 ms, about 0.5 seconds.
                countdown = 50;
                countdownRunning = true;
                countdownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (countdownRunning) {
                            if (countdown != 0) {
                                countdown--;
                                try {
                                    Thread.sleep(10L);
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
            } else if (countdownThread != null) {
                // Repeat taps inside the window only restart the count.
                countdown = 50;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Entry point for a new song; the first call of a session also sets up receivers, the call
     * listener and the notification.
     */
    public void playSong(Song song) {
        try {
            // Setting playState to 1 first enables the notification actions and the call and
            // headset handlers.
            playState = 1;
            loadSongInPlayer(song);
            // sessionState keeps this setup to once per session; the close action resets it to -1.
            if (sessionState == -1) {
                // Start screen off and headset receivers
                setScreenOffReceiverEnabled(true);

                setHeadsetReceiverEnabled(true);
                if (telephonyManager != null) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
                // Must run before the icon updates below, which need the RemoteViews it creates;
                // otherwise a NullPointerException is caught and the broadcast is skipped.
                buildNotification(song);
                sessionState = 1;
            }
            notificationView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
            notificationSmallView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
            updateNotification(song);
            //Send broadcast to Activity to update the information of this song
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setAction("com.garvora.ios12.imusic.clicksong");
            bundle.putSerializable("CLICK_ITEM_SONG", song);
            intent.putExtras(bundle);
            // The broadcast uses the same action and key for every explicitly chosen song.
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Flips between pause and resume using pauseState as the source of truth, then reposts the
     * notification so the play or pause icon shows the new state.
     */
    public void togglePlayPause() {
        try {
            // pauseState 0 means playing, so this branch pauses and shows the play icon.
            if (pauseState == 0) {
                MusicPlayer.getInstance().pause();
                pauseState = 1;
                notificationView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_play_gray_mp12);
                notificationSmallView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_play_gray_mp12);
                //update the notification
                startForeground(30, notification);

            } else {
                pauseState = 0;
                MusicPlayer.getInstance().resume();
                notificationView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
                notificationSmallView.setImageViewResource(R.id.btnImagePlayMP12, R.drawable.ic_pause_gray_mp12);
                //update the notification
                startForeground(30, notification);
            }
            Intent intent = new Intent();
            intent.setAction("com.garvora.ios12.imusic.play");
            // The broadcast has no extras; receivers can read the static pauseState for the new
            // state.
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder, but all of them return this same service instance.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        /**
         * Gives same-process clients direct access to methods such as setPlaylist and playSong.
         */
        public ServiceMediaMP12 getService() {
            return ServiceMediaMP12.this;
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the listener teardown from stopAndCleanup so a service destroyed by other means
        // does not keep receivers or call callbacks.
        setScreenOffReceiverEnabled(false);
        setHeadsetReceiverEnabled(false);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void loadSongInPlayer(Song song) {
        // State -1 is handled by playing directly; in any other state the current track is stopped
        // before the new one starts.
        if (MusicPlayer.getInstance().getState() == -1) {
            MusicPlayer.getInstance().play(song);
        } else {
            MusicPlayer.getInstance().stop();
            MusicPlayer.getInstance().play(song);
        }
    }

    private void updateNotification(final Song song) {
        try {
            // Text is set on both notification sizes before the async image load, so the repost at
            // the end shows the new title and artist immediately.
            notificationView.setTextViewText(R.id.txt_name_no, song.getTitle());
            notificationView.setTextViewText(R.id.txt_artist_no, song.getArtist());
            notificationSmallView.setTextViewText(R.id.txt_name_no, song.getTitle());
            notificationSmallView.setTextViewText(R.id.txt_artist_no, song.getArtist());

            // Glide loads the cover art as a bitmap in the background; the callbacks below put it,
            // or the error drawable, into both views and post the notification again.
            Glide.with(this)
                    .load(song.getImagePath())
                    .asBitmap()
                    .error(R.drawable.ic_error_song_mp12)
                    .listener(new RequestListener<String, Bitmap>() {
                        // Returning true marks the failure as handled, so Glide does not apply its
                        // own error image to the target; the error drawable is set here instead.
                        @Override public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            notificationView.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_mp12);
                            notificationSmallView.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_mp12);
                            startForeground(30, notification);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets the bitmap continue on to the SimpleTarget
                            // below.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Both sizes get the same bitmap, then the notification is posted
                            // again so the art appears.
                            notificationView.setImageViewBitmap(R.id.img_avatar_notification, resource);
                            notificationSmallView.setImageViewBitmap(R.id.img_avatar_notification, resource);
                            startForeground(30, notification);
                        }
                    });

            // Posts the text changes right away without waiting for the image.
            startForeground(30, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Points a tap on the notification body at MainMPOS12Activity with KEY_FROM_SERVICE set to 1.
     */
    private void updateContentIntent() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_FROM_SERVICE", 1);
        intent.putExtras(bundle);
        intent.setClass(this, MainMPOS12Activity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing activity instance rather than stacking
        // a new one, and NEW_TASK is required when starting an activity from a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of any matching pending intent with request code
        // 0 instead of creating a new one.
        contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
    }

    @SuppressWarnings("deprecation")
    public void buildNotification(Song song) {
        // Two layouts are used: the small one as the normal content and the large one as the
        // expanded view.
        notificationView = new RemoteViews(this.getPackageName(), R.layout.custom_notification_mp12);
        notificationSmallView = new RemoteViews(this.getPackageName(), R.layout.custom_notification_small_mp12);
        notificationBuilder = new NotificationCompat.Builder(this);

        updateContentIntent();

        Intent prevIntent = new Intent();
        prevIntent.setClass(this, ServiceMediaMP12.class);
        prevIntent.setAction("com.garvora.ios12.imusic.prev_noti");
        // All four pending intents share request code 0 but have different actions, so the system
        // keeps them as separate intents.
        PendingIntent prevPendingIntent = PendingIntent.getService(this, 0, prevIntent, 0);

        Intent playIntent = new Intent();
        playIntent.setClass(this, ServiceMediaMP12.class);
        playIntent.setAction("com.garvora.ios12.imusic.play_noti");
        PendingIntent playPendingIntent = PendingIntent.getService(this, 0, playIntent, 0);

        Intent nextIntent = new Intent();
        nextIntent.setClass(this, ServiceMediaMP12.class);
        nextIntent.setAction("com.garvora.ios12.imusic.next_noti");
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, 0);

        Intent stopforegroundIntent = new Intent();
        stopforegroundIntent.setClass(this, ServiceMediaMP12.class);
        stopforegroundIntent.setAction("com.garvora.ios12.imusic.stopforeground");
        PendingIntent stopforegroundPendingIntent = PendingIntent.getService(this, 0, stopforegroundIntent, 0);

        notificationView.setOnClickPendingIntent(R.id.btnImagePrevMP12, prevPendingIntent);
        notificationView.setOnClickPendingIntent(R.id.btnImagePlayMP12, playPendingIntent);
        notificationView.setOnClickPendingIntent(R.id.btnImageNextMP12, nextPendingIntent);
        // The close button sends the stopforeground action, which ends the whole service.
        notificationView.setOnClickPendingIntent(R.id.imgCloseMP12, stopforegroundPendingIntent);

        notificationSmallView.setOnClickPendingIntent(R.id.btnImagePrevMP12, prevPendingIntent);
        notificationSmallView.setOnClickPendingIntent(R.id.btnImagePlayMP12, playPendingIntent);
        notificationSmallView.setOnClickPendingIntent(R.id.btnImageNextMP12, nextPendingIntent);
        notificationSmallView.setOnClickPendingIntent(R.id.imgCloseMP12, stopforegroundPendingIntent);

        notificationBuilder.setSmallIcon(R.drawable.icon_min_mp12);
        notificationBuilder.setContent(notificationSmallView);
        notificationBuilder.setCustomBigContentView(notificationView);
        notificationBuilder.setContentIntent(contentIntent);
        notification = notificationBuilder.build();
        // Swiping the notification away sends the same stopforeground action as the close button.
        notification.deleteIntent = stopforegroundPendingIntent;
        // Fills in the text and art and posts the notification in the foreground for the first
        // time.
        updateNotification(song);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    /**
     * @brief OnPlaybackCompleteListener Method
     */
    @Override
    public void onPlaybackComplete() {
        // advanceTrack adjusts the index first and playNext then steps once: in repeat mode, index
        // 3 drops to 2 and playNext loads index 3 again, so the same song replays.
        advanceTrack();
        playNext();
    }

    /**
     * @brief Choose a random song
     */
    public void chooseRandomSong() {
        Random random = new Random();
        // An empty playlist leaves the index unchanged.
        if (playlist.size() != 0) {
            if (playlist.size() == 1) {
                playlistIndex = 0;
            } else {
                // nextInt returns 0 to size-1, and the current song may be picked again.
                playlistIndex = random.nextInt(playlist.size());
            }
        }
    }

    /**
     * @brief Advance play index in playlist
     */
    public void advanceTrack() {
        // Reads modes from AppSettings; this local shuffleMode hides the static field of the same
        // name.
        int shuffleMode = AppSettings.getInstance(this).getShuffleMode(this);
        if (AppSettings.getInstance(this).getRepeatMode(this) == 1) {
            // Decrementing cancels the increment in playNext, so repeat mode 1 replays the current
            // song.
            playlistIndex--;
        } else if (shuffleMode == 3) {
            chooseRandomSong();
        }
    }

    public void setPlaylist(ArrayList<Song> playlist) {
        // Keeps the reference, so later changes to the caller's list are seen here.
        this.playlist = playlist;
    }

    public ArrayList<Song> getPlaylist() {
        return playlist;
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only ringing and idle are handled; answering the call changes nothing, so music
            // stays paused until the call ends.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // If music is playing pause it and make sure to save that is
                // was playing and be phone paused
                if ((playState == 1) && (pauseState == 0)) {
                    // Sets 0 to record that the call caused the pause, so only that pause is
                    // undone later.
                    pausedByCall = 0;
                    togglePlayPause();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // If music was paused by phone earlier, start it again
                if ((playState == 1)
                        && (pauseState == 1)
                        && (pausedByCall == 0)) {
                    // Cleared before resuming, so a later user pause is not undone by the next
                    // idle event.
                    pausedByCall = -1;
                    togglePlayPause();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String intentAction = intent.getAction();

            if (intentAction.equals(Intent.ACTION_HEADSET_PLUG)) {
                // The state extra is 0 for unplugged and 1 for plugged; any other value is
                // ignored.
                switch (intent.getIntExtra("state", -1)) {
                    case 0:
                        //If headset was plugged out
                        boolean is_disconnect = AppSettings.getInstance(ServiceMediaMP12.this)
                                .isDisconnect(ServiceMediaMP12.this);
                        // ACTION_HEADSET_PLUG is a sticky broadcast delivered at registration, so
                        // the first unplugged event only sets headsetSeen and does not pause.
                        if (headsetSeen) {
                            if ((playState == 1)
                                    && (pauseState == 0) && is_disconnect) {
                                togglePlayPause();
                            }
                        }
                        // Set on every unplug so each later one can pause when the disconnect
                        // setting is on.
                        headsetSeen = true;
                        break;

                    case 1:
                        //If headset was plugged in
                        boolean is_connect = AppSettings.getInstance(ServiceMediaMP12.this).isConnect(ServiceMediaMP12.this);
                        if ((playState == 1)
                                && (pauseState == 1)) {
                            // Resumes only after an earlier plug-in has been seen, so the sticky
                            // plug-in delivered at registration never starts playback.
                            if (headsetConnected) {
                                if (is_connect) {
                                    togglePlayPause();
                                }
                            }
                        }
                        headsetSeen = true;
                        // headsetConnected is never cleared on unplug, so every later plug-in can
                        // resume a paused song when the connect setting is on.
                        headsetConnected = true;
                        break;

                    default:
                        break;
                }
            }
        }
    };

}
