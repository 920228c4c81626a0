/*
 * AsyncTask that removes a song, matched by file path, from the stored recent-songs list and from
 * the saved playlists. doInBackground delegates to removeSong, and onPostExecute hands the result
 * to deliverResult, which calls the listener on the main thread. The result is true only when the
 * song was found in the recent list; playlist removals do not change it. Any exception is logged,
 * and the result keeps whatever value it had at that point.
 */
package com.garvora.ios12.imusic.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.RecentSongsStore;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.SongRef;

import java.util.ArrayList;

public class RemoveSongTask extends AsyncTask<Void, Void, Boolean> {
    private String songPath;
    private Context context;
    private OnRemoveListener listener;

    @Override
    protected Boolean doInBackground(Void... voids) {
        return removeSong(voids);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }

    public interface OnRemoveListener {
        void onRemoved(boolean removed);
    }

    public RemoveSongTask(String songPath, Context context, OnRemoveListener listener) {
        this.songPath = songPath;
        this.context = context;
        this.listener = listener;
    }

    protected Boolean removeSong(Void... params) {
        boolean removed = false;
        try {
            ArrayList<SongRef> recentSongs = RecentSongsStore.getInstance().loadRecent();
            if (recentSongs != null && recentSongs.size() != 0) {
                for (int i = 0; i < recentSongs.size(); i++) {
                    if (recentSongs.get(i).getSong().getPath().equals(songPath)) {
                        // Only the first matching entry is removed, because the loop breaks right
                        // after the list is saved.
                        RecentSongsStore.getInstance().loadRecent().remove(i);
                        RecentSongsStore.getInstance().saveRecent();
                        removed = true;
                        break;
                    } else {
                        // Resets the flag while scanning; after a match the loop has already
                        // stopped, so a found song stays true.
                        removed = false;
                    }
                }

            }
            ArrayList<Folder> arrFolders = AppSettings.getInstance(context).loadPlaylists();
            if (arrFolders != null && arrFolders.size() != 0){
                for (int i = 0; i < arrFolders.size(); i++) {
                    // Each playlist drops at most its first matching song and is saved right away,
                    // before the scan moves to the next playlist.
                    for (int j = 0; j < arrFolders.get(i).getSongs().size(); j++) {
                        if (arrFolders.get(i).getSongs().get(j).getPath().equals(songPath)) {
                            AppSettings.getInstance(context).loadPlaylists().get(i).getSongs().remove(j);
                            AppSettings.getInstance(context).savePlaylists();
                            break;
                        }
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return removed;
    }

    protected void deliverResult(Boolean result) {
        super.onPostExecute(result);
        // The listener receives the result on the main thread, after the background work has
        // finished.
        listener.onRemoved(result);
    }
}
