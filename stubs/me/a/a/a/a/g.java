// Stands in for the over-scroll (bounce) helper: plain, adds no effect.
package me.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;

public class g {

    public static void a(ScrollView scrollView) {
    }

    public static void a(RecyclerView recyclerView, int orientation) {
    }
}
