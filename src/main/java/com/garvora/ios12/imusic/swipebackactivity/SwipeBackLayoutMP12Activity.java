/*
 * Wraps one full-size child in a ViewDragHelper that drags it vertically away from dragEdge. The
 * helper callbacks keep draggingOffset up to date and report progress through onSwipe. On release
 * the child either slides fully out or back to zero, driven by reposting settle each frame.
 * onLayout re-applies draggingOffset, so a layout pass in mid-drag keeps the child where it is.
 * When a slide-out comes to rest at full height, onSwipeBack runs.
 */
package com.garvora.ios12.imusic.swipebackactivity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Single-child layout that can be dragged away from its edge; released past half its height, or
 * flung, it slides off and the activity finishes.
 */
public class SwipeBackLayoutMP12Activity extends ViewGroup {
    /**
     * Fraction of the height past which a release completes the swipe.
     */
    private static final float FINISH_ANCHOR = 0.5f;
    /**
     * Release speed, in pixels per second, that counts as a fling whatever the distance.
     */
    private static final float FLING_SPEED = 2000f;

    public enum DragEdge {TOP, BOTTOM}

    public interface SwipeBackListener {
        void onSwipe(float fractionScreen, float fractionAnchor);
    }

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.TOP;
    private boolean enablePullToBack = true;
    /**
     * Absolute distance of the child from its resting place, in pixels, used by both the drag
     * callbacks and onLayout.
     */
    private int draggingOffset;
    private SwipeBackListener listener;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Advances the settle animation one step and reposts itself while the helper reports
            // it is still moving.
            if (dragHelper.continueSettling(true)) ViewCompat.postOnAnimation(SwipeBackLayoutMP12Activity.this, this);
        }
    };

    public SwipeBackLayoutMP12Activity(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be captured, but only while pull-to-back is on.
                return enablePullToBack;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero range lets the helper take vertical drags.
                return getHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // From TOP the child stays between 0 and +height, moving down; from BOTTOM it
                // stays between -height and 0, moving up.
                return dragEdge == DragEdge.TOP ? Math.min(Math.max(top, 0), getHeight()) : Math.max(Math.min(top, 0), -getHeight());
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                draggingOffset = Math.abs(top);
                // With height 2000 and top 500, fractionScreen is 0.25 and fractionAnchor is 500 /
                // 1000 = 0.5; the anchor fraction caps at 1 once half the height is passed.
                onSwipe((float) draggingOffset / getHeight(), Math.min(1f, draggingOffset / (getHeight() * FINISH_ANCHOR)));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The sign is flipped for BOTTOM, so speed is positive in the direction away from
                // the edge in both cases.
                float speed = dragEdge == DragEdge.TOP ? yvel : -yvel;
                // Completes on a fling faster than 2000 px/s or a drop at or beyond half height.
                // With height 2000, a slow drop at 1100 slides out and a slow drop at 900 slides
                // back to 0.
                int end = speed > FLING_SPEED || draggingOffset >= getHeight() * FINISH_ANCHOR ? getHeight() : 0;
                // settleCapturedViewAt returns true while motion remains, so the settle loop
                // starts only in that case.
                if (dragHelper.settleCapturedViewAt(0, dragEdge == DragEdge.TOP ? end : -end)) ViewCompat.postOnAnimation(SwipeBackLayoutMP12Activity.this, settle);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Finishes only when the helper has stopped with the child a full height away; a
                // slide back to 0 also ends in STATE_IDLE but fails this test.
                if (state == ViewDragHelper.STATE_IDLE && draggingOffset > 0 && draggingOffset == getHeight()) onSwipeBack();
            }
        });
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setEnablePullToBack(boolean enablePullToBack) {
        this.enablePullToBack = enablePullToBack;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    protected void onSwipe(float fractionScreen, float fractionAnchor) {
        if (listener != null) listener.onSwipe(fractionScreen, fractionAnchor);
    }

    /**
     * Finishes the host with no exit animation, since the content has already slid off. The cast
     * needs the view's context to be an Activity.
     */
    protected void onSwipeBack() {
        ((Activity) getContext()).finish();
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers and gives each child exactly that size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The sign matches the clamp: positive offset for TOP, negative for BOTTOM.
        int top = dragEdge == DragEdge.TOP ? draggingOffset : -draggingOffset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, top, r - l, top + b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a vertical drag is taken away from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All events go to the helper; returning true keeps the rest of the gesture coming here.
        dragHelper.processTouchEvent(event);
        return true;
    }
}
