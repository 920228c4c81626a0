/*
 * Helpers for Robolectric tests that read a TextView's text, click a view while asserting that a
 * click listener handled it, and read or find RecyclerView rows by their R.id.txtNameMP12 title.
 * titles and row lay the list out first so that its rows exist as children. names gives the same
 * titles from Song objects, so a test can compare the screen with a song list.
 */
package com.garvora.ios12.imusic;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.ios12.imusic.model.Song;

import java.util.ArrayList;
import java.util.List;

/** Reads, finds and clicks the views the tests look at. */
final class Views {
    private Views() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    /** The texts of the given view in the list's laid-out rows, in order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static List<String> titles(RecyclerView list) {
        layout(list);
        return texts(list, R.id.txtNameMP12);
    }

    static List<String> names(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song s : songs) out.add(s.getTitle());
        return out;
    }

    static View row(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.txtNameMP12);
            if (name != null && title.equals(((TextView) name).getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    static void layout(RecyclerView list) {
        // EXACTLY specs fix the list at 1080 by 5000 pixels whatever its layout asks, so only rows
        // the layout manager places in that area become children and are seen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }
}
