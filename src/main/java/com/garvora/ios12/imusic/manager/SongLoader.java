package com.garvora.ios12.imusic.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;

public class SongLoader extends AsyncTask<Void, Void, ArrayList<Song>> {
    public static ArrayList<Song> songs = null;
    private Context context;
    private LoadCallback callback;

    public interface LoadCallback {
        void onSongsLoaded(ArrayList<Song> arrayList);
    }

    @Override
    protected ArrayList<Song> doInBackground(Void... voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(ArrayList<Song> result) {
        deliverResult(result);
    }

    public SongLoader(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static ArrayList<Song> loadAllSongs(Context context) {
        Cursor cursor;
        ArrayList<Song> temp = new ArrayList();
        int key = AppSettings.getInstance(context).getSortTitleArtistSong(context);
        switch (key) {
            case 0:
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title COLLATE LOCALIZED ASC");
                break;
            case 1:
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "artist COLLATE LOCALIZED ASC");
                break;
            default:
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title COLLATE LOCALIZED ASC");
                break;
        }
        songs = new ArrayList();
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return songs;
        }
        char firstChar;
        int titleIndex = cursor.getColumnIndex("title");
        int artistIndex = cursor.getColumnIndex("artist");
        int durationIndex = cursor.getColumnIndex("duration");
        int pathIndex = cursor.getColumnIndex("_data");
        int albumIndex = cursor.getColumnIndex("album");
        int albumIdIndex = cursor.getColumnIndex("album_id");
        int artistIdIndex = cursor.getColumnIndex("artist_id");
        int idIndex = cursor.getColumnIndex("_id");
        int mimeTypeIndex = cursor.getColumnIndex("mime_type");
        while (cursor.moveToNext()) {
            int albumId;
            String album = cursor.getString(albumIndex);
            String mimeType = cursor.getString(mimeTypeIndex);
            String path = cursor.getString(pathIndex);
            String title = cursor.getString(titleIndex);
            String artist = cursor.getString(artistIndex);
            albumId = cursor.getInt(albumIdIndex);
            int artistId = cursor.getInt(artistIdIndex);
            int id = cursor.getInt(idIndex);
            long duration = cursor.getLong(durationIndex);
            String albumArt = getAlbumArt(context, albumId);
            if (key == 0) {
                if (title == null || title.equals("")) {
                    firstChar = '\u0000';
                } else {
                    firstChar = title.charAt(0);
                }
            } else if (artist == null || artist.equals("")) {
                firstChar = '\u0000';
            } else {
                firstChar = artist.charAt(0);
            }
            // Songs whose sort key starts with a letter come first, the rest are appended after them
            if (!mimeType.toLowerCase().contains("application")) {
                if (Character.isLetter(firstChar)) {
                    songs.add(new Song(id, albumId, albumArt, title, artist, path, artistId, album, false, duration));
                } else {
                    temp.add(new Song(id, albumId, albumArt, title, artist, path, artistId, album, false, duration));
                }
            }
        }
        cursor.close();
        songs.addAll(temp);
        return songs;
    }

    public static String getAlbumArt(Context context, int albumId) {
        String album_art = "";
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_art"}, "_id=?", new String[]{String.valueOf(albumId)}, null);
        if (cursor.moveToFirst()) {
            album_art = cursor.getString(cursor.getColumnIndex("album_art"));
        }
        cursor.close();
        return album_art;
    }

    public static ArrayList<Song> loadSongsByAlbum(Context context, long albumId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, "is_music=1 AND title != '' AND album_id=" + albumId, null, "title_key");
        ArrayList<Song> songs = new ArrayList();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int songAlbumId = cursor.getInt(1);
                String title = cursor.getString(2);
                String artist = cursor.getString(3);
                String path = cursor.getString(4);
                int artistId = cursor.getInt(5);
                String album = cursor.getString(6);
                long duration = cursor.getLong(7);
                String albumArt = getAlbumArt(context, songAlbumId);
                songs.add(new Song(id, songAlbumId, albumArt, title, artist, path, artistId, album, false, duration));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    public static ArrayList<Song> loadSongsByArtist(Context context, long artistId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, "is_music=1 AND title != '' AND artist_id=" + artistId, null, "title_key");
        ArrayList<Song> songs = new ArrayList();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int songAlbumId = cursor.getInt(1);
                String title = cursor.getString(2);
                String artist = cursor.getString(3);
                String path = cursor.getString(4);
                int songArtistId = cursor.getInt(5);
                String album = cursor.getString(6);
                long duration = cursor.getLong(7);
                String albumArt = getAlbumArt(context, songAlbumId);
                songs.add(new Song(id, songAlbumId, albumArt, title, artist, path, songArtistId, album, false, duration));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    protected ArrayList<Song> loadInBackground(Void... voids) {
        return loadAllSongs(this.context);
    }

    protected void deliverResult(ArrayList<Song> data) {
        super.onPostExecute(data);
        this.callback.onSongsLoaded(data);
    }
}
