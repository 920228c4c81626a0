/*
 * Robolectric tests that drive the main screen and the now-playing screen through taps, touch
 * events and direct service commands, then check the shadow MediaPlayer's state and data source,
 * the service's playlist and its static playlistIndex, and the texts on screen. Each test gets the
 * music directory from Device.start() and the main activity from Device.launch(). Time moves only
 * when idle advances the main looper, so timed steps in the app run only when a test idles long
 * enough. The static helpers at the bottom are also imported by PlayerScreenTest, so changing
 * their signatures affects both classes.
 */
package com.garvora.ios12.imusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.activity.PlayMPOS12MP12ActivityAppBar;
import com.garvora.ios12.imusic.fragment.LibraryFragmentMP12;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.manager.RecentSongsStore;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.model.SongRef;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Rebuilt before every test by setUp, so no activity state carries over between tests.
     */
    private MainMPOS12Activity main;
    /**
     * Directory returned by Device.start(); assertPlaying resolves expected file names against it.
     */
    private File music;

    @Before
    public void setUp() {
        music = Device.start();
        main = Device.launch();
    }

    /** A tap on a song row plays it through the service; the mini player, the notification and "recently played" show it. */
    @Test
    public void tapOnSongPlaysIt() {
        // Goes through the library grid and the all-songs list, as a user would, rather than
        // calling the service directly.
        play(main, "Blue River");
        assertPlaying(music, "blue_river.mp3");
        // The queue holds every song in the all-songs list, not just the tapped one.
        assertEquals(5, Device.service.getPlaylist().size());
        // playlistIndex is a static field on the service class, so it is read without an instance.
        assertEquals("Blue River", Device.service.getPlaylist().get(ServiceMediaMP12.playlistIndex).getTitle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeBelowMP12MP12).getVisibility());
        assertEquals("Blue River", text(main, R.id.txtNameSongMP12));
        assertEquals("Ava Stone", text(main, R.id.txtArtistSongMP12));
        Notification n = shadowOf(Device.service).getLastForegroundNotification();
        // bigContentView is a RemoteViews; applying it inflates a real view tree, with a
        // FrameLayout as parent, so the notification's text can be read.
        View big = n.bigContentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(main));
        assertEquals("Blue River", ((TextView) big.findViewById(R.id.txt_name_no)).getText().toString());
        main.onBackPressed();
        // Gives posted updates 100 ms to refresh the recent list after returning to the library.
        idle(100);
        RecyclerView recent = main.findViewById(R.id.recyclerViewRecentlyMP12);
        // Exactly one item, because only one song has been played in this test.
        assertEquals(1, recent.getAdapter().getItemCount());
        assertNotNull(row(recent, "Blue River"));
    }

    /** The mini player's buttons show their images, pause and resume, skip to the next song, and a swipe up on it opens the player. */
    @Test
    public void miniPlayerControls() throws InterruptedException {
        ImageView next = main.findViewById(R.id.imgNextMP12);
        // Polls at most 100 times at 20 ms, about two seconds of real time, before the assert
        // below fails.
        for (int i = 0; i < 100 && next.getDrawable() == null; i++) {
            Thread.sleep(20); // Glide decodes on its own threads, then posts to the main looper
            idle(0);
        }
        assertNotNull("Glide loaded the button's image", next.getDrawable());
        play(main, "Blue River");
        // performClick runs synchronously, so the pause is visible without idling the looper.
        main.findViewById(R.id.imgPlayPauseMP12).performClick();
        assertEquals(State.PAUSED, shadowOf(MusicPlayer.getInstance().getMediaPlayer()).getState());
        main.findViewById(R.id.imgPlayPauseMP12).performClick();
        assertPlaying(music, "blue_river.mp3");
        main.findViewById(R.id.imgNextMP12).performClick();
        idle(0);
        assertPlaying(music, "morning_song.mp3");
        assertEquals("Morning Song", text(main, R.id.txtNameSongMP12));
        View bar = main.findViewById(R.id.relative_layout);
        // The down event is placed at touch_music + 6 px and the move at 5 px, so the finger
        // travels upward by more than the touch_music dimension.
        float up = main.getResources().getDimension(R.dimen.touch_music) + 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, up + 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 5, 0));
        // Robolectric records the started intent instead of launching the activity, so the test
        // checks the recorded component.
        assertEquals(PlayMPOS12MP12ActivityAppBar.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The player opened before anything has played ignores its buttons until the service has connected, and a drag on
     *  its seek bar. */
    @Test
    public void playerBeforeServiceAndSong() {
        // create() only: the buttons are clicked while the activity is created but not yet started
        // or resumed.
        ActivityController<PlayMPOS12MP12ActivityAppBar> screen = Robolectric.buildActivity(PlayMPOS12MP12ActivityAppBar.class, new Intent(main, PlayMPOS12MP12ActivityAppBar.class));
        PlayMPOS12MP12ActivityAppBar player = screen.create().get();
        for (int id : new int[]{R.id.imgPlaySongMP12, R.id.imgNextSongMP12, R.id.imgBackSongMP12}) player.findViewById(id).performClick();
        screen.start().resume().visible();
        PlayerScreenTest.drag(player.findViewById(R.id.seek_bar), 0.5f);
        // No MediaPlayer exists afterwards, so none of the clicks or the seek drag started
        // playback.
        assertNull(MusicPlayer.getInstance().getMediaPlayer());
    }

    /** A tap on "recently played" queues the grid as it now stands, though the last tap was on the grid before its rebuild. */
    @Test
    public void recentTapQueuesTheGridAsItStands() throws Exception {
        ArrayList<Song> songs = SongLoader.loadAllSongs(main);
        // Every loaded song is added to the recent store; each SongRef key is built from the loop
        // index, so no two keys are equal.
        for (int i = 0; i < songs.size(); i++) RecentSongsStore.getInstance().addRecent(new SongRef("2024/05/0" + (i + 1) + "/09/00/00", songs.get(i)));
        ((LibraryFragmentMP12) main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY")).refreshRecent();
        RecyclerView recent = main.findViewById(R.id.recyclerViewRecentlyMP12);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is laid out before each lookup.
        Views.layout(recent);
        recent.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(0);
        // The guard is a real thread rather than a posted message, so idling the looper cannot end
        // it; without the join, the second tap would fall inside the guard.
        ReflectionHelpers.<Thread>getField(main, "delayThread").join(); // the half-second guard against a double tap
        Views.layout(recent);
        // The grid is read after the rebuild that the first tap caused, so it is the order the
        // second tap must queue.
        List<String> grid = Views.texts(recent, R.id.imgNameAlbumMP12);
        recent.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(0);
        assertEquals(grid, Views.names(Device.service.getPlaylist()));
        main.findViewById(R.id.imgNextMP12).performClick();
        idle(0);
        // The second tap was on grid position 1, so next must play position 2.
        assertEquals(grid.get(2), MusicPlayer.getInstance().getCurrentSong().getTitle());
    }

    /** Repeat and shuffle set on the player are stored in settings and obeyed when a track ends. */
    @Test
    public void shuffleAndRepeatAtTrackEnd() throws Exception {
        play(main, "Blue River");
        PlayMPOS12MP12ActivityAppBar player = openPlayer(main);
        // Two taps on the repeat row give repeat mode 1, and the ended track restarts the same
        // file.
        player.findViewById(R.id.linearRepeatMP12).performClick();
        player.findViewById(R.id.linearRepeatMP12).performClick();
        assertEquals(1, AppSettings.getInstance(main).getRepeatMode(main));
        endTrack();
        assertPlaying(music, "blue_river.mp3");
        // A third tap brings repeat back to 0, so that repeat-one cannot mask shuffle in the loop
        // below.
        player.findViewById(R.id.linearRepeatMP12).performClick();
        player.findViewById(R.id.linearShuffleMP12).performClick();
        assertEquals(0, AppSettings.getInstance(main).getRepeatMode(main));
        assertEquals(3, AppSettings.getInstance(main).getShuffleMode(main));
        boolean jumped = false;
        for (int i = 0; i < 8; i++) {
            int before = ServiceMediaMP12.playlistIndex;
            endTrack();
            // With five songs, list order would move the index from 4 to 0; any other step marks a
            // shuffle jump.
            jumped |= ServiceMediaMP12.playlistIndex != (before + 1) % 5;
            // After every track end, the player's title must follow the service's playing index.
            assertEquals(Device.service.getPlaylist().get(ServiceMediaMP12.playlistIndex).getTitle(), text(player, R.id.txtNameSongMP12));
        }
        assertTrue("shuffle never left the list order", jumped);
    }

    /** The player's play/pause icon follows the service's pause state, and the service's close (playState 2) closes it. */
    @Test
    public void playerFollowsServiceState() {
        play(main, "Blue River");
        PlayMPOS12MP12ActivityAppBar player = openPlayer(main);
        assertEquals(R.drawable.ic_pause_black_24dp_mp12, icon(player));
        // onStartCommand is called on the service instance directly, so it runs synchronously;
        // idle then delivers whatever it posted to the player.
        Device.service.onStartCommand(new Intent("com.garvora.ios12.imusic.play_noti").setClass(main, ServiceMediaMP12.class), 0, 0);
        idle(0);
        assertEquals(State.PAUSED, shadowOf(MusicPlayer.getInstance().getMediaPlayer()).getState());
        assertEquals(R.drawable.ic_play_black_mp12, icon(player));
        Device.service.onStartCommand(new Intent("com.garvora.ios12.imusic.play_noti").setClass(main, ServiceMediaMP12.class), 0, 0);
        idle(0);
        assertEquals(R.drawable.ic_pause_black_24dp_mp12, icon(player));
        // This action finishes the player and hides the mini player on the main screen.
        Device.service.onStartCommand(new Intent("com.garvora.ios12.imusic.stopforeground").setClass(main, ServiceMediaMP12.class), 0, 0);
        idle(0);
        assertTrue(player.isFinishing());
        assertEquals(View.GONE, main.findViewById(R.id.relativeBelowMP12MP12).getVisibility());
    }

    /** Opens all songs from the library grid and taps the row of the given title. */
    static void play(MainMPOS12Activity main, String title) {
        ((RecyclerView) main.findViewById(R.id.recyclerViewLibraryMP12)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Device.idle();
        // row returns null when the title is not among the attached rows, so a missing song fails
        // here with a NullPointerException.
        row(main.findViewById(R.id.list_song), title).performClick();
        idle(0);
    }

    /** Taps the mini player and starts the screen it asks for. */
    static PlayMPOS12MP12ActivityAppBar openPlayer(MainMPOS12Activity main) {
        // The click only records an intent in the shadow, because Robolectric does not start
        // activities itself.
        main.findViewById(R.id.relative_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayMPOS12MP12ActivityAppBar.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible in order, using the recorded intent.
        PlayMPOS12MP12ActivityAppBar player = Robolectric.buildActivity(PlayMPOS12MP12ActivityAppBar.class, intent).setup().get();
        idle(0);
        return player;
    }

    /** Lets the current song play to its end. */
    private static void endTrack() throws Exception {
        // Waits out the service's skip guard first, so the completion is not swallowed by it.
        afterGuard();
        MediaPlayer mp = MusicPlayer.getInstance().getMediaPlayer();
        // Advances the looper past the remaining playback time; for example, with a duration of
        // 1500 and a position of 400, it idles 1101 ms, which is one ms beyond the end, so
        // completion fires.
        idle(mp.getDuration() - mp.getCurrentPosition() + 1);
    }

    /** Waits out the service's own half-second guard against repeated skips (its timer thread). */
    static void afterGuard() throws Exception {
        // The field is private and is read by reflection; it stays null until the service has
        // started a guard.
        Field f = ServiceMediaMP12.class.getDeclaredField("countdownThread");
        f.setAccessible(true);
        Thread guard = (Thread) f.get(Device.service);
        // join blocks in real time until the guard thread ends.
        if (guard != null) guard.join();
    }

    static void assertPlaying(File music, String file) {
        MediaPlayer mp = MusicPlayer.getInstance().getMediaPlayer();
        // Both the state and the data source must match: the player must be started, and on
        // exactly this file in the music directory.
        assertEquals(State.STARTED, shadowOf(mp).getState());
        assertEquals(DataSource.toDataSource(new File(music, file).getPath()), shadowOf(mp).getDataSource());
    }

    private static int icon(PlayMPOS12MP12ActivityAppBar player) {
        // Compares the resource id the drawable was created from, since drawables cannot be
        // compared directly.
        return shadowOf(((ImageView) player.findViewById(R.id.imgPlaySongMP12)).getDrawable()).getCreatedFromResId();
    }

    static String text(Object a, int id) {
        // Accepts a Dialog or an Activity; any other object throws ClassCastException.
        return ((TextView) (a instanceof Dialog ? ((Dialog) a).findViewById(id) : ((Activity) a).findViewById(id))).getText().toString();
    }

    static void idle(long ms) {
        // With 0 ms it runs only the tasks already due; longer values also fire delayed posts and
        // timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View row(RecyclerView list, String title) {
        // Looks only at attached children, so rows scrolled out of view are never found.
        for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), title)) return list.getChildAt(i);
        return null;
    }

    private static boolean has(View v, String title) {
        // contentEquals needs an exact match of the whole text, not a substring.
        if (v instanceof TextView) return title.contentEquals(((TextView) v).getText());
        // Searches depth-first; the first TextView anywhere in the subtree that matches is enough.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), title)) return true;
        return false;
    }
}
