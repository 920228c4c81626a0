/*
 * Inflates the layout resource into a new SwipeBackLayoutMP12Activity and installs that as the
 * content view, so the inflated views become the layout's children.
 */
package com.garvora.ios12.imusic.swipebackactivity;

import android.support.v7.app.AppCompatActivity;

/**
 * Activity whose content sits in a SwipeBackLayoutMP12Activity, so it can be swiped away.
 */
public class SwipeBackMP12Activity extends AppCompatActivity {
    /**
     * Null until setContentView(int) runs. The drag-edge and enable setters use it, so they must
     * be called after that.
     */
    private SwipeBackLayoutMP12Activity swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        swipeBackLayout = new SwipeBackLayoutMP12Activity(this);
        getLayoutInflater().inflate(layoutResID, swipeBackLayout);
        super.setContentView(swipeBackLayout);
    }

    public SwipeBackLayoutMP12Activity getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setDragEdge(SwipeBackLayoutMP12Activity.DragEdge dragEdge) {
        swipeBackLayout.setDragEdge(dragEdge);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeBackLayout.setEnablePullToBack(enabled);
    }
}
