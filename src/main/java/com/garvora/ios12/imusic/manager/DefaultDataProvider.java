/*
 * Supplies fixed built-in data: four library entries with localized labels and icons, and six
 * theme entries. Each method builds a new list on every call. A caller can therefore change the
 * returned list without affecting later calls.
 */
package com.garvora.ios12.imusic.manager;

import android.content.Context;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.LibraryItem;
import com.garvora.ios12.imusic.model.ThemeItem;

import java.util.ArrayList;

public class DefaultDataProvider {
    public static ArrayList<LibraryItem> getLibraryItems(Context context) {
        ArrayList<LibraryItem> libraryItems = new ArrayList<>();
        // Labels come from string resources, so the context is needed for localization. The
        // entries are added in the order playlists, artists, albums, songs.
        libraryItems.add(new LibraryItem(context.getString(R.string.item_library_play_lists),R.drawable.ic_library_playlist_mp12));
        libraryItems.add(new LibraryItem(context.getString(R.string.item_library_artists),R.drawable.ic_library_arrtist_mp12));
        libraryItems.add(new LibraryItem(context.getString(R.string.item_library_albums),R.drawable.ic_library_albums_mp12));
        libraryItems.add(new LibraryItem(context.getString(R.string.item_library_song),R.drawable.ic_library_songs_mp12));
        return libraryItems;
    }
    /**
     * Built entirely from literals, so unlike getLibraryItems it needs no context.
     */
    public static ArrayList<ThemeItem> getThemes() {
        ArrayList<ThemeItem> themeList = new ArrayList<>();
        // The first three themes pass an empty second argument, while the last three name an image
        // file. All six are labelled Free and pass false as the final argument.
        themeList.add(new ThemeItem("theme_1", "", "Default", "theme_1_default", "Free", 4.4f, "5520", "com.garvora.ios12.imusic.white", false));
        themeList.add(new ThemeItem("theme_2", "", "Black", "theme_2_black", "Free", 4.3f, "7532", "com.garvora.ios12.imusic.default", false));
        themeList.add(new ThemeItem("theme_3", "", "Gradiant White", "theme_3_gradiant", "Free", 4.3f, "6421", "com.garvora.ios12.imusic.gradiant", false));
        themeList.add(new ThemeItem("theme_4", "theme_6.png", "Waves Pink", "theme_4_wavepink", "Free", 4.5f, "4321", "com.garvora.ios12.imusic.wavepink", false));
        themeList.add(new ThemeItem("theme_5", "theme_4.png", "Flower Blur", "theme_5_flowerblur", "Free", 4.7f, "3650", "com.garvora.ios12.imusic.redfern", false));
        themeList.add(new ThemeItem("theme_6", "theme_5.png", "Cactus", "theme_6_cactus", "Free", 4.8f, "6215", "com.garvora.ios12.imusic.mysteryflower", false));

        return themeList;
    }

}
