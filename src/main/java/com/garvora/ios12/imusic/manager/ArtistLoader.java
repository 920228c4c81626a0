/*
 * Reads every artist from the media store, sorted by name, on a background thread and delivers the
 * list through ArtistLoadListener. Each row becomes an Artist holding its id, name, album and
 * track counts and a value from findAlbumArt, which scans the static song list in SongLoader.
 * onPostExecute routes through the protected deliverArtists, which calls the listener on the main
 * thread.
 */
package com.garvora.ios12.imusic.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;

public class ArtistLoader extends AsyncTask<Void, Void, ArrayList<Artist>> {

    private Context context;

    private ArtistLoadListener listener;

    public ArtistLoader(Context context, ArtistLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<Artist> loadArtists() {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Artists.ARTIST + " ASC");

        ArrayList<Artist> artistList = new ArrayList<>();
        // The loop condition also covers a null cursor, which yields an empty list. Column indexes
        // are looked up again for every row.
        while (cursor != null && cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists._ID));
            String albumArt = findAlbumArt(id);
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
            int trackCount = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
            int albumCount = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));
            artistList.add(new Artist(id, artist, albumArt, albumCount, trackCount));
        }
        if (cursor != null) {
            cursor.close();
        }
        return artistList;
    }

    public String findAlbumArt(int artistId) {
        // Looks for a loaded song of the artist; no album art is taken from it, so this returns null
        String albumArt = null;
        // Shared static list filled elsewhere; when it is null or empty, no scan runs.
        ArrayList<Song> songs = SongLoader.songs;
        if (songs != null && songs.size() != 0) {
            for (int i = 0; i < songs.size(); i++) {
                if (artistId == songs.get(i).getArtistId()) {
                    albumArt = null;
                    break;
                }

            }
        }
        return albumArt;
    }

    @Override
    protected ArrayList<Artist> doInBackground(Void... voids) {
        return loadArtists();
    }

    @Override
    protected void onPostExecute(ArrayList<Artist> artists) {
        deliverArtists(artists);
    }

    protected void deliverArtists(ArrayList<Artist> artists) {
        // Reached from onPostExecute, so the listener runs on the main thread; it must be set.
        super.onPostExecute(artists);
        listener.onArtistsLoaded(artists);
    }

    public interface ArtistLoadListener {
        void onArtistsLoaded(ArrayList<Artist> artists);
    }
}
