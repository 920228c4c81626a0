/*
 * Exercises the song list's long-press sheet on the main activity under Robolectric. Each test
 * launches the activity, opens the song list from the library grid, long-presses a row to get the
 * sheet dialog and taps one of its actions. It then checks the player, the service's queue, the
 * media store, the recents store and the saved playlists. The catalogue is read once per test in
 * setUp, and song() looks songs up in it by title. settle() must follow each tap so that posted
 * work has run before anything is asserted.
 */
package com.garvora.ios12.imusic;

import static com.garvora.ios12.imusic.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.manager.RecentSongsStore;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.model.SongRef;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class SongSheetTest {
    /**
     * Set by each test rather than in setUp, because deletesSongEverywhere seeds recents and
     * playlists before the activity starts.
     */
    private MainMPOS12Activity main;
    /**
     * The library as loaded before launch; it is used only to fetch Song objects by title, so
     * their ids and paths match the rows on screen.
     */
    private List<Song> all;

    @Before
    public void setUp() {
        // Runs before the library is loaded, so the loader and every later launch work from the
        // same prepared state.
        Device.start();
        all = SongLoader.loadAllSongs(RuntimeEnvironment.getApplication());
    }

    /** Play next on an empty queue plays the song, play later appends, play next inserts after the current one, share sends the file. */
    @Test
    public void sheetPlaysNextLaterAndShares() {
        main = Device.launch();
        openSongs();
        View sheet = sheet("Zephyr");
        assertEquals("Ben Carter", text(sheet, R.id.txtArtistSongMP12));
        assertEquals("Night Drive", text(sheet, R.id.txtAlbumPlayMP12));
        // With nothing queued yet, play next starts the song at once and the sheet is dismissed,
        // so its fragment tag is gone.
        click(sheet, R.id.relativePlayNextMP12);
        settle();
        assertEquals("Zephyr", MusicPlayer.getInstance().getCurrentSong().getTitle());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("blur_fragment_song"));
        // Zephyr is playing, so play later puts Blue River at the end, and play next puts Morning
        // Song straight after Zephyr: Zephyr, Morning Song, Blue River.
        click(sheet("Blue River"), R.id.relativePlayLaterMP12);
        click(sheet("Morning Song"), R.id.relativePlayNextMP12);
        settle();
        assertEquals(Arrays.asList("Zephyr", "Morning Song", "Blue River"), names(Device.service.getPlaylist()));

        click(sheet("Autumn Leaves"), R.id.relativeAddShareSongMP12);
        // Share starts a chooser wrapping an ACTION_SEND whose stream is the media-store content
        // URI built from the song's id.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song("Autumn Leaves").getId()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Delete removes the file and the library entry, and drops the song from the list, queue, recents and every playlist. */
    @Test
    public void deletesSongEverywhere() {
        Song gone = song("Autumn Leaves"), kept = song("Blue River");
        // Blue River is seeded as a recent entry, and two playlists are saved before launch. Road
        // Trip holds both songs and Chill only the one to delete, so afterwards one shrinks to
        // Blue River and the other is empty.
        RecentSongsStore.getInstance().addRecent(new SongRef("2020/01/01/10/00/00", kept));
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.addPlaylist(new Folder(null, "Road Trip", new ArrayList<>(Arrays.asList(kept, gone)), "2020/01/01/10/00/00"));
        settings.addPlaylist(new Folder(null, "Chill", new ArrayList<>(Arrays.asList(gone)), "2020/01/02/10/00/00"));
        settings.savePlaylists();
        main = Device.launch();
        RecyclerView songs = openSongs();
        // Playing Autumn Leaves adds it to recents, which gives two entries: the seeded one and
        // this one.
        row(songs, "Autumn Leaves").performClick();
        settle();
        assertEquals(2, RecentSongsStore.getInstance().loadRecent().size());

        click(sheet("Autumn Leaves"), R.id.relativeRemoveMP12);
        // Remove opens a confirmation dialog, and its delete row does the work.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.relativeDeleteMP12);
        settle();

        assertFalse(new File(gone.getPath()).exists());
        // A query on the file path (the _data column) that returns no rows shows the library entry
        // has gone.
        try (Cursor c = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[]{gone.getPath()}, null)) {
            assertEquals(0, c.getCount());
        }
        // Autumn Leaves was first in the list, so the four songs after it keep their order in both
        // the list and the queue.
        assertEquals(Arrays.asList("Blue River", "Morning Song", "Zephyr", "7 Days"), titles(songs));
        assertEquals(Arrays.asList("Blue River", "Morning Song", "Zephyr", "7 Days"), names(Device.service.getPlaylist()));
        List<SongRef> recent = RecentSongsStore.getInstance().loadRecent();
        assertEquals(1, recent.size());
        assertEquals("Blue River", recent.get(0).getSong().getTitle());
        // The library's recently played grid must be laid out again before it shows that only Blue
        // River is left.
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY").getView().findViewById(R.id.recyclerViewRecentlyMP12);
        layout(grid);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Blue River", text(grid.getChildAt(0), R.id.imgNameAlbumMP12));
        // Cleared so that the check goes through a fresh AppSettings and sees the playlists as
        // saved, not the instance the delete changed.
        AppSettings.instance = null;
        List<Folder> playlists = AppSettings.getInstance(main).loadPlaylists();
        assertEquals(Arrays.asList("Blue River"), names(playlists.get(0).getSongs()));
        assertTrue(playlists.get(1).getSongs().isEmpty());
    }

    /** Deleting a song that sits before the playing one in the queue moves the playing index down with it. */
    @Test
    public void deleteBeforePlayingSongKeepsItsIndex() {
        main = Device.launch();
        // The list order is Autumn Leaves, Blue River, Morning Song, so Morning Song plays at
        // queue index 2. Deleting Autumn Leaves at index 0 must move playlistIndex to 1, which
        // still points at Morning Song.
        row(openSongs(), "Morning Song").performClick();
        settle();
        click(sheet("Autumn Leaves"), R.id.relativeRemoveMP12);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.relativeDeleteMP12);
        settle();
        assertEquals("Morning Song", Device.service.getPlaylist().get(ServiceMediaMP12.playlistIndex).getTitle());
    }

    /**
     * Throws an AssertionError naming the title, so a song missing from the library fails the test
     * plainly rather than with a null.
     */
    private Song song(String title) {
        for (Song s : all) if (s.getTitle().equals(title)) return s;
        throw new AssertionError(title);
    }

    /**
     * Opens the song list by clicking the library grid entry at adapter position 3, then returns
     * the song fragment's list for row lookups.
     */
    private RecyclerView openSongs() {
        View library = main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY").getView();
        RecyclerView grid = library.findViewById(R.id.recyclerViewLibraryMP12);
        // findViewHolderForAdapterPosition returns null for a RecyclerView that has not been laid
        // out, so layout comes first.
        layout(grid);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_SONG").getView().findViewById(R.id.list_song);
    }

    /**
     * Long-presses the row with this title and returns the decor view of the dialog shown under
     * "blur_fragment_song". The title check makes sure the sheet belongs to the row that was
     * pressed.
     */
    private View sheet(String title) {
        row(main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_SONG").getView().findViewById(R.id.list_song), title).performLongClick();
        settle();
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("blur_fragment_song")).getDialog().getWindow().getDecorView();
        assertEquals(title, text(sheet, R.id.txtNameSongMP12));
        return sheet;
    }

    /** Runs what is due now, without moving the clock (the tiny test tracks would end and the player move on). */
    private static void settle() {
        // idle() runs only the tasks already due. Moving the clock forward would let the short
        // test tracks finish.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
