/*
 * Robolectric tests that drive the main activity through its library screens and check both what
 * the lists show and what Play puts into the service queue. Every test prepares the device with
 * Device.start or a variant before launching the activity, and calls Device.idle after each action
 * before asserting. The helpers tap a row, check the tag of the fragment now on top and return its
 * view, so each step chains into the next screen. Song, album, artist and folder names in the
 * assertions come from the music set that Device.start prepares.
 */
package com.garvora.ios12.imusic;

import static com.garvora.ios12.imusic.Views.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.adapter.SongAlphabetAdapter;
import com.garvora.ios12.imusic.customview.layout.MP12SideBar;
import com.garvora.ios12.imusic.fragment.AlbumArtistsFragmentMP12;
import com.garvora.ios12.imusic.fragment.PlaylistFragmentMP12;
import com.garvora.ios12.imusic.fragment.SongFragmentMP12;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.ArtistLoader;
import com.garvora.ios12.imusic.manager.FolderLoader;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.manager.RecentSongsStore;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.model.SongRef;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Set by each test at launch and read by the helper methods.
     */
    private MainMPOS12Activity activity;

    /** The launcher start binds the views after the permission check, loads theme_1 from the assets, shows the library tab and starts and binds the service. */
    @Test
    public void startShowsThemedLibraryWithService() {
        Device.start();
        activity = Device.launch();
        // No permission was requested at launch.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The tab bar and list backgrounds are checked against the colours of the loaded theme.
        assertEquals(Color.parseColor("#F9F9F9"), ((ColorDrawable) activity.findViewById(R.id.radio_group).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.view_list).getBackground()).getColor());
        // The library tab is selected and its fragment is visible.
        assertTrue(((RadioButton) activity.findViewById(R.id.rbLibraryMP12)).isChecked());
        assertTrue(fragment("TAG_FRAGMENT_LIBRARY").isVisible());
        // serviceIntent is read directly from the activity; one bound connection means the service
        // was bound exactly once.
        assertEquals(ServiceMediaMP12.class.getName(), activity.serviceIntent.getComponent().getClassName());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    /** The library home shows the four categories and the recently played songs, newest play first. */
    @Test
    public void libraryHomeShowsCategoriesAndRecentlyPlayed() {
        Device.start();
        ArrayList<Song> songs = SongLoader.loadAllSongs(RuntimeEnvironment.getApplication());
        // Recents are added before launch so the home screen loads them. The later stamp belongs
        // to songs.get(1), so that song is expected first.
        RecentSongsStore.getInstance().addRecent(new SongRef("2024/05/01/09/00/00", songs.get(3)));
        RecentSongsStore.getInstance().addRecent(new SongRef("2024/05/02/09/00/00", songs.get(1)));
        activity = Device.launch();
        assertEquals(asList("Playlists", "Artists", "Albums", "Songs"), texts(activity.findViewById(R.id.recyclerViewLibraryMP12), R.id.txtNameLibraryMP12));
        RecyclerView recent = activity.findViewById(R.id.recyclerViewRecentlyMP12);
        // The recent rows expose title and artist through the album cell's view ids.
        assertEquals(asList("Blue River", "Zephyr"), texts(recent, R.id.imgNameAlbumMP12));
        assertEquals(asList("Ava Stone", "Ben Carter"), texts(recent, R.id.imgArtistAlbumMP12));
    }

    /** All songs by title, non-letters last, under letter headers; the side bar's "#" brings the last group into view. */
    @Test
    public void allSongsSortedUnderLetterHeadersAndSideBarJumps() {
        Device.start();
        activity = Device.launch();
        // Category 3 opens the song list.
        View screen = open(3, "TAG_FRAGMENT_SONG");
        RecyclerView list = screen.findViewById(R.id.list_song);
        // The four letter-titled songs, in title order; 7 Days is not among these rows before the
        // jump.
        assertEquals(asList("Autumn Leaves", "Blue River", "Morning Song", "Zephyr"), texts(list, R.id.txtNameMP12));
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        List<String> letters = new ArrayList<>();
        // Position 0 is skipped. From 1 on, each position's sticky header letter is collected, one
        // per song here, since every song starts with a different letter.
        for (int p = 1; p < list.getAdapter().getItemCount(); p++)
            letters.add(((TextView) headers.getHeaderView(list, p).findViewById(R.id.txtGroupMP12)).getText().toString());
        assertEquals(asList("A", "B", "M", "Z", "#"), letters);
        // Slot 26 is the last of the bar's 27, the # label.
        touchLetter(screen.findViewById(R.id.side_bar), 26, MotionEvent.ACTION_DOWN);
        List<String> shown = texts(list, R.id.txtNameMP12);
        // After the jump, the last row shown is the song whose title starts with a digit.
        assertEquals("7 Days", shown.get(shown.size() - 1));
    }

    /** Albums → album detail with its header and songs; Play starts the album at its first song, Shuffle turns shuffle on. */
    @Test
    public void albumDetailPlaysAndShuffles() {
        Device.start();
        activity = Device.launch();
        // Category 2 opens Albums.
        RecyclerView grid = open(2, "TAG_FRAGMENT_ALBUM_ARTISTS").findViewById(R.id.recyclerAlbumArtistMP12);
        assertEquals(asList("First Light", "Night Drive", "Open Roads"), texts(grid, R.id.imgNameAlbumMP12));
        // Row 1 is Night Drive.
        View detail = tap(grid, 1, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
        // The detail header shows name, artist and song count.
        assertEquals(asList("Night Drive", "Ben Carter", "2 songs"), asList(text(detail, R.id.txtNameSongMP12), text(detail, R.id.txtArtistSongMP12), text(detail, R.id.txtAlbumPlayMP12)));
        assertEquals(asList("7 Days", "Zephyr"), texts(detail.findViewById(R.id.recycler_detail_album_artist), R.id.txtNameMP12));
        detail.findViewById(R.id.linearPlayMP12).performClick();
        // Lets the queued work run before the player is checked.
        Device.idle();
        assertEquals("7 Days", MusicPlayer.getInstance().getCurrentSong().getTitle());
        // The queue holds exactly the album's songs, in its order.
        assertEquals(asList("7 Days", "Zephyr"), names(Device.service.getPlaylist()));
        detail.findViewById(R.id.linearShuffleMP12).performClick();
        // Shuffle sets the service's static mode and the saved setting to the same value, 3.
        assertEquals(3, ServiceMediaMP12.shuffleMode);
        assertEquals(3, AppSettings.getInstance(activity).getShuffleMode(activity));
    }

    /** Play on another album makes that album's own songs the queue: the detail's Play, then the album list's (its first album). */
    @Test
    public void playOnAnotherAlbumQueuesItsOwnSongs() throws InterruptedException {
        Device.start();
        activity = Device.launch();
        View albums = open(2, "TAG_FRAGMENT_ALBUM_ARTISTS");
        // Plays Night Drive from its detail screen, so the queue first holds that album.
        tap(albums.findViewById(R.id.recyclerAlbumArtistMP12), 1, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS").findViewById(R.id.linearPlayMP12).performClick();
        Device.idle();
        activity.onBackPressed();
        ReflectionHelpers.<Thread>getField(activity, "delayThread").join(); // the half-second guard against a double tap
        // The album list's own Play acts on its first album, First Light, and the queue must then
        // hold only that album's songs.
        albums.findViewById(R.id.linearPlayMP12).performClick();
        Device.idle();
        assertEquals(asList("Autumn Leaves", "Blue River"), names(Device.service.getPlaylist()));
    }

    /** Artists → artist detail with its counts and songs. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void artistDetailListsTheArtistsSongs() {
        // The h1000dp qualifier gives a 1000dp-tall screen, taller than Robolectric's default, so
        // more rows fit on screen.
        Device.start();
        activity = Device.launch();
        // Category 1 opens Artists; row 1 is Ben Carter.
        RecyclerView list = open(1, "TAG_FRAGMENT_ALBUM_ARTISTS").findViewById(R.id.recyclerAlbumArtistMP12);
        assertEquals(asList("Ava Stone", "Ben Carter"), texts(list, R.id.imgNameArtistMP12));
        View detail = tap(list, 1, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
        // For an artist, the header shows album and song counts where an album shows artist and
        // song count.
        assertEquals(asList("Ben Carter", "2 albums", "3 songs"), asList(text(detail, R.id.txtNameSongMP12), text(detail, R.id.txtArtistSongMP12), text(detail, R.id.txtAlbumPlayMP12)));
        assertEquals(asList("7 Days", "Morning Song", "Zephyr"), texts(detail.findViewById(R.id.recycler_detail_album_artist), R.id.txtNameMP12));
    }

    /** The activity's category 4 lists the scanned folder; a tap opens it as a Playlist with its songs, and Play starts it. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void folderOpensWithItsSongs() {
        // start returns the scanned music folder, whose path is expected as the folder row's
        // subtitle.
        String path = Device.start().getPath();
        activity = Device.launch();
        // Folders are not among the four grid rows, so category 4 is reached through the activity
        // directly.
        activity.onCategorySelected(4);
        Device.idle();
        RecyclerView list = fragment("TAG_FRAGMENT_ALBUM_ARTISTS").getView().findViewById(R.id.recyclerAlbumArtistMP12);
        assertEquals(asList("music"), texts(list, R.id.txtNameMP12));
        assertEquals(asList(path), texts(list, R.id.txtArtistMP12));
        // All five songs sit in the one folder.
        assertEquals(asList("5 songs"), texts(list, R.id.txtNumberSongMP12));
        View detail = tap(list, 0, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
        assertEquals(asList("music", "5 songs"), asList(text(detail, R.id.txtNameSongMP12), text(detail, R.id.txtAlbumPlayMP12)));
        // The folder lists its songs in a different order from the title-sorted list: 7 Days comes
        // fourth.
        assertEquals(asList("Autumn Leaves", "Blue River", "Morning Song", "7 Days", "Zephyr"),
                texts(detail.findViewById(R.id.recycler_detail_album_artist), R.id.txtNameMP12));
        detail.findViewById(R.id.linearPlayMP12).performClick();
        Device.idle();
        // Play starts the folder at its first listed song.
        assertEquals("Autumn Leaves", MusicPlayer.getInstance().getCurrentSong().getTitle());
    }

    /** A subfolder's songs make its own playlist; its parent's songs after it in path order stay in the parent's. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void subfolderAndParentKeepTheirOwnSongs() throws IOException {
        // Builds a tree with every shipped file directly in folders, plus a second copy of
        // blue_river.mp3 in folders/sub.
        File dir = new File("target/folders").getAbsoluteFile(), sub = new File(dir, "sub");
        sub.mkdirs();
        // REPLACE_EXISTING lets a rerun overwrite files left by an earlier run.
        for (File f : Device.SHIPPED.listFiles()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File(Device.SHIPPED, "blue_river.mp3").toPath(), new File(sub, "blue_river.mp3").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Device.start(dir);
        activity = Device.launch();
        activity.onCategorySelected(4);
        Device.idle();
        RecyclerView list = fragment("TAG_FRAGMENT_ALBUM_ARTISTS").getView().findViewById(R.id.recyclerAlbumArtistMP12);
        // Folder rows are named by their last path segment; the parent keeps its five songs and
        // sub gets one.
        assertEquals(asList("folders", "sub"), texts(list, R.id.txtNameMP12));
        assertEquals(asList("5 songs", "1 songs"), texts(list, R.id.txtNumberSongMP12));
    }

    /** With no media library to answer (the album query gives no cursor) the album list loads empty. */
    @Test
    public void albumsLoadEmptyWithoutMediaLibrary() {
        Device.start();
        activity = Device.launch();
        // Done after launch, so only the album load that follows is affected.
        ShadowContentResolver.registerProviderInternal("media", null);
        View albums = open(2, "TAG_FRAGMENT_ALBUM_ARTISTS");
        assertEquals(0, ((RecyclerView) albums.findViewById(R.id.recyclerAlbumArtistMP12)).getAdapter().getItemCount());
        // The empty state shows its placeholder image.
        assertEquals(View.VISIBLE, albums.findViewById(R.id.imgNoAlbumArtistMP12).getVisibility());
    }

    /** The artist and folder loads close every cursor they open, the album art one of each song included. */
    @Test
    public void artistAndFolderLoadsCloseTheirCursors() {
        Device.start();
        // The baseline is taken after start, so only errors from the two loads below can change
        // the count.
        int open = ShadowCloseGuard.getErrors().size();
        new ArtistLoader(RuntimeEnvironment.getApplication(), null).loadArtists();
        new FolderLoader(RuntimeEnvironment.getApplication(), null).loadFolders();
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    /** Side bar: the letter under the finger reaches the song list, which scrolls to its first song; a letter without songs leaves it; "#" finds "7 Days". */
    @Test
    public void sideBarLettersFindTheirSections() {
        Device.start();
        activity = Device.launch();
        View screen = open(3, "TAG_FRAGMENT_SONG");
        RecyclerView list = screen.findViewById(R.id.list_song);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        MP12SideBar bar = screen.findViewById(R.id.side_bar);
        // Touching # first scrolls to the end, and that first visible row becomes the baseline.
        touchLetter(bar, 26, MotionEvent.ACTION_DOWN);
        int bottom = rows.findFirstVisibleItemPosition();
        // Slot 16 is Q; no song starts with Q, so the list must not move.
        touchLetter(bar, 16, MotionEvent.ACTION_MOVE);
        assertEquals(bottom, rows.findFirstVisibleItemPosition());
        // Slot 1 is B; Blue River, at adapter position 2, becomes the first visible row.
        touchLetter(bar, 1, MotionEvent.ACTION_MOVE);
        assertEquals(2, rows.findFirstVisibleItemPosition());
        SongAlphabetAdapter adapter = (SongAlphabetAdapter) list.getAdapter();
        // Lowercase a matches A's position 1, M is at 3, # is at 5, and a letter with no songs
        // gives -1.
        assertEquals(asList(1, 3, 5, -1), asList(adapter.findSectionPosition("a"), adapter.findSectionPosition("M"),
                adapter.findSectionPosition("#"), adapter.findSectionPosition("Q")));
    }

    /** The library categories open their screens: 0 playlists, 1 artists, 2 albums, 3 songs, 4 folders. */
    @Test
    public void categoryPositionsOpenTheirScreens() {
        Device.start();
        activity = Device.launch();
        // Expected screen for each category position; artists, albums and folders share one
        // fragment class.
        Class<?>[] screens = {PlaylistFragmentMP12.class, AlbumArtistsFragmentMP12.class, AlbumArtistsFragmentMP12.class, SongFragmentMP12.class,
                AlbumArtistsFragmentMP12.class};
        // Titles are checked only where the shared fragment shows one; null skips the check.
        String[] titles = {null, "Artists", "Albums", null, "Folders"};
        for (int i = 0; i < screens.length; i++) {
            activity.onCategorySelected(i);
            Device.idle();
            // The newest fragment is taken as the screen just opened.
            Fragment top = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
            assertEquals(screens[i], top.getClass());
            if (titles[i] != null) assertEquals(titles[i], text(top.getView(), R.id.txtTitle1MP12));
            // The playlist screen opened from the library is expected in mode 1.
            if (i == 0) assertEquals(1, ((PlaylistFragmentMP12) top).mode);
            // Back returns to the library before the next position is tried.
            activity.onBackPressed();
            Device.idle();
        }
    }

    /** The album sort chosen in its dialog is kept and read back by the album list, whose Play queues the first album's songs by album id. */
    @Test
    public void albumSortIsKeptAndPlayQueuesByAlbumId() {
        // Adds one more song, Xylo, whose album Zulu Nights is credited to Aaron Ash, as the
        // assertions below rely on.
        Device.startWith("xylo", "Xylo", "Aaron Ash", "Zulu Nights");
        activity = Device.launch();
        open(2, "TAG_FRAGMENT_ALBUM_ARTISTS").findViewById(R.id.txtSortMP12).performClick();
        // Picks the artist sort in the sort dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        // Leaving and reopening the screen shows the sort is stored, not just held by the open
        // screen.
        activity.onBackPressed();
        Device.idle();
        View albums = open(2, "TAG_FRAGMENT_ALBUM_ARTISTS");
        // Sorted by artist, Aaron Ash's Zulu Nights comes before First Light.
        assertEquals(asList("Zulu Nights", "First Light"), texts(albums.findViewById(R.id.recyclerAlbumArtistMP12), R.id.imgNameAlbumMP12).subList(0, 2));
        albums.findViewById(R.id.linearPlayMP12).performClick();
        Device.idle();
        // Queued by album id, so only Xylo, the one song on that album, is in the queue.
        assertEquals(asList("Xylo"), names(Device.service.getPlaylist()));
    }

    /** The artist list's Play (its bar is hidden in this mode) queues the first artist's songs by artist id. */
    @Test
    public void artistPlayQueuesByArtistId() {
        Device.startWith("xylo", "Xylo", "Aaron Ash", "Zulu Nights");
        activity = Device.launch();
        View artists = open(1, "TAG_FRAGMENT_ALBUM_ARTISTS");
        // Aaron Ash sorts first among the artists.
        assertEquals("Aaron Ash", texts(artists.findViewById(R.id.recyclerAlbumArtistMP12), R.id.imgNameArtistMP12).get(0));
        artists.findViewById(R.id.linearPlayMP12).performClick();
        Device.idle();
        assertEquals(asList("Xylo"), names(Device.service.getPlaylist()));
    }

    /**
     * Looks up a fragment by the tag it was added with.
     */
    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the library grid's category row and returns the screen it opens. */
    private View open(int category, String tag) {
        RecyclerView grid = activity.findViewById(R.id.recyclerViewLibraryMP12);
        return tap(grid, category, tag);
    }

    /**
     * Clicks the row at position, then checks the top fragment's tag and returns its view.
     */
    private View tap(RecyclerView list, int position, String tag) {
        // findViewByPosition returns null for a row that is not laid out, so the row must be on
        // screen.
        list.getLayoutManager().findViewByPosition(position).performClick();
        Device.idle();
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        Fragment top = all.get(all.size() - 1);
        // Fails the test if the tap opened a screen with a different tag.
        assertEquals(tag, top.getTag());
        return top.getView();
    }

    private static void touchLetter(MP12SideBar bar, int letter, int action) {
        // Centre of the letter's slot on the 27-slot bar: for letter 26 the bar computes 26.5 / 27
        // × 27 = 26.5, truncated to 26, the # label.
        float y = (letter + 0.5f) * bar.getHeight() / 27;
        // Sent through dispatchTouchEvent so the bar's onTouchEvent and its listener run as they
        // would for a real touch.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, bar.getWidth() / 2f, y, 0));
        Device.idle();
    }
}
