/*
 * Reads songs, albums and artists from the device's MediaStore audio tables and turns each cursor
 * row into a model object. Each search method runs a prefix query and, if that yields fewer rows
 * than the limit, a second "contains" query, then trims the merged list to the limit. Each private
 * query helper fixes a column order that its matching read helper walks by index, so the two must
 * change together. Every read helper closes the cursor it is given, and songs get their cover path
 * through one extra album lookup per row.
 */
package com.garvora.ios12.imusic.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;
import java.util.List;

public class MediaQuery {

    /**
     * Reads columns by position, so the cursor must follow the projection order built in
     * querySongs. A null or empty cursor gives an empty list, and the cursor is closed either way,
     * so callers must not reuse it.
     */
    public static  ArrayList<Song> readSongs(Cursor cursor, Context context) {
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int idx = 0;
                int id = cursor.getInt(idx++);
                int album_id = cursor.getInt(idx++);
                String title = cursor.getString(idx++);
                String artist = cursor.getString(idx++);
                String data = cursor.getString(idx++);
                int artist_id = cursor.getInt(idx++);
                String album = cursor.getString(idx++);
                long duration = cursor.getLong(idx++);
                // This runs one Albums query per song, so a result of 200 rows costs 200 extra
                // queries.
                String coverArt = getAlbumArt(context, album_id);
                Song song = new Song(id, album_id, coverArt, title, artist, data, artist_id, album, false, duration);
                songs.add(song);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }


    /**
     * Looks up the ALBUM_ART column of the album row whose _ID equals albumId and reads only the
     * first row. If the query returns no cursor or no row, the result is an empty string.
     */
    public static String getAlbumArt(Context context, int albumId) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM_ART},
                MediaStore.Audio.Albums._ID + "=?",
                new String[]{String.valueOf(albumId)},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            String coverUri = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));
            cursor.close();
            return coverUri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return "";
    }

    // Titles starting with the query come first; titles containing it later are added only if the limit isn't reached.
    public static List<Song> searchSongs(Context context, String query, int limit) {
        List<Song> songs;
        // For query "ab", the first pass matches "ab%" and the second matches "%_ab%" but not "ab%",
        // so titles that start with it are not returned twice. Any % or _ typed in the query also
        // acts as a wildcard.
        songs = readSongs(querySongs(context, MediaStore.Audio.Media.TITLE + " LIKE ?", new String[]{query + "%"}), context);
        // The second pass runs only while the first is short. For limit 5, three prefix hits
        // trigger it, and if it adds four more, the seven songs are cut to five below.
        if (songs.size() < limit) {
            songs.addAll(readSongs(querySongs(context, MediaStore.Audio.Media.TITLE + " LIKE ? AND " + MediaStore.Audio.Media.TITLE + " NOT LIKE ?", new String[] { "%_" + query + "%", query + "%" }), context));
        }
        // A trimmed result is a subList view of the merged list. A limit of 0 returns an empty
        // view, and a negative limit makes subList throw.
        return songs.size() < limit ? songs : songs.subList(0, limit);
    }


    private static Cursor querySongs(Context context, String selection, String[] selectionArgs)
    {
        // Every song query keeps only rows flagged is_music=1 with a non-empty title. An empty
        // selection leaves just that filter, and a caller's selection is ANDed on after it.
        String where = !TextUtils.isEmpty(selection) ? "is_music=1 AND title != '' AND " + selection : "is_music=1 AND title != ''";
        // The projection order here is the index order readSongs relies on; inserting or moving a
        // column shifts every field read after it.
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION}, where, selectionArgs,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    /**
     * Uses the same two-pass prefix-then-contains search as searchSongs, on album names, but adds
     * no is_music or non-empty filter.
     */
    public static List<Album> searchAlbums(final Context context, String query, final int limit) {
        List<Album> albums;
        albums = readAlbums(queryAlbums(context, MediaStore.Audio.Albums.ALBUM + " LIKE ?", new String[]{query + "%"}));
        if (albums.size() < limit) {
            albums.addAll(
                    readAlbums(queryAlbums(context, MediaStore.Audio.Albums.ALBUM + " LIKE ? AND " + MediaStore.Audio.Albums.ALBUM + " NOT LIKE ?", new String[]{"%_" + query + "%", query + "%"})));
        }
        return albums.size() < limit ?  albums : albums.subList(0, limit);
    }
    /**
     * Walks columns by position in the order queryAlbums projects them. The cover path comes
     * straight from the ALBUM_ART column, so there is no extra lookup per row. A null cursor
     * yields an empty list, and any cursor is closed.
     */
    private static List<Album> readAlbums(Cursor cursor) {
        List<Album> albums = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int i = 0;
                int id = cursor.getInt(i++);
                String nameAlbum = cursor.getString(i++);
                String nameArtists = cursor.getString(i++);
                String coverArt = cursor.getString(i++);
                int songCount = cursor.getInt(i++);

                Album album = new Album(id, nameAlbum, nameArtists, coverArt, songCount);
                albums.add(album);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return albums;
    }
    private static Cursor queryAlbums(Context context, String selection, String[] selectionArgs) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        // This order must match the indices used in readAlbums.
        String[] projections = new String[] {
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS,
        };
        return resolver.query(uri, projections, selection, selectionArgs, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER);
    }

    /**
     * Uses the same two-pass search over artist names, trimmed to limit.
     */
    public static List<Artist> searchArtists(final Context context, String query, final int limit) {
        List<Artist> artists;
        artists = readArtists(queryArtists(context, MediaStore.Audio.Artists.ARTIST + " LIKE ?", new String[]{query + "%"}));
        if (artists.size() < limit) {
            artists.addAll(readArtists(queryArtists(context, MediaStore.Audio.Artists.ARTIST + " LIKE ? AND " + MediaStore.Audio.Artists.ARTIST + " NOT LIKE ?", new String[]{"%_" + query + "%", query + "%"})));
        }
        return artists.size() < limit ?  artists : artists.subList(0, limit);
    }


    /**
     * The third column is NUMBER_OF_ALBUMS and goes into Artist's album count. The fourth is
     * NUMBER_OF_TRACKS. The cover is always "".
     */
    private static List<Artist> readArtists(Cursor cursor) {
        List<Artist> artists = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int i = 0;
                int id = cursor.getInt(i++);
                String name = cursor.getString(i++);
                String cover = "";
                int albumCount = cursor.getInt(i++);
                int numberOfTracks = cursor.getInt(i++);
                Artist artist = new Artist(id, name, cover, albumCount, numberOfTracks);
                artists.add(artist);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return artists;
    }

    private static Cursor queryArtists(Context context, String selection, String[] selectionArgs) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        // This order must match the indices used in readArtists.
        String[] projections = new String[]{
                MediaStore.Audio.Artists._ID,
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
        };
        return resolver.query(uri, projections, selection, selectionArgs, MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
    }
}
