/*
 * Sets up process-wide state once when the app starts. It publishes this instance through a static
 * accessor, fills every shared FontProvider slot from one bundled font asset, and asks the
 * recent-songs manager to load its list.
 */
package com.garvora.ios12.imusic;

import android.app.Application;
import android.graphics.Typeface;

import com.garvora.ios12.imusic.manager.RecentSongsManager;
import com.garvora.ios12.imusic.utils.FontProvider;

/**
 * The application: loads the typefaces before the first screen inflates.
 */
public class AppControllerMP12 extends Application {
    private static AppControllerMP12 instance;

    public static AppControllerMP12 getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else so code that runs during the rest of onCreate can already
        // reach getInstance.
        instance = this;
        Typeface base = Typeface.createFromAsset(getAssets(), "fonts/ios.otf");
        FontProvider.typeface = FontProvider.light = FontProvider.lightLock = base;
        // Both bold slots get a synthetic bold derived from the same base face, not a second
        // asset.
        FontProvider.bold = FontProvider.semiBold = Typeface.create(base, Typeface.BOLD);
        RecentSongsManager.getInstance().loadRecentSongs();
    }
}
