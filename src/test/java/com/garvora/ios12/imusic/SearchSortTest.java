/*
 * Checks the search and sort screens of the main activity under Robolectric. Each test starts
 * Device, launches the main activity and reaches screens by tapping the library grid or the search
 * tab; top confirms which fragment is frontmost by its tag, and Device.idle follows each step that
 * posts work. One test takes over the AsyncTask executor so it can run the search worker and the
 * handover of its result separately. The sort test seeds two playlists and an extra song before
 * launch and checks both the lists and the stored sort choices.
 */
package com.garvora.ios12.imusic;

import static com.garvora.ios12.imusic.Views.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class SearchSortTest {
    private MainMPOS12Activity activity;

    /** A query lists matching songs, albums and artists, each once; an opened result is kept as a recent search until cleared; an empty query hides the results and one without a match says so. */
    @Test
    public void searchFindsSongsAlbumsArtistsAndKeepsRecentSearches() {
        Device.start();
        activity = Device.launch();
        View search = openSearch();
        RecyclerView results = search.findViewById(R.id.relative_list);
        // A single letter matches one song, one album and one artist, each in its own section row.
        type(search, "o");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(asList("Morning Song"), texts(section(results, 0), R.id.txtNameMP12));
        assertEquals(asList("Open Roads"), texts(section(results, 1), R.id.imgNameAlbumMP12));
        assertEquals(asList("Ava Stone"), texts(section(results, 2), R.id.imgNameArtistMP12));
        assertEquals(View.GONE, search.findViewById(R.id.txtTitleNotResultMP12).getVisibility());

        // Opening an artist result is what records the query as a recent search.
        section(results, 2).getChildAt(0).performClick();
        Device.idle();
        assertEquals("Ava Stone", text(top("TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS").getView(), R.id.txtNameSongMP12));
        activity.onBackPressed();
        Device.idle();
        type(search, "a");
        // Each query replaces the sections; a matches two songs and two artists.
        assertEquals(asList("Autumn Leaves", "7 Days"), texts(section(results, 0), R.id.txtNameMP12));
        assertEquals(asList("Ava Stone", "Ben Carter"), texts(section(results, 2), R.id.imgNameArtistMP12));

        // An empty query hides the results and the clear button.
        type(search, "");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.imgCloseMP12).getVisibility());
        type(search, "zzz");
        assertEquals("No Results", text(search, R.id.txtTitleNotResultMP12));
        assertEquals("There were no results for \"zzz\". Try a new search.", text(search, R.id.txtMessageNotResultMP12));

        search = openSearch();
        RecyclerView recent = search.findViewById(R.id.recyclerViewRecentMP12);
        // Only o led to an opened result, so only o is kept; a, the empty query and zzz were not
        // recorded.
        assertEquals(asList("o"), texts(recent, R.id.txtNameRecentMP12));
        search.findViewById(R.id.txtClearMP12).performClick();
        Device.idle();
        assertEquals(0, recent.getChildCount());
        // Clearing also writes an empty JSON array to the KEY_RECENT preferences.
        assertEquals("[]", activity.getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE).getString("KEY_JSON_RECENT", null));
    }

    /** A search runs on its worker and hands its result to the main thread; until then the lists the results screen reads stay as shown. */
    @Test
    public void searchHandsItsResultOver() {
        Device.start();
        activity = Device.launch();
        List<Runnable> worker = new ArrayList<>();
        // Queues each AsyncTask instead of running it, so the test decides when the worker runs;
        // Device.idle then delivers its result on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        View search = openSearch();
        RecyclerView results = search.findViewById(R.id.relative_list);
        type(search, "o");
        // Runs the o search and delivers it, leaving the o results shown.
        worker.remove(0).run();
        Device.idle();
        type(search, "zzz");
        worker.remove(0).run(); // the worker is done; its result waits for the main thread
        layout(results); // a layout meanwhile binds the artists row, not laid out before
        // The newly bound artists row still shows the o result, because the zzz result has not yet
        // reached the main thread.
        assertEquals(asList("Ava Stone"), texts(results.getLayoutManager().findViewByPosition(2).findViewById(R.id.recyclerViewSongMP12), R.id.imgNameArtistMP12));
        Device.idle();
        assertEquals("No Results", text(search, R.id.txtTitleNotResultMP12));
    }

    /** The sort dialogs of the songs, albums and playlists screens re-sort each list and store the choice. */
    @Test
    public void sortDialogsResortSongsAlbumsAndPlaylists() {
        // Adds a song titled Xylo on the album Zulu Nights, whose artist sorts ahead of the
        // others, as the artist sort shows.
        Device.startWith("xylo", "Xylo", "Aaron Ash", "Zulu Nights");
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<Song> songs = SongLoader.loadAllSongs(RuntimeEnvironment.getApplication());
        // Two playlists are seeded before launch; their keys differ, so the recently added sort
        // puts Road Trip, the later key, first.
        settings.addPlaylist(new Folder(null, "Chill", new ArrayList<>(songs.subList(0, 1)), "2024/05/01/10/00/00"));
        settings.addPlaylist(new Folder(null, "Road Trip", new ArrayList<>(songs.subList(1, 2)), "2024/05/03/10/00/00"));
        settings.savePlaylists();
        activity = Device.launch();

        View screen = open(3, "TAG_FRAGMENT_SONG");
        RecyclerView list = screen.findViewById(R.id.list_song);
        assertEquals(asList("Autumn Leaves", "Blue River", "Morning Song", "Xylo"), texts(list, R.id.txtNameMP12));
        // Sorting by artist moves Xylo to the top and stores choice 1.
        chooseSecond(screen, R.id.txtSort);
        assertEquals(asList("Xylo", "Autumn Leaves", "Blue River", "Morning Song"), texts(list, R.id.txtNameMP12));
        assertEquals(1, settings.getSortTitleArtistSong(activity));
        back();
        // When reopened, the songs screen reads the stored choice.
        assertEquals("reopened in the chosen order", asList("Xylo", "Autumn Leaves", "Blue River"),
                texts(open(3, "TAG_FRAGMENT_SONG").findViewById(R.id.list_song), R.id.txtNameMP12).subList(0, 3));
        back();

        screen = open(2, "TAG_FRAGMENT_ALBUM_ARTISTS");
        list = screen.findViewById(R.id.recyclerAlbumArtistMP12);
        assertEquals(asList("First Light", "Night Drive", "Open Roads", "Zulu Nights"), texts(list, R.id.imgNameAlbumMP12));
        chooseSecond(screen, R.id.txtSortMP12);
        assertEquals(asList("Zulu Nights", "First Light"), texts(list, R.id.imgNameAlbumMP12).subList(0, 2));
        assertEquals(1, settings.getSortTitleArtist(activity));
        back();

        screen = open(0, "TAG_FRAGMENT_PLAYLIST");
        list = screen.findViewById(R.id.recyclerViewPlayListMP12);
        assertEquals(asList("Chill", "Road Trip"), texts(list, R.id.txtNameMP12));
        chooseSecond(screen, R.id.txtSortPlaylistMP12);
        assertEquals(asList("Road Trip", "Chill"), texts(list, R.id.txtNameMP12));
        assertEquals(1, settings.getSortTitleDatePlaylist(activity));
    }

    private View openSearch() {
        activity.findViewById(R.id.rbSearchMP12).performClick();
        Device.idle();
        View search = top("TAG_FRAGMENT_SEARCH").getView();
        search.findViewById(R.id.relativeSearchMP12).performClick();
        Device.idle();
        return search;
    }

    private static void type(View search, String query) {
        ((EditText) search.findViewById(R.id.edtSearchMP12)).setText(query);
        Device.idle();
    }

    /** The nested list of the search results' section row (0 songs, 1 albums, 2 artists). */
    private static RecyclerView section(RecyclerView results, int row) {
        // Scrolls first so the section row is laid out, since findViewByPosition returns null for
        // rows that are not on screen.
        results.scrollToPosition(row);
        Device.idle();
        return results.getLayoutManager().findViewByPosition(row).findViewById(R.id.recyclerViewSongMP12);
    }

    /** Taps the screen's sort button, then the dialog's second choice (artist, or recently added for playlists). */
    private void chooseSecond(View screen, int sortButton) {
        screen.findViewById(sortButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        Device.idle();
        // The sort dialog must close itself after the choice.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private void back() {
        activity.onBackPressed();
        Device.idle();
    }

    private Fragment top(String tag) {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list counts as the top screen; the tag check fails
        // the test if another screen is in front.
        Fragment top = all.get(all.size() - 1);
        assertEquals(tag, top.getTag());
        return top;
    }

    private View open(int category, String tag) {
        RecyclerView grid = activity.findViewById(R.id.recyclerViewLibraryMP12);
        // Grid positions: 0 opens playlists, 2 albums and artists, 3 songs, as the tags checked
        // here show.
        grid.getLayoutManager().findViewByPosition(category).performClick();
        Device.idle();
        return top(tag).getView();
    }
}
