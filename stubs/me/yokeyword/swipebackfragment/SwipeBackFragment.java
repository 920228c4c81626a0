// Stands in for the swipe-back fragment library: a plain support Fragment.
package me.yokeyword.swipebackfragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class SwipeBackFragment extends Fragment {

    /**
     * This returns the view as is, whereas the library wraps it in its swipe-back layout.
     */
    protected View attachToSwipeBack(View view) {
        return view;
    }
}
