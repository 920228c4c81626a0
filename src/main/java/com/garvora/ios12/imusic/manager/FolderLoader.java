package com.garvora.ios12.imusic.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.ios12.imusic.model.Playlist;
import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;

/**
 * Builds one Playlist per folder that holds audio files. Each playlist's title is the folder's
 * last path segment.
 */
public class FolderLoader extends AsyncTask<Void, Void, ArrayList<Playlist>> {
    private Context context;
    private FolderLoadListener listener;

    public FolderLoader(Context context, FolderLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ArrayList<Playlist> doInBackground(Void... voids) {
        return loadFolders();
    }

    @Override
    protected void onPostExecute(ArrayList<Playlist> folders) {
        deliverFolders(folders);
    }

    public ArrayList<Playlist> loadFolders() {
        // Rows are ordered by file path. This keeps songs from the same folder next to each other,
        // which the grouping below depends on; only a folder's songs that sort after one of its
        // subfolders come apart, and addFolder joins them to the folder's playlist.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DATA + " COLLATE LOCALIZED" + " ASC");
        ArrayList<Playlist> folderList = new ArrayList<>();
        ArrayList<Song> songs = new ArrayList<>();
        // A null or empty cursor yields an empty list.
        if (cursor != null && cursor.getCount() != 0) {
            int titleColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
            int artistColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
            int albumColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM);
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
            int albumIdColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID);
            int artistIdColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID);
            int durationColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
            int idColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
            int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE);

            String folder = "";
            boolean hasNext = cursor.moveToFirst();
            while (hasNext) {
                String album = cursor.getString(albumColumnIndex);
                String mimeType = cursor.getString(mimeTypeColumnIndex);
                String path = cursor.getString(dataColumnIndex);
                String name = cursor.getString(titleColumnIndex);
                String artist = cursor.getString(artistColumnIndex);
                int albumId = cursor.getInt(albumIdColumnIndex);
                int artistId = cursor.getInt(artistIdColumnIndex);
                int id = cursor.getInt(idColumnIndex);
                long duration = cursor.getLong(durationColumnIndex);
                // Runs one extra album query per song row.
                String albumArt = queryAlbumArt(context, albumId);
                // advanced before processing so that the last row can close its folder
                hasNext = cursor.moveToNext();
                // Rows whose type contains "application" are skipped. They don't end a group or
                // start one, except that a skipped last row stores the group before it.
                if (!mimeType.toLowerCase().contains("application")) {
                    try {
                        String[] temp = path.split("/");
                        // Strips the file name and its slash. For example, "/sdcard/Music/a.mp3"
                        // becomes "/sdcard/Music", with title "Music".
                        String folderName = path.substring(0, path.lastIndexOf(temp[temp.length - 1]) - 1);

                        Song song = new Song(id, albumId, albumArt, name, artist, path, artistId, album, false, duration);
                        // A new group starts when this folder path differs from the previous
                        // one. The finished group is then stored under the previous folder's
                        // path.
                        if (!folder.equals(folderName)) {
                            if (songs.size() != 0) {
                                String title = folder.substring(folder.lastIndexOf("/") + 1);
                                addFolder(folderList, new Playlist(title, folder, songs));
                            }
                            songs = new ArrayList<>();
                        }
                        songs.add(song);

                        // The last row closes its own group, because no later row will trigger the
                        // flush above.
                        if (!hasNext) {
                            String title = folderName.substring(folderName.lastIndexOf("/") + 1);
                            addFolder(folderList, new Playlist(title, folderName, songs));
                        }
                        folder = folderName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!hasNext && songs.size() != 0) {
                    addFolder(folderList, new Playlist(folder.substring(folder.lastIndexOf("/") + 1), folder, songs));
                }
            }
            cursor.close();

        } else if (cursor != null) {
            cursor.close();
        }
        return folderList;
    }

    private String queryAlbumArt(Context context, int albumId) {
        Cursor albumCursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM_ART}, MediaStore.Audio.Albums._ID + "=?", new String[]{String.valueOf(albumId)}, null);
        String albumArt;
        // When no album row matches, an empty string is returned rather than null.
        if (albumCursor.moveToFirst()) {
            albumArt = albumCursor.getString(albumCursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));
        } else albumArt = "";
        albumCursor.close();

        return albumArt;
    }

    /**
     * Stores a finished group. The songs of a folder that sort after one of its subfolders come as
     * a second group, and join the playlist already made for that folder.
     */
    private void addFolder(ArrayList<Playlist> folderList, Playlist folder) {
        for (Playlist playlist : folderList) {
            if (playlist.getCover().equals(folder.getCover())) {
                playlist.getSongs().addAll(folder.getSongs());
                return;
            }
        }
        folderList.add(folder);
    }

    protected void deliverFolders(ArrayList<Playlist> folders) {
        super.onPostExecute(folders);
        listener.onFoldersLoaded(folders);
    }

    public interface FolderLoadListener {
        void onFoldersLoaded(ArrayList<Playlist> folders);
    }
}
