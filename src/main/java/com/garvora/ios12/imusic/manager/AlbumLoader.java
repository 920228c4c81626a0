/*
 * Reads every album from the device media store on a background thread and hands the list to a
 * listener on the main thread. doInBackground calls loadAlbums, which orders rows by album name or
 * by artist depending on the saved setting, and onPostExecute passes the result on. loadAlbums is
 * public and can also be called directly, in which case it queries the content resolver on the
 * calling thread.
 */
package com.garvora.ios12.imusic.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.ios12.imusic.model.Album;

import java.util.ArrayList;

public class AlbumLoader extends AsyncTask<Void, Void, ArrayList<Album>> {

    private Context context;

    private AlbumLoadListener listener;

    public AlbumLoader(Context context, AlbumLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<Album> loadAlbums() {

        Cursor cursor;
        // Setting 0 sorts by album name and 1 by artist; any other value falls back to album name.
        switch (AppSettings.getInstance(context).getSortTitleArtist(context)) {
            case 0:
                cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ALBUM + " ASC");
                break;
            case 1:
                cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ARTIST + " ASC");
                break;
            default:
                cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ALBUM + " ASC");
                break;
        }
        ArrayList<Album> albumArrayList = new ArrayList<>();
        // A null cursor gives an empty list, never null.
        if (cursor != null) {
            // Column indexes are looked up once, not for every row.
            int idColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
            int albumColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
            int artistColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
            int albumArtColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
            int songCountColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);

            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                String album = cursor.getString(albumColumnIndex);
                String artist = cursor.getString(artistColumnIndex);
                String albumArt = cursor.getString(albumArtColumnIndex);
                int songCount = cursor.getInt(songCountColumnIndex);

                // One Album per row, in cursor order, so the list keeps the chosen sort.
                albumArrayList.add(new Album(id, album, artist, albumArt, songCount));
            }
            cursor.close();
        }
        return albumArrayList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Album> doInBackground(Void... voids) {
        return loadAlbums();
    }

    @Override
    protected void onPostExecute(ArrayList<Album> albums) {
        super.onPostExecute(albums);
        // Runs on the main thread. The listener must be non-null, and it receives an empty list
        // when no albums were found.
        listener.onAlbumsLoaded(albums);

    }

    public interface AlbumLoadListener {
        void onAlbumsLoaded(ArrayList<Album> albums);
    }
}
