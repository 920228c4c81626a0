/*
 * Tests the audio effects and the sleep timer while a song plays. The equalizer tab's bands, bass
 * and 3D knobs and preset spinner must reach the service's static equalizer, bassBoost and
 * presetReverb. Equalizer state stored as Gson JSON under "name_share_equalizer" must be applied
 * when playback starts, and the next song must replace and release the last song's effects. setUp
 * launches the main activity, and each test starts playback with play() before touching effects,
 * because the effect fields are checked only after playback has begun. settle() pumps service
 * starts and the main looper between steps.
 */
package com.garvora.ios12.imusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.activity.PlayMPOS12MP12ActivityAppBar;
import com.garvora.ios12.imusic.equalizer.EqualizerState;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.google.gson.Gson;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private MainMPOS12Activity main;

    @Before
    public void setUp() {
        Device.start();
        main = Device.launch();
    }

    /** Runs what is posted and started without moving the clock (the songs last about a second). */
    private static void settle() {
        // Two rounds, so that work posted while service starts are delivered, and any start that
        // work asks for, also runs before the test goes on.
        for (int i = 0; i < 2; i++) {
            Device.deliverServiceStarts();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void play() {
        ArrayList<Song> songs = SongLoader.loadAllSongs(main);
        // Plays the first loaded song with the whole library as its queue.
        main.onSongListAction(songs.get(0), 0, "TYPE_ALBUM_SONG", 0, songs);
        settle();
    }

    /** Draws a view as the hardware renderer does, on a canvas of its own size (Robolectric draws none). */
    private static void draw(View v) {
        // The bitmap takes the view's own width and height. Bitmap.createBitmap throws for a zero
        // width or height, so the view must already be laid out.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Feeds x,y pairs as one gesture, all stamped with the same time: the first pair is DOWN, the
     * last is UP and the rest are MOVE. Six values give DOWN, MOVE, UP; four give DOWN, UP. With
     * only two values, the i == 0 check wins and no UP is sent.
     */
    private static void touch(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
    }

    /** The equalizer tab switches custom bands on and off, and its band, bass and 3D controls and presets reach the service's effects. */
    @Test
    public void equalizerDrivesTheServiceEffects() {
        play();
        main.findViewById(R.id.rbPlaylistMP12).performClick();
        settle();
        // The 3600 Hz seek bar is equalizer band index 3, which the tests call band 4. It stays
        // disabled until custom bands are switched on.
        View band4 = main.findViewById(R.id.sb3600hzMP12);
        assertFalse(band4.isEnabled());
        main.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertTrue(band4.isEnabled());
        // A press and release a quarter of the way down the bar sets band index 3 to 750.
        touch(band4, 5, band4.getHeight() / 4f, 5, band4.getHeight() / 4f);
        assertEquals(750, ServiceMediaMP12.equalizer.getBandLevel((short) 3));
        View bass = main.findViewById(R.id.controllerBass), threeD = main.findViewById(R.id.controller3D);
        for (View knob : new View[]{bass, threeD}) {
            draw(knob);
            float cx = knob.getWidth() / 2f, cy = knob.getHeight() / 2f;
            // Each knob is drawn first so it has its geometry, then dragged from 40 px below its
            // centre to 40 px left of it, a quarter turn. That gives a bass strength of 368 and
            // reverb preset 2.
            touch(knob, cx, cy + 40, cx - 40, cy, cx - 40, cy);
        }
        assertEquals(368, ServiceMediaMP12.bassBoost.getRoundedStrength());
        assertEquals(2, ServiceMediaMP12.presetReverb.getPreset());
        main.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertFalse(band4.isEnabled());
        ((Spinner) main.findViewById(R.id.spinnerPreset)).setSelection(2);
        settle();
        assertEquals(2, ServiceMediaMP12.equalizer.getCurrentPreset());
        // The state is read back from preferences only after leaving the tab for the library.
        main.findViewById(R.id.rbLibraryMP12).performClick();
        settle();
        EqualizerState saved = new Gson().fromJson(main.getSharedPreferences("name_share_equalizer", 0).getString("key_equalizer", ""), EqualizerState.class);
        // Enabled false means preset mode. Band four keeps the 750 set earlier even though presets
        // now rule.
        assertEquals("preset mode, preset 2, band 4 kept", "false 2 750", saved.getEnabled() + " " + saved.getPreset() + " " + saved.getBandFour());
        assertEquals(368, AppSettings.getInstance(main).getBassLevel(main));
    }

    /** The service sets each of the five bands, band 4 (index 3) included, from its own stored level. */
    @Test
    public void storedBandsReachTheEqualizerOnPlay() {
        EqualizerState state = new EqualizerState(true, 0);
        // Each band gets a different level, one of them negative, so a band loaded from the wrong
        // slot would show in the array compared below.
        state.setBandOne((short) -300);
        state.setBandTwo((short) 100);
        state.setBandThree((short) 200);
        state.setBandFour((short) -600);
        state.setBandFive((short) 900);
        main.getSharedPreferences("name_share_equalizer", 0).edit().putString("key_equalizer", new Gson().toJson(state)).commit();
        play();
        short[] levels = new short[5];
        for (short b = 0; b < 5; b++) levels[b] = ServiceMediaMP12.equalizer.getBandLevel(b);
        assertArrayEquals(new short[]{-300, 100, 200, -600, 900}, levels);
    }

    /** The next song's equalizer, bass boost and reverb replace the last song's, which are released; the saved bass level holds. */
    @Test
    public void nextSongReleasesTheLastSongsEffects() {
        main.getSharedPreferences("name_share_equalizer", 0).edit().putString("key_equalizer", new Gson().toJson(new EqualizerState(false, 1))).commit();
        AppSettings.getInstance(main).setBassLevel(main, 500);
        play();
        // References to the first song's effects, kept so they can be checked after the switch.
        AudioEffect[] first = {ServiceMediaMP12.equalizer, ServiceMediaMP12.bassBoost, ServiceMediaMP12.presetReverb};
        Device.service.playNext();
        settle();
        // AudioEffect throws IllegalStateException on use once released, so every call must throw
        // for all three old effects.
        for (AudioEffect effect : first) assertThrows(IllegalStateException.class, effect::getEnabled);
        // The new bass boost is built from the stored level of 500, not left at a default.
        assertEquals(500, ServiceMediaMP12.bassBoost.getRoundedStrength());
    }

    /** The player's "more" sheet opens the sleep timer; the time picked sets an alarm, and when it fires playback stops. */
    @Test
    public void sleepTimerStopsPlayback() {
        play();
        main.findViewById(R.id.relative_layout).performClick();
        // Robolectric records started activities without launching them, so the player is built
        // from the recorded intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        PlayMPOS12MP12ActivityAppBar player = Robolectric.buildActivity(PlayMPOS12MP12ActivityAppBar.class, open).setup().get();
        settle();
        player.findViewById(R.id.imgMorePlayMP12).performClick();
        // The more sheet's row with this id is the clock row that opens the timer dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeRemoveMP12).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        settle();
        WheelView wheel = timer.findViewById(R.id.wheelPicker);
        // Item 0 is OFF and item i is 5·i minutes, so item 1 is 5 and item 24 is 120.
        assertEquals("the clock row opens the timer", "OFF 5 120", wheel.getItems().get(0) + " " + wheel.getItems().get(1) + " " + wheel.getItems().get(24));
        // Dragging left by just over a fifth of the wheel's width, at its vertical middle, settles
        // on the 5-minute item, as the alarm check below confirms.
        float step = wheel.getWidth() / 5f + 1, y = wheel.getHeight() / 2f;
        touch(wheel, 2 * step, y, step, y, step, y);
        timer.findViewById(R.id.set_button).performClick();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The trigger time must be about 300,000 ms from now, allowing 10 s either way.
        assertEquals("5 minutes ahead", 5 * 60_000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 10_000);
        // Firing the alarm delivers its pending intent, and settle then lets the service react.
        shadowOf(alarms).fireAlarm(alarm);
        settle();
        assertEquals("session closed", 2, ServiceMediaMP12.playState);
        assertEquals("player stopped", -1, MusicPlayer.getInstance().getState());
        assertTrue("player screen closed", player.isFinishing());
    }
}
