/*
 * Wraps one MediaPlayer behind a lazily created singleton and tracks its state in an int. play
 * builds a new player for the song's file path and prepares it synchronously; it then attaches a
 * prepared listener whose callback starts playback and notifies preparedListener. start, pause,
 * resume and stop each act only from their matching state, so a call made in the wrong state does
 * nothing. When a track ends, onCompletion forwards to the completion listener.
 */
package com.garvora.ios12.imusic.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.garvora.ios12.imusic.model.Song;

import java.io.IOException;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    private Song currentSong;
    private int state = -1; //0 is playing , 1 is pause , -1 is stop;
    private PlaybackCompleteListener completionListener;
    private PlaybackStartListener preparedListener;

    public void setPreparedListener(PlaybackStartListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public static MusicPlayer instance;
    public static MusicPlayer getInstance() {
        if (instance == null)
            instance = new MusicPlayer();

        return instance;
    }


    public Song getCurrentSong() {
        return currentSong;
    }

    private MusicPlayer() {

    }

    public void play(Song song) {
        try {
            currentSong = song;
            // Each call makes a new player. start only acts from state -1, so the previous song
            // must be stopped first, or the new player never starts.
            mediaPlayer = new MediaPlayer();
            String path = song.getPath();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Synchronous prepare blocks the calling thread until the source is ready, and it
            // throws IOException for an unreadable path.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    start();
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (state == -1) {
            // The completion listener is attached on each start, because every play creates a new
            // MediaPlayer.
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
            state = 0;
        }
    }

    public void pause() {
        if (state == 0) {
            mediaPlayer.pause();
            state = 1;
        }
    }

    public void resume() {
        if (state == 1) {
            mediaPlayer.start();
            state = 0;
        }
    }

    public void stop() {
        if (state == 0 || state == 1) {
            // Releases and nulls the player, so play must run again before start can do anything.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            state = -1;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Called without a null check, so setCompletionListener must be called before a track
        // ends.
        completionListener.onPlaybackComplete();
    }

    public void setCompletionListener(PlaybackCompleteListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface PlaybackCompleteListener {
        void onPlaybackComplete();
    }

    public interface PlaybackStartListener {
        void onPrepared();
    }
}
