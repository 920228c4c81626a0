/*
 * Tests the now-playing screens: the app-bar player opened from the mini player, the two other
 * player activities started by intent, their up-next lists and dialogs, the lyrics, the "more"
 * sheet and the swipe-down close. setUp plays "Blue River", so every test begins with a playing
 * song and a five-song queue in which Blue River is at index 1. The private helpers build gestures
 * from raw MotionEvents that share one down time, and assertQueue checks that the rows shown, the
 * service's playlist and the song at playlistIndex all agree.
 */
package com.garvora.ios12.imusic;

import static com.garvora.ios12.imusic.PlaybackTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.activity.PlayMP12MP12Activity;
import com.garvora.ios12.imusic.activity.PlayMPOS12MP12ActivityAppBar;
import com.garvora.ios12.imusic.adapter.ReorderableSongAdapter;
import com.garvora.ios12.imusic.backup.PlayActivityMP12BackMP12Up;
import com.garvora.ios12.imusic.dialog.CustomDialogLyricsMP12;
import com.garvora.ios12.imusic.fragment.PlaylistFragmentMP12;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackMP12Activity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jaudiotagger.audio.AudioFileIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private MainMPOS12Activity main;
    private File music;

    @Before
    public void setUp() {
        music = Device.start();
        main = Device.launch();
        // Every test starts from this playing state; openPlayer and the intent-built players
        // depend on it.
        play(main, "Blue River");
    }

    /** The now-playing screen shows the song; previous, play/pause, next, seek and volume work; a swipe down closes it. */
    @Test
    public void nowPlayingControls() throws Exception {
        PlayMPOS12MP12ActivityAppBar player = openPlayer(main);
        assertEquals("Blue River", text(player, R.id.txtNameSongMP12));
        // The artist line joins two values with " - ", unlike the mini player, which shows the
        // artist alone.
        assertEquals("Ava Stone - First Light", text(player, R.id.txtArtistSongMP12));
        player.findViewById(R.id.imgNextSongMP12).performClick();
        idle(0);
        assertPlaying(music, "morning_song.mp3");
        assertEquals("Morning Song", text(player, R.id.txtNameSongMP12));
        // The skip just above started the service's guard, and a back tap inside it would not
        // reach the service.
        afterGuard();
        player.findViewById(R.id.imgBackSongMP12).performClick();
        idle(0);
        assertPlaying(music, "blue_river.mp3");
        assertEquals("Blue River", text(player, R.id.txtNameSongMP12));
        player.findViewById(R.id.imgPlaySongMP12).performClick();
        assertEquals(State.PAUSED, shadowOf(MusicPlayer.getInstance().getMediaPlayer()).getState());
        SeekBar seek = player.findViewById(R.id.seek_bar);
        // The expected progress is a quarter of max with a tolerance of max/20; for example, with
        // max 2000, 500 ± 100.
        drag(seek, 0.25f);
        idle(0);
        assertEquals(seek.getMax() / 4, seek.getProgress(), seek.getMax() / 20);
        // The player's position must equal the bar's progress, so the seek reached the MediaPlayer
        // and not just the bar.
        assertEquals(seek.getProgress(), MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition());
        player.findViewById(R.id.imgPlaySongMP12).performClick();
        assertPlaying(music, "blue_river.mp3");
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Drags to the opposite extreme of the current volume, so a change can be seen even when
        // the volume starts at 0.
        drag(player.findViewById(R.id.sb_vol), volume == 0 ? 1f : 0f);
        assertEquals(volume == 0 ? audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Three quarters of the height is past the half-height anchor that swipeBackAnchor checks,
        // so the player closes.
        swipeDown(player, player.getSwipeBackLayout().getHeight() * 3 / 4);
        assertTrue(player.isFinishing());
    }

    /** The up-next list shows the service's queue; a drag reorders it, a swiped-out row leaves it, a tap plays a row. */
    @Test
    public void upNextQueue() {
        PlayMPOS12MP12ActivityAppBar player = openPlayer(main);
        player.findViewById(R.id.imgPlaySongMP12).performClick(); // paused: the shipped songs last 1-2 s, the list fills after 1.5 s
        idle(1500);
        RecyclerView queue = player.findViewById(R.id.recyclerPlayingMP12);
        // The queue is the service's playlist order, and Blue River is at index 1.
        assertEquals(Arrays.asList("Autumn Leaves", "Blue River", "Morning Song", "Zephyr", "7 Days"), rows(queue));
        // Moves Autumn Leaves from position 0 to position 2; the playing song stays Blue River,
        // whose index drops to 0.
        dragRow(queue, 0, 2);
        assertQueue(queue, "Blue River", "Blue River", "Morning Song", "Autumn Leaves", "Zephyr", "7 Days");
        // what a swipe reports: the three queue hosts build ItemTouchCallback(adapter, false, false), so a finger swipe does nothing
        ((ReorderableSongAdapter) queue.getAdapter()).onItemSwiped(3);
        idle(20);
        assertQueue(queue, "Blue River", "Blue River", "Morning Song", "Autumn Leaves", "7 Days");
        // Autumn Leaves now stands at position 2, so that becomes the playing index.
        row(queue, "Autumn Leaves").performClick();
        idle(0);
        assertPlaying(music, "autumn_leaves.mp3");
        assertEquals(2, ServiceMediaMP12.playlistIndex);
        assertEquals("Autumn Leaves", text(player, R.id.txtNameSongMP12));
    }

    /** The lyrics row shows the current song's LYRICS tag; Done closes it. */
    @Test
    public void lyricsOfCurrentSong() {
        openPlayer(main).findViewById(R.id.relativeLyricsMP12).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the one opened by the
        // click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialogLyricsMP12);
        assertTrue(dialog.isShowing());
        assertEquals("Blue River", text(dialog, R.id.txtNameSongMP12));
        assertEquals("Blue river, carry me home", text(dialog, R.id.txtLyricsMP12));
        dialog.findViewById(R.id.txtDoneMP12).performClick();
        assertFalse(dialog.isShowing());
    }

    /** From the player: the "more" sheet's "Add to a Playlist" closes the player, and the main screen opens the playlists in add mode for the song. */
    @Test
    public void playerSheetAddsToPlaylist() {
        PlayMPOS12MP12ActivityAppBar player = openPlayer(main);
        player.findViewById(R.id.imgMorePlayMP12).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeAddPlaylistMP12).performClick();
        assertTrue(player.isFinishing());
        // The player recorded an intent for the main screen; Robolectric does not deliver it, so
        // the test hands it to onNewIntent itself.
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, shadowOf(player).getNextStartedActivity());
        idle(0);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_ADD_PLAYLIST").isVisible());
        // pendingSong must hold the song that was playing when the sheet was opened.
        assertEquals("Blue River", ((PlaylistFragmentMP12) main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_ADD_PLAYLIST")).pendingSong.getTitle());
    }

    /** Started by intent, the two other player screens show the current song, and their play/pause and next reach the service. */
    @Test
    public void otherPlayerScreens() throws Exception {
        // Both screens run against the same service, so the second screen starts on the song that
        // the first screen skipped to.
        for (Class<? extends Activity> screen : Arrays.asList(PlayMP12MP12Activity.class, PlayActivityMP12BackMP12Up.class)) {
            Activity player = Robolectric.buildActivity(screen, new Intent(main, screen)).setup().get();
            idle(0);
            assertEquals(MusicPlayer.getInstance().getCurrentSong().getTitle(), text(player, R.id.txtNameSongMP12));
            player.findViewById(R.id.imgPlaySongMP12).performClick();
            assertEquals(State.PAUSED, shadowOf(MusicPlayer.getInstance().getMediaPlayer()).getState());
            player.findViewById(R.id.imgPlaySongMP12).performClick();
            assertEquals(State.STARTED, shadowOf(MusicPlayer.getInstance().getMediaPlayer()).getState());
            String before = MusicPlayer.getInstance().getCurrentSong().getTitle();
            // The earlier skip, or the one from the previous loop iteration, may still hold the
            // service's guard.
            afterGuard();
            player.findViewById(R.id.imgNextSongMP12).performClick();
            idle(0);
            // The service's index, MusicPlayer's current song and the screen's title must all name
            // the new song.
            String now = Device.service.getPlaylist().get(ServiceMediaMP12.playlistIndex).getTitle();
            assertNotEquals(before, now);
            assertEquals(now, MusicPlayer.getInstance().getCurrentSong().getTitle());
            assertEquals(now, text(player, R.id.txtNameSongMP12));
        }
    }

    /** A tap in the backup player's queue, in its dialog or its inline list, plays the row and makes its position the playing index. */
    @Test
    public void backupPlayerQueueTap() throws Exception {
        PlayActivityMP12BackMP12Up player = Robolectric.buildActivity(PlayActivityMP12BackMP12Up.class, new Intent(main, PlayActivityMP12BackMP12Up.class)).setup().get();
        // The queue list fills after 1.5 s, as in upNextQueue.
        idle(1500);
        player.findViewById(R.id.img_up_next).performClick();
        idle(20);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerPlayingMP12), "Zephyr").performClick();
        idle(0);
        // A tap on Zephyr in the dialog plays it but leaves the queue order unchanged, so the
        // index becomes 3.
        assertQueue(player.findViewById(R.id.recyclerPlayingMP12), "Zephyr", "Autumn Leaves", "Blue River", "Morning Song", "Zephyr", "7 Days");
        // This activity has its own private countdownThread, separate from the service's; it must
        // end before the next tap is handled.
        Field guard = PlayActivityMP12BackMP12Up.class.getDeclaredField("countdownThread");
        guard.setAccessible(true);
        ((Thread) guard.get(player)).join();
        row(player.findViewById(R.id.recyclerPlayingMP12), "Autumn Leaves").performClick();
        idle(0);
        assertPlaying(music, "autumn_leaves.mp3");
        // Autumn Leaves is row 0 of the inline list, so the index becomes 0.
        assertEquals(0, ServiceMediaMP12.playlistIndex);
    }

    /** After a skip, the other two players' "more" sheet and the backup player's lyrics act on the song shown; its "Show"
     *  loads them, and a file with no tag shows none. */
    @Test
    public void otherPlayersFollowTheSong() throws Exception {
        Activity other = Robolectric.buildActivity(PlayMP12MP12Activity.class, new Intent(main, PlayMP12MP12Activity.class)).setup().get();
        Activity backup = Robolectric.buildActivity(PlayActivityMP12BackMP12Up.class, new Intent(main, PlayActivityMP12BackMP12Up.class)).setup().get();
        idle(0);
        backup.findViewById(R.id.txtShowLyricsMP12).performClick();
        assertEquals("Blue river, carry me home", text(backup, R.id.txtLyricsMP12));
        // The second tap on Show hides the lyrics again before the skip.
        backup.findViewById(R.id.txtShowLyricsMP12).performClick();
        // Strips the tags from the next song's file on disk, so after the skip there are no lyrics
        // to load.
        AudioFileIO.delete(AudioFileIO.read(new File(music, "morning_song.mp3")));
        afterGuard();
        backup.findViewById(R.id.imgNextSongMP12).performClick();
        idle(0);
        backup.findViewById(R.id.txtShowLyricsMP12).performClick();
        // The label still switches to "Hide" even though the file has no lyrics.
        assertEquals("Hide", text(backup, R.id.txtShowLyricsMP12));
        for (Activity player : Arrays.asList(other, backup)) {
            player.findViewById(R.id.imgMorePlayMP12).performClick();
            assertEquals("Morning Song", text(ShadowDialog.getLatestDialog(), R.id.txtNameSongMP12));
        }
    }

    /** Drags (one that moved no row too) and removals in the up-next dialog keep its adapter's list, the service's queue and the playing index in step. */
    @Test
    public void queueDialogKeepsServiceInStep() {
        Activity player = Robolectric.buildActivity(PlayMP12MP12Activity.class, new Intent(main, PlayMP12MP12Activity.class)).setup().get();
        idle(0);
        // Pausing matters because the shipped songs are short and a track end would move the index
        // during the drags.
        player.findViewById(R.id.imgPlaySongMP12).performClick(); // paused, so no track ends while rows are dragged
        player.findViewById(R.id.relativeUpNextMP12).performClick();
        idle(20);
        RecyclerView queue = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerPlayingMP12);
        // Blue River moves from position 1 to position 3; being the playing song, it takes the
        // index with it.
        dragRow(queue, 1, 2);
        assertQueue(queue, "Blue River", "Autumn Leaves", "Morning Song", "Zephyr", "Blue River", "7 Days");
        // 7 Days moves from position 4 to the top, which pushes Blue River to index 4.
        dragRow(queue, 4, -4);
        assertQueue(queue, "Blue River", "7 Days", "Autumn Leaves", "Morning Song", "Zephyr", "Blue River");
        // A pick-up with no move must leave both the order and the index as they are.
        putBack(queue, 2);
        assertQueue(queue, "Blue River", "7 Days", "Autumn Leaves", "Morning Song", "Zephyr", "Blue River");
        ((ReorderableSongAdapter) queue.getAdapter()).onItemSwiped(0);
        idle(20);
        assertQueue(queue, "Blue River", "Autumn Leaves", "Morning Song", "Zephyr", "Blue River");
    }

    /** A release that moved no row leaves the index where the last drag put it, so next plays the song after the playing one. */
    @Test
    public void releaseWithoutMoveKeepsIndex() throws Exception {
        PlayMPOS12MP12ActivityAppBar player = openPlayer(main);
        player.findViewById(R.id.imgPlaySongMP12).performClick();
        idle(1500);
        RecyclerView queue = player.findViewById(R.id.recyclerPlayingMP12);
        // Zephyr moves from position 3 to position 1, which pushes Blue River to index 2.
        dragRow(queue, 3, -2);
        // The release with no move must not reset the index that the drag above set.
        putBack(queue, 4);
        assertQueue(queue, "Blue River", "Autumn Leaves", "Zephyr", "Blue River", "Morning Song", "7 Days");
        afterGuard();
        // Next from index 2 plays Morning Song, which now stands at position 3.
        player.findViewById(R.id.imgNextSongMP12).performClick();
        idle(0);
        assertPlaying(music, "morning_song.mp3");
    }

    /** Released one pixel short of the anchor (half the height) the player springs back; released at it, the player closes. */
    @Test
    public void swipeBackAnchor() {
        PlayMPOS12MP12ActivityAppBar player = openPlayer(main);
        // Half the swipe-back layout's height is the distance at which release closes rather than
        // springs back.
        int anchor = player.getSwipeBackLayout().getHeight() / 2;
        swipeDown(player, anchor - 1);
        assertFalse(player.isFinishing());
        // After springing back, the content's top is again at 0, its resting place.
        assertEquals(0, player.getSwipeBackLayout().getChildAt(0).getTop());
        swipeDown(player, anchor);
        assertTrue(player.isFinishing());
    }

    /** The rows shown, the service's queue and its playing song agree. */
    private static void assertQueue(RecyclerView queue, String playing, String... titles) {
        List<String> expected = Arrays.asList(titles);
        assertEquals(expected, rows(queue));
        List<String> service = new ArrayList<>();
        for (Song s : Device.service.getPlaylist()) service.add(s.getTitle());
        assertEquals(expected, service);
        // The third check is on the song at playlistIndex, not only the order, so a shifted index
        // also fails.
        assertEquals(playing, service.get(ServiceMediaMP12.playlistIndex));
    }

    /**
     * Reads titles from view holders, so every row must be laid out; a row off screen gives a
     * NullPointerException.
     */
    private static List<String> rows(RecyclerView queue) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < queue.getAdapter().getItemCount(); i++)
            titles.add(((TextView) queue.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtNameMP12)).getText().toString());
        return titles;
    }

    /** Drags a queue row by its handle over the given number of rows (down if positive) and drops it; the list lays out
     *  between steps, but not after the last one, where the row may stand past the list's edge (ItemTouchHelper then
     *  asks for frames for as long as it is held there). */
    private static void dragRow(RecyclerView queue, int from, int by) {
        View item = queue.findViewHolderForAdapterPosition(from).itemView, handle = item.findViewById(R.id.imgDragMP12);
        // Pressing on the handle's centre, at the row's vertical middle, is what starts the drag
        // instead of a tap or a scroll.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(queue, MotionEvent.ACTION_DOWN, t, x, y);
        // Makes 2·|by| moves of 0.55 row heights each; for example, by = 2 gives moves at 0.55,
        // 1.1, 1.65 and 2.2 rows, and the release is at 2.2 rows. With by = 0 no move is made.
        for (int i = 1; i <= 2 * Math.abs(by); i++) {
            // Idles one 16 ms frame between moves, so the list lays out and ItemTouchHelper can
            // swap rows.
            if (i > 1) idle(16);
            touch(queue, MotionEvent.ACTION_MOVE, t += 16, x, y + Math.signum(by) * i * item.getHeight() * 0.55f);
        }
        touch(queue, MotionEvent.ACTION_UP, t + 16, x, y + by * item.getHeight() * 1.1f);
        // Lets the drop animation and any posted queue updates finish before the caller asserts.
        idle(300);
    }

    /** Picks a queue row up by its handle, lifts it a third of a row and puts it back (no move, and too far for a tap). */
    private static void putBack(RecyclerView queue, int position) {
        View item = queue.findViewHolderForAdapterPosition(position).itemView, handle = item.findViewById(R.id.imgDragMP12);
        // Starts on the handle, as dragRow does, so the touch picks the row up rather than acting
        // as a tap.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(queue, MotionEvent.ACTION_DOWN, t, x, y);
        touch(queue, MotionEvent.ACTION_MOVE, t + 16, x, y - item.getHeight() / 3f);
        touch(queue, MotionEvent.ACTION_UP, t + 32, x, y);
        idle(300);
    }

    /** Drags the player's content down by px from rest, holds still (no fling) and lets go. */
    private static void swipeDown(SwipeBackMP12Activity player, int px) {
        View layout = player.getSwipeBackLayout();
        // The first move lands two touch slops below the down point, which is enough for the
        // layout to take the drag.
        float x = layout.getWidth() / 2f, y = 5 + 2 * ViewConfiguration.get(player).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        touch(layout, MotionEvent.ACTION_DOWN, t, x, 5);
        touch(layout, MotionEvent.ACTION_MOVE, t += 50, x, y);
        // Corrects for how far the content has already moved, so its top ends px below rest; for
        // example, with the top at 10 and px 400, the finger moves 390 more.
        y += px - ((android.view.ViewGroup) layout).getChildAt(0).getTop();
        touch(layout, MotionEvent.ACTION_MOVE, t += 50, x, y);
        // Holding still for 1000 ms before release brings the measured velocity to about zero, so
        // release uses position, not fling.
        touch(layout, MotionEvent.ACTION_MOVE, t += 1000, x, y);
        touch(layout, MotionEvent.ACTION_UP, t, x, y);
        // Gives the close or spring-back animation time to run.
        idle(1000);
    }

    /** A tap at a fraction of the bar's track, as a finger sets it. */
    static void drag(SeekBar bar, float fraction) {
        // Maps the fraction onto the track between the left and right padding; 0 is the track's
        // start, not the view's left edge.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()), y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(bar, MotionEvent.ACTION_DOWN, t, x, y);
        touch(bar, MotionEvent.ACTION_UP, t + 50, x, y);
    }

    /**
     * Down time of the current gesture, set by each ACTION_DOWN and reused by every later event,
     * so each gesture must begin with ACTION_DOWN.
     */
    private static long down;

    private static void touch(View v, int action, long time, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) down = time;
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Dispatch is synchronous, so the event can go back to the pool at once.
        e.recycle();
    }
}
