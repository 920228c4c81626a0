/*
 * Thin forwarding layer: each method passes its arguments unchanged to ImageLoader. Background
 * loading, button drawable lookup and album or artist art therefore share ImageLoader's behaviour
 * and fallbacks.
 */
package com.garvora.ios12.imusic.utils;

import android.content.Context;
import android.widget.ImageView;

import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;

public class ImageUtils {
    public static void loadBackground(Context context, ImageView imageView) {
        ImageLoader.loadBackground(context, imageView);
    }

    public static int getButtonBackground(String name, Context context) {
        // Resolves a drawable id by name, and returns 0 for a name that has no drawable.
        return ImageLoader.getDrawableId(name, context);
    }

    public static void loadAlbumArt(Context context, Album album, ImageView imageView) {
        ImageLoader.loadArtwork(context, album, imageView);
    }

    public static void loadArtistArt(Context context, Artist artist, ImageView imageView) {
        ImageLoader.loadArtwork(context, artist, imageView);
    }
}
