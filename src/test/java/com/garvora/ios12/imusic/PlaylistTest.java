/*
 * Drives the playlist features end to end under Robolectric: playlists are seeded through
 * AppSettings before the main activity launches, then each test taps through the library,
 * playlists, detail, song sheet and edit screens and checks both the views and what loadPlaylists
 * returns. setUp copies the shipped music and a cover.png into a working folder, starts Device on
 * it and loads all songs, which seed and song draw from, so it must run before any seed. The edit
 * activity is built by hand from the intent the main activity started, and its result is fed back
 * with receiveResult so the main screens reload. Device.idle follows each step that posts work.
 */
package com.garvora.ios12.imusic;

import static com.garvora.ios12.imusic.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.activity.NewPlaylistMPOS12Activity;
import com.garvora.ios12.imusic.adapter.AddToPlaylistAdapter;
import com.garvora.ios12.imusic.listener.ItemTouchCallback;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Key the seeded Road Trip playlist is stored under; Folder takes it as its fourth constructor
     * argument and returns it from getArtist, which the edit and rename tests check stays
     * unchanged.
     */
    private static final String KEY = "2020/01/01/10/00/00";
    private MainMPOS12Activity main;
    /**
     * Working folder the test songs and cover image are copied into; it is reused across tests, so
     * the copies replace existing files.
     */
    private File music;
    /**
     * Every song SongLoader finds once Device is started; song() looks titles up here, so seed
     * only works after setUp.
     */
    private List<Song> all;

    @Before
    public void setUp() throws Exception {
        music = new File("target/music-playlist").getAbsoluteFile();
        music.mkdirs();
        // REPLACE_EXISTING lets each test overwrite files left by an earlier one instead of
        // failing on them.
        for (File f : Device.SHIPPED.listFiles())
            Files.copy(f.toPath(), new File(music, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // A few bytes under cover.png so the picked image resolves to an existing file;
        // createsPlaylist expects this path as the saved cover.
        Files.write(new File(music, "cover.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Device.start(music);
        // Loaded after Device.start, so the list holds the songs copied into the music folder.
        all = SongLoader.loadAllSongs(RuntimeEnvironment.getApplication());
    }

    /** The playlists screen lists the saved playlists and a tap opens one with its songs. */
    @Test
    public void listsPlaylistsAndOpensOne() {
        seed("Road Trip", KEY, "Autumn Leaves", "Morning Song");
        seed("Chill", "2020/01/02/10/00/00", "Zephyr");
        main = Device.launch();
        // Chill is listed before Road Trip although it was seeded second, so the list is not in
        // insertion order.
        assertEquals(Arrays.asList("Chill", "Road Trip"), titles(openPlaylists()));
        View detail = openPlaylist("Road Trip");
        assertEquals("Road Trip", text(detail, R.id.txtNameSongMP12));
        // The count text follows the number of songs in the seeded Folder, two here.
        assertEquals("2 songs", text(detail, R.id.txtAlbumPlayMP12));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txtEditMP12).getVisibility());
        assertEquals(Arrays.asList("Autumn Leaves", "Morning Song"), titles(detail.findViewById(R.id.recycler_detail_album_artist)));
    }

    /** A new playlist gets a name (an empty one is refused), a cover, picked songs reordered and pruned, and is saved and listed. */
    @Test
    public void createsPlaylist() {
        main = Device.launch();
        openPlaylists();
        click(fragment("TAG_FRAGMENT_PLAYLIST"), R.id.linearAddPlayListMP12);
        // The add button starts the edit screen for a result; Robolectric only records that
        // intent, so the activity is built from it by hand next.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        NewPlaylistMPOS12Activity edit = Robolectric.buildActivity(NewPlaylistMPOS12Activity.class, open).setup().get();

        // Done with an empty name is refused: a toast appears, the screen stays open and nothing
        // is saved, so loadPlaylists still returns null.
        click(edit.getWindow().getDecorView(), R.id.txtDoneMP12);
        assertEquals("Input Playlist Name", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertNull(AppSettings.getInstance(edit).loadPlaylists());

        ((EditText) edit.findViewById(R.id.edtNameMP12)).setText("Road Trip");
        click(edit.getWindow().getDecorView(), R.id.imgPlaylistMP12);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the image pick with image id 1; the saved cover checked later is the copied
        // cover.png, so this id has to resolve to that file.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));

        click(edit.getWindow().getDecorView(), R.id.linearAddSongMP12);
        Device.idle();
        // The song picker is a DialogFragment tagged blur_fragment_play_list; its dialog's decor
        // view holds the song rows.
        View picker = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("blur_fragment_play_list")).getDialog().getWindow().getDecorView();
        // The picking order becomes the list order: Zephyr, Autumn Leaves, Morning Song.
        for (String title : new String[]{"Zephyr", "Autumn Leaves", "Morning Song"}) row(picker.findViewById(R.id.recyclerViewSongMP12), title).performClick();
        click(picker, R.id.txtDoneMP12);
        Device.idle();

        RecyclerView songs = edit.findViewById(R.id.lvSongAddMP12);
        assertEquals(Arrays.asList("Zephyr", "Autumn Leaves", "Morning Song"), titles(songs));
        // Moves row 0 to row 2 through the same callback the list's drag uses: Zephyr, Autumn
        // Leaves, Morning Song becomes Autumn Leaves, Morning Song, Zephyr; removing Morning Song
        // then leaves Autumn Leaves, Zephyr, the order that gets saved.
        new ItemTouchCallback((AddToPlaylistAdapter) songs.getAdapter(), true, true)
                .onMove(songs, holder(songs, 0), holder(songs, 2));
        row(songs, "Morning Song").findViewById(R.id.imgRemoveSongMP12).performClick();
        click(edit.getWindow().getDecorView(), R.id.txtDoneMP12);

        assertTrue(edit.isFinishing());
        // Folder fields as stored: getPath holds the playlist name, getName the cover file path
        // and getArtist the generated key.
        Folder saved = AppSettings.getInstance(edit).loadPlaylists().get(0);
        assertEquals("Road Trip", saved.getPath());
        assertEquals(new File(music, "cover.png").getPath(), saved.getName());
        assertEquals(Arrays.asList("Autumn Leaves", "Zephyr"), names(saved.getSongs()));
        // A new playlist gets a generated key of four digits followed by five slash-separated
        // two-digit groups, the same shape as KEY.
        assertTrue(saved.getArtist().matches("\\d{4}(/\\d\\d){5}"));
        // The edit activity was built apart from main, so its result is delivered by hand; without
        // it the playlists list would not reload.
        shadowOf(main).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Device.idle();
        assertEquals(Arrays.asList("Road Trip"), titles(fragment("TAG_FRAGMENT_PLAYLIST").findViewById(R.id.recyclerViewPlayListMP12)));
    }

    /** "Edit" opens the playlist's Folder, and Done saves it again under the same key, shown everywhere. */
    @Test
    public void editsPlaylist() {
        seed("Road Trip", KEY, "Autumn Leaves", "Blue River", "Morning Song");
        main = Device.launch();
        openPlaylists();
        View detail = openPlaylist("Road Trip");
        click(detail, R.id.txtEditMP12);
        // Edit starts the same activity for a result, carrying the playlist, so the name field and
        // song list start filled.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        NewPlaylistMPOS12Activity edit = Robolectric.buildActivity(NewPlaylistMPOS12Activity.class, open).setup().get();
        EditText name = edit.findViewById(R.id.edtNameMP12);
        assertEquals("Road Trip", name.getText().toString());
        RecyclerView songs = edit.findViewById(R.id.lvSongAddMP12);
        assertEquals(Arrays.asList("Autumn Leaves", "Blue River", "Morning Song"), titles(songs));

        name.setText("Drive");
        // Removing Blue River leaves two songs, the count later checked on the detail screen.
        row(songs, "Blue River").findViewById(R.id.imgRemoveSongMP12).performClick();
        click(edit.getWindow().getDecorView(), R.id.txtDoneMP12);
        // Delivering the result refreshes the still-open detail screen and the playlists list
        // below it.
        shadowOf(main).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Device.idle();

        assertEquals("Drive", text(detail, R.id.txtNameSongMP12));
        assertEquals("2 songs", text(detail, R.id.txtAlbumPlayMP12));
        assertEquals(Arrays.asList("Autumn Leaves", "Morning Song"), titles(detail.findViewById(R.id.recycler_detail_album_artist)));
        assertEquals(Arrays.asList("Drive"), titles(fragment("TAG_FRAGMENT_PLAYLIST").findViewById(R.id.recyclerViewPlayListMP12)));
        // Clearing the static instance makes getInstance build a new AppSettings, so the checks
        // read what was saved rather than the in-memory playlists the screens changed.
        AppSettings.instance = null;
        List<Folder> stored = AppSettings.getInstance(edit).loadPlaylists();
        assertEquals(1, stored.size());
        // Editing keeps the key, so the playlist is replaced rather than added: one entry, still
        // under KEY.
        assertEquals(KEY, stored.get(0).getArtist());
        assertEquals("Drive", stored.get(0).getPath());
        assertEquals(Arrays.asList("Autumn Leaves", "Morning Song"), names(stored.get(0).getSongs()));
    }

    /** "more" renames (OK only after an edit) and deletes a playlist, and the list reloads. */
    @Test
    public void renamesAndDeletesPlaylist() {
        seed("Road Trip", KEY, "Autumn Leaves");
        seed("Chill", "2020/01/02/10/00/00", "Zephyr");
        main = Device.launch();
        RecyclerView list = openPlaylists();

        // imgDetailMP12 is the row's more button; it opens a menu dialog whose count reads 1 songs
        // for a single song.
        row(list, "Road Trip").findViewById(R.id.imgDetailMP12).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("1 songs", text(menu.getWindow().getDecorView(), R.id.txtNumberPlaylistMP12));
        click(menu.getWindow().getDecorView(), R.id.relativeRenamePlaylistMP12);
        Dialog rename = ShadowDialog.getLatestDialog();
        View ok = rename.findViewById(R.id.btn_ok);
        // OK stays disabled until the name field is changed.
        assertFalse(ok.isEnabled());
        ((EditText) rename.findViewById(R.id.et_name)).setText("Drive");
        ok.performClick();
        Device.idle();
        // Renaming reloads the list in place, and Drive now sorts after Chill.
        assertEquals(Arrays.asList("Chill", "Drive"), titles(list));

        row(list, "Chill").findViewById(R.id.imgDetailMP12).performClick();
        // The remove entry deletes Chill with no further confirmation dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.relativeRemoveMP12);
        Device.idle();
        assertEquals(Arrays.asList("Drive"), titles(list));
        // A fresh instance again, so both the rename and the delete are checked as saved.
        AppSettings.instance = null;
        List<Folder> stored = AppSettings.getInstance(main).loadPlaylists();
        assertEquals(1, stored.size());
        assertEquals("Drive", stored.get(0).getPath());
        assertEquals(KEY, stored.get(0).getArtist());
    }

    /** "more" renames from the add-mode list too (the playlists category never opened), and that list reloads. */
    @Test
    public void renamesFromAddMode() {
        seed("Road Trip", KEY, "Autumn Leaves");
        main = Device.launch();
        // Reaches add mode from the songs screen for Zephyr, never through the library's playlists
        // entry.
        RecyclerView list = openAddMode("Zephyr");
        row(list, "Road Trip").findViewById(R.id.imgDetailMP12).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.relativeRenamePlaylistMP12);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("Drive");
        rename.findViewById(R.id.btn_ok).performClick();
        Device.idle();
        assertEquals(Arrays.asList("Drive"), titles(list));
    }

    /** A song deleted from an open playlist's screen leaves that screen's list. */
    @Test
    public void deleteFromOpenPlaylistDropsTheSong() {
        seed("Road Trip", KEY, "Autumn Leaves", "Morning Song");
        main = Device.launch();
        openPlaylists();
        RecyclerView songs = openPlaylist("Road Trip").findViewById(R.id.recycler_detail_album_artist);
        // A long click opens the song sheet blur_fragment_song; its remove entry opens a dialog
        // whose delete entry takes the song out of this playlist.
        row(songs, "Autumn Leaves").performLongClick();
        Device.idle();
        click(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("blur_fragment_song")).getDialog().getWindow().getDecorView(), R.id.relativeRemoveMP12);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.relativeDeleteMP12);
        Device.idle();
        assertEquals(Arrays.asList("Morning Song"), titles(songs));
    }

    /** The song sheet's "add to playlist" opens the playlists in add mode; a tap adds the song and closes the screen; the confirmation goes after 2 s. */
    @Test
    public void addsSongToPlaylist() {
        seed("Road Trip", KEY, "Autumn Leaves");
        main = Device.launch();
        RecyclerView list = openAddMode("Zephyr");
        // In add mode a row tap adds the pending song, Zephyr, after the playlist's own songs.
        row(list, "Road Trip").performClick();
        Device.idle();
        assertEquals(Arrays.asList("Autumn Leaves", "Zephyr"), names(AppSettings.getInstance(main).loadPlaylists().get(0).getSongs()));
        Dialog added = ShadowDialog.getLatestDialog();
        // The confirmation text counts one song and names the playlist.
        assertEquals("1 song add to Road Trip", text(added.getWindow().getDecorView(), R.id.txtNameSongMP12list));
        // Idled twice before checking that the delayed dismissal has run.
        Device.idle();
        Device.idle();
        assertFalse(added.isShowing());
        // The add-mode screen is gone and the songs screen it was opened from is back.
        assertNull(fragment("TAG_FRAGMENT_ADD_PLAYLIST"));
        assertNotNull(fragment("TAG_FRAGMENT_SONG"));
    }

    /** Add mode opened from a playlist leaves the playlists screen below in list mode: back there, a tap opens a playlist and adds nothing. */
    @Test
    public void addModeLeavesPlaylistsScreenInListMode() {
        seed("Road Trip", KEY, "Autumn Leaves");
        main = Device.launch();
        openPlaylists();
        row(openPlaylist("Road Trip").findViewById(R.id.recycler_detail_album_artist), "Autumn Leaves").performLongClick();
        Device.idle();
        // Add to playlist from the sheet of a song inside an open playlist opens add mode over the
        // detail screen.
        click(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("blur_fragment_song")).getDialog().getWindow().getDecorView(), R.id.relativeAddPlaylistMP12);
        Device.idle();
        // Back from add mode, then the system back from the detail screen, returns to the
        // playlists screen.
        click(fragment("TAG_FRAGMENT_ADD_PLAYLIST"), R.id.linearBackLibraryMP12);
        main.onBackPressed();
        Device.idle();
        // A tap there opens the playlist showing one song, and storage still holds one, so nothing
        // was added.
        assertEquals("1 songs", text(openPlaylist("Road Trip"), R.id.txtAlbumPlayMP12));
        assertEquals(1, AppSettings.getInstance(main).loadPlaylists().get(0).getSongs().size());
    }

    /** The back button of the playlists screen pops it and its back-stack entry, in list mode and in add mode. */
    @Test
    public void backButtonPopsPlaylistScreens() {
        main = Device.launch();
        openPlaylists();
        click(fragment("TAG_FRAGMENT_PLAYLIST"), R.id.linearBackLibraryMP12);
        Device.idle();
        assertNull(fragment("TAG_FRAGMENT_PLAYLIST"));
        // Popping leaves no back-stack entry behind from opening the playlists screen.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        openAddMode("Zephyr");
        click(fragment("TAG_FRAGMENT_ADD_PLAYLIST"), R.id.linearBackLibraryMP12);
        Device.idle();
        assertNull(fragment("TAG_FRAGMENT_ADD_PLAYLIST"));
        assertEquals("the songs screen's entry is left", 1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** AddToPlaylistAdapter: a drag and a swipe each change the shared song list once, and the rows follow. */
    @Test
    public void dragAndSwipeEditTheListOnce() {
        seed("Road Trip", KEY, "Autumn Leaves", "Blue River", "Morning Song", "Zephyr");
        main = Device.launch();
        openPlaylists();
        click(openPlaylist("Road Trip"), R.id.txtEditMP12);
        NewPlaylistMPOS12Activity edit = Robolectric.buildActivity(NewPlaylistMPOS12Activity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView songs = edit.findViewById(R.id.lvSongAddMP12);
        ItemTouchCallback touch = new ItemTouchCallback((AddToPlaylistAdapter) songs.getAdapter(), true, true);
        // Drags row 3 to row 1: Autumn Leaves, Blue River, Morning Song, Zephyr becomes Autumn
        // Leaves, Zephyr, Blue River, Morning Song; edit.songs is the list the adapter edits, so a
        // single move must show exactly once.
        touch.onMove(songs, holder(songs, 3), holder(songs, 1));
        assertEquals(Arrays.asList("Autumn Leaves", "Zephyr", "Blue River", "Morning Song"), names(edit.songs));
        // Swiping row 0 removes Autumn Leaves once; afterwards the rows must match edit.songs.
        touch.onSwiped(holder(songs, 0), 4);
        Device.idle();
        assertEquals(Arrays.asList("Zephyr", "Blue River", "Morning Song"), names(edit.songs));
        assertEquals(names(edit.songs), titles(songs));
    }

    /**
     * Saves a playlist straight through AppSettings before launch; every title must be among the
     * loaded songs, and each call adds and saves, so seeding twice stores both.
     */
    private void seed(String name, String key, String... titles) {
        ArrayList<Song> songs = new ArrayList<>();
        for (String t : titles) songs.add(song(t));
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.addPlaylist(new Folder(null, name, songs, key));
        settings.savePlaylists();
    }

    /**
     * Looks up a song by exact title; an unknown title fails the test at once instead of seeding a
     * null.
     */
    private Song song(String title) {
        for (Song s : all) if (s.getTitle().equals(title)) return s;
        throw new AssertionError(title);
    }

    /**
     * Library row 0 opens the playlists screen; returns its list.
     */
    private RecyclerView openPlaylists() {
        holder(fragment("TAG_FRAGMENT_LIBRARY").findViewById(R.id.recyclerViewLibraryMP12), 0).itemView.performClick();
        Device.idle();
        return fragment("TAG_FRAGMENT_PLAYLIST").findViewById(R.id.recyclerViewPlayListMP12);
    }

    /**
     * Returns the detail fragment's root view, which later steps read and tap even after it
     * refreshes.
     */
    private View openPlaylist(String name) {
        row(fragment("TAG_FRAGMENT_PLAYLIST").findViewById(R.id.recyclerViewPlayListMP12), name).performClick();
        Device.idle();
        return fragment("TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    /**
     * Library row 3 opens the songs screen; a long click on the title opens its sheet, and add to
     * playlist opens the playlists screen in add mode.
     */
    private RecyclerView openAddMode(String title) {
        holder(fragment("TAG_FRAGMENT_LIBRARY").findViewById(R.id.recyclerViewLibraryMP12), 3).itemView.performClick();
        Device.idle();
        row(fragment("TAG_FRAGMENT_SONG").findViewById(R.id.list_song), title).performLongClick();
        Device.idle();
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("blur_fragment_song")).getDialog().getWindow().getDecorView();
        click(sheet, R.id.relativeAddPlaylistMP12);
        Device.idle();
        return fragment("TAG_FRAGMENT_ADD_PLAYLIST").findViewById(R.id.recyclerViewPlayListMP12);
    }

    /**
     * Null when no fragment has the tag, so tests can assert that a screen was closed.
     */
    private View fragment(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /**
     * Lays the list out first, because findViewHolderForAdapterPosition only finds bound rows and
     * returns null otherwise.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }
}
