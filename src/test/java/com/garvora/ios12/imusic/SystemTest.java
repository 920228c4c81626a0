/*
 * Drives what reaches playback from outside the screens: turning the screen off (the lock-screen
 * window), the foreground notification's buttons and tap, headset button and plug broadcasts, and
 * back on the main screen. setUp launches the main activity and plays the first song, so every
 * test starts with Autumn Leaves playing and a notification posted. The helpers inflate the
 * notification's big view to click its buttons, find the lock view among the window manager's
 * added views, and clear the service's skip guard through reflection so that a second skip counts.
 */
package com.garvora.ios12.imusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.activity.PlayMPOS12MP12ActivityAppBar;
import com.garvora.ios12.imusic.broadcast.HeadsetMP12BroadcastReceiver;
import com.garvora.ios12.imusic.customview.view_manager.MP12LockScreenMP12View;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import standin.Device;

/** The songs last about a second, so these steps run what is posted without moving the clock, unless a step needs time. */
@RunWith(RobolectricTestRunner.class)
public class SystemTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainMPOS12Activity main;

    @Before
    public void setUp() {
        Device.start();
        main = Device.launch();
        ArrayList<Song> songs = SongLoader.loadAllSongs(main);
        main.onSongListAction(songs.get(0), 0, "TYPE_ALBUM_SONG", 0, songs);
        settle();
    }

    private static void settle() {
        for (int i = 0; i < 2; i++) {
            Device.deliverServiceStarts();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String playing() {
        // State 0 is reported as playing, and any other state as paused.
        return MusicPlayer.getInstance().getCurrentSong().getTitle() + (MusicPlayer.getInstance().getState() == 0 ? " playing" : " paused");
    }

    /** The service ignores a second skip within 500 ms, counted down by a real-time thread: end that wait at once. */
    private static void lapseSkipGuard() throws InterruptedException {
        // The running flag is cleared first so the countdown thread stops. It is joined before the
        // count is zeroed so that it cannot write countdown afterwards. The field names must match
        // the service's private fields.
        ReflectionHelpers.setField(Device.service, "countdownRunning", false);
        ReflectionHelpers.<Thread>getField(Device.service, "countdownThread").join();
        ReflectionHelpers.setField(Device.service, "countdown", 0);
    }

    private View notificationView() {
        Notification n = shadowOf(Device.service).getLastForegroundNotification();
        // Applying the RemoteViews onto a throwaway parent inflates real views. Clicking one of
        // them sends its pending intent, which settle then delivers.
        return n.bigContentView.apply(app, new FrameLayout(app));
    }

    private void tapNotification(int button) {
        notificationView().findViewById(button).performClick();
        settle();
    }

    private MP12LockScreenMP12View screenOff() {
        // Searches the views the service's window manager has added. Returns null if no lock view
        // was shown.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(Device.service.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v instanceof MP12LockScreenMP12View) return (MP12LockScreenMP12View) v;
        return null;
    }

    /** When the screen goes off during playback, the lock-screen player shows the song and controls it; its lock button unlocks and lets go of what it watched. */
    @Test
    public void lockScreenPlayerOnScreenOff() {
        MP12LockScreenMP12View lock = screenOff();
        assertEquals("Autumn Leaves", ((TextView) lock.findViewById(R.id.txtNameSongMP12)).getText().toString());
        lock.findViewById(R.id.imgPlaySongMP12).performClick();
        assertEquals("Autumn Leaves paused", playing());
        lock.findViewById(R.id.imageLockEnableMP12).performClick();
        settle();
        // A null window token means the view has been removed from its window.
        assertNull("unlocked", lock.getWindowToken());
        assertFalse("and switched off", AppSettings.getInstance(app).isLockScreen(app));
        // No content observers may remain on Settings.System.
        assertTrue("its volume observer released", shadowOf(lock.getContext().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    /** A completed swipe up on the lock screen calls onSwipeBack, which hides it (the setting stays on). */
    @Test
    public void lockScreenSwipeHidesIt() {
        MP12LockScreenMP12View lock = screenOff();
        // The swipe starts at 90% of the height and takes 8 moves 20 ms apart, each 10% higher
        // (0.8h down to 0.1h), then ends with UP at 0.1h at 200 ms.
        float x = lock.getWidth() / 2f, h = lock.getHeight();
        long t = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        for (int i = 1; i <= 8; i++) lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, h * (0.9f - 0.1f * i), 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
        // Unlike settle, this moves the clock a second, so that time-based work after the swipe
        // can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("hidden", lock.getWindowToken());
        assertTrue(AppSettings.getInstance(app).isLockScreen(app));
    }

    /** The notification's next, previous and play buttons drive the service, tapping it opens the player, and close ends the session. */
    @Test
    public void notificationControls() throws Exception {
        tapNotification(R.id.btnImageNextMP12);
        assertEquals("Blue River playing", playing());
        assertEquals("Blue River", ((TextView) notificationView().findViewById(R.id.txt_name_no)).getText().toString());
        // Next has just skipped, so without lapsing the guard the previous tap would fall within
        // the 500 ms window and be ignored.
        lapseSkipGuard();
        tapNotification(R.id.btnImagePrevMP12);
        assertEquals("Autumn Leaves playing", playing());
        tapNotification(R.id.btnImagePlayMP12);
        assertEquals("Autumn Leaves paused", playing());

        // Tapping the notification body starts the main activity. The rebuilt activity must then
        // go on to start the player screen.
        shadowOf(Device.service).getLastForegroundNotification().contentIntent.send();
        MainMPOS12Activity reopened = Robolectric.buildActivity(MainMPOS12Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(PlayMPOS12MP12ActivityAppBar.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());

        tapNotification(R.id.imgCloseMP12);
        assertEquals("session closed", 2, ServiceMediaMP12.playState);
        assertEquals("player stopped", -1, MusicPlayer.getInstance().getState());
        assertTrue("service stopped", shadowOf(Device.service).isStoppedBySelf());
        assertTrue("notification removed", shadowOf(Device.service).isForegroundStopped());
        assertEquals("mini player hidden", View.GONE, main.findViewById(R.id.relativeBelowMP12MP12).getVisibility());
    }

    /** Tapped while the main screen runs, the notification's body reaches it as a new intent, which opens the player. */
    @Test
    public void notificationOpensPlayerWhileAppRuns() throws Exception {
        shadowOf(Device.service).getLastForegroundNotification().contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // The tap intent carries FLAG_ACTIVITY_SINGLE_TOP, so a running main screen gets it
        // through onNewIntent instead of a new instance.
        assertNotEquals("the running screen is reused", 0, tap.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, tap);
        assertEquals(PlayMPOS12MP12ActivityAppBar.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each press is a DOWN and an UP headset-hook media button broadcast sent straight to the
     * headset receiver. After the presses the clock moves 600 ms, then settle runs what that
     * released.
     */
    private void press(int times) {
        for (int i = 0; i < times; i++)
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, HeadsetMP12BroadcastReceiver.class))
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    private void plug(int state) {
        // The "state" extra is 1 for plugged in and 0 for unplugged.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        settle();
    }

    /** One, two and three headset presses play/pause, skip forward and back; unplugging pauses and plugging in resumes. */
    @Test
    public void headsetButtonsAndPlug() throws Exception {
        plug(1);
        // The first plug event repeats the current state, so playback must go on unchanged.
        assertEquals("the plug state reported at registration changes nothing", "Autumn Leaves playing", playing());
        press(1);
        assertEquals("Autumn Leaves paused", playing());
        press(2);
        assertEquals("Blue River playing", playing());
        lapseSkipGuard();
        // The guard is lapsed first so that the triple press, a skip back, is not swallowed by the
        // double press's skip.
        press(3);
        assertEquals("Autumn Leaves playing", playing());
        plug(0);
        assertEquals("Autumn Leaves paused", playing());
        plug(1);
        assertEquals("Autumn Leaves playing", playing());
    }

    /** Back in a drill-down goes back; at the root it asks to exit, and yes closes the app (the service stops by close). */
    @Test
    public void exitDialogAtRoot() {
        // Category 3 is a drill-down below the root, so the first back only returns and shows no
        // dialog.
        main.onCategorySelected(3);
        settle();
        main.onBackPressed();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals(main.getString(R.string.app_name), shadowOf(exit).getTitle().toString());
        // The positive button on the exit dialog finishes the activity.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }
}
