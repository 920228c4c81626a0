/*
 * Static helpers grouped by need rather than by type. Artwork loads go through one Glide call with
 * a fallback drawable for each kind. The background path and wallpaper come from
 * BackgroundSettings and ThemeColors. Sharing and deleting look up rows in MediaStore's external
 * audio table by path or id, and the remaining methods format times and handle the status bar and
 * soft keyboard.
 */
package com.garvora.ios12.imusic.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;

import java.io.File;

/**
 * Image, theme-drawable, time, share, keyboard and delete helpers.
 */
public class ImageLoader {
    /**
     * External audio table, used both for lookup queries and for building each song's content URI.
     */
    private static final Uri SONGS = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    public static int getDrawableId(String name, Context context) {
        // Looks up a drawable by name at run time; getIdentifier returns 0 when no drawable has
        // that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static void load(Context context, String path, int errorId, ImageView imageView) {
        // errorId is the drawable Glide shows when the path cannot be loaded.
        Glide.with(context).load(path).error(errorId).into(imageView);
    }

    public static void loadArtwork(Context context, Song song, ImageView imageView) {
        load(context, song.getImagePath(), R.drawable.ic_error_song_mp12, imageView);
    }

    public static void loadArtwork(Context context, Album album, ImageView imageView) {
        load(context, album.getAlbumArt(), R.drawable.fail_albums_mp12, imageView);
    }

    public static void loadArtwork(Context context, Artist artist, ImageView imageView) {
        load(context, artist.getCoverArt(), R.drawable.fail_artists_mp12, imageView);
    }

    public static void loadSongImage(Context context, Song song, ImageView imageView) {
        // Same source as the song loadArtwork, but with the large fallback drawable.
        load(context, song.getImagePath(), R.drawable.ic_error_song_large_mp12, imageView);
    }

    /**
     * The image of an image theme, as FileUtils.installTheme copied it into the theme folder.
     */
    private static File backgroundFile(Context context) {
        // The parent directory is the theme folder under the app's .theme directory on external
        // storage, and the file name is the saved custom key.
        return new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/.theme/"
                + BackgroundSettings.getInstance().getThemeFolder(context), BackgroundSettings.getInstance().getCustomThemeKey(context));
    }

    public static void loadBackground(Context context, ImageView imageView) {
        Glide.with(context).load(backgroundFile(context)).into(imageView);
    }

    /**
     * The theme wallpaper drawable drawn at screen size.
     */
    public static Bitmap getBackgroundBitmap(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // One bitmap at full screen size in pixels; on a 1080 by 1920 display that is about 8.3 MB
        // at 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        // The wallpaper name from ThemeColors is turned into a resource id, and the drawable is
        // stretched to the bitmap's bounds.
        Drawable drawable = ContextCompat.getDrawable(context, getDrawableId(ThemeColors.getInstance().getWallpaper(), context));
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The part of the bitmap below top, softened by scaling it down and up again.
     */
    public static Bitmap createBlurBitmap(Context context, Bitmap bitmap, int top) {
        // Clamped so at least one row remains: a negative top becomes 0, and a top past the image
        // becomes its last row.
        top = Math.max(0, Math.min(top, bitmap.getHeight() - 1));
        int width = bitmap.getWidth(), height = bitmap.getHeight() - top;
        // Shrinks the crop to a sixteenth on each side, keeping at least 1 px, with filtering; a
        // 1080 by 1720 crop becomes 67 by 107.
        Bitmap small = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, 0, top, width, height), Math.max(1, width / 16), Math.max(1, height / 16), true);
        // Scaling back up with filtering spreads each small pixel over about 16 by 16, which gives
        // the blur.
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    public static String formatTime(int millis) {
        // Integer division drops the milliseconds: 65432 gives 65 seconds, shown as 1:05. Minutes
        // never wrap into hours, so 3725000 gives 62:05.
        int seconds = millis / 1000;
        return seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
    }

    public static void shareSong(Context context, String path, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        // Finds the song's row by file path so the file can be shared as a content URI.
        Cursor cursor = context.getContentResolver().query(SONGS, new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            // With no matching row, the intent goes out with no stream attached, only the subject.
            if (cursor.moveToFirst())
                intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(SONGS, cursor.getLong(0)));
            cursor.close();
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The chooser lets the user pick the receiving app, and the title also becomes the chooser
        // heading.
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Removes each song from the media library and deletes its file.
     */
    public static void deleteSongs(Context context, long[] ids) {
        ContentResolver resolver = context.getContentResolver();
        for (long id : ids) {
            String[] args = {String.valueOf(id)};
            // Reads the file path before the row is removed, because the path cannot be looked up
            // once the row is gone.
            Cursor cursor = resolver.query(SONGS, new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media._ID + "=?", args, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    new File(cursor.getString(0)).delete();
                cursor.close();
            }
            // Runs whether or not a path was found and the file deleted.
            resolver.delete(SONGS, MediaStore.Audio.Media._ID + "=?", args);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // setStatusBarColor exists from Lollipop on; older devices keep their status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().setStatusBarColor(color);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever view holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first so the input method has a focused editor to attach to.
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
