/*
 * Reuses its parent's drag and settle logic but sends both hooks to its own listener. A completed
 * swipe therefore never finishes an Activity, and the context does not have to be one.
 */
package com.garvora.ios12.imusic.swipebackactivity;

import android.content.Context;

/**
 * The swipe-back layout for views outside an activity: a completed swipe calls onSwipeBack().
 */
public class SwipeBackLayoutMP12LockScreen extends SwipeBackLayoutMP12Activity {

    public interface SwipeBackListener {
        void onSwipeProgress(float fractionScreen, float fractionAnchor);

        void onSwipeBack();
    }

    /**
     * Separate from the parent's listener; the overridden onSwipe and onSwipeBack never reach the
     * parent's one.
     */
    private SwipeBackListener listener;

    public SwipeBackLayoutMP12LockScreen(Context context) {
        super(context);
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSwipe(float fractionScreen, float fractionAnchor) {
        if (listener != null) listener.onSwipeProgress(fractionScreen, fractionAnchor);
    }

    @Override
    protected void onSwipeBack() {
        if (listener != null) listener.onSwipeBack();
    }
}
