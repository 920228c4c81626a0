package com.garvora.ios12.imusic.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Touch callback for dragging and swiping list items; moves and swipes are passed on to an
 * {@link ItemMoveSwipeListener}.
 */
public class ItemTouchCallback extends android.support.v7.widget.a.a_2.a_3 {

    /**
     * Required: every accepted move and every swipe is passed to this listener.
     */
    private final ItemMoveSwipeListener moveListener;
    private boolean longPressDragEnabled;
    private boolean swipeEnabled;

    public ItemTouchCallback(ItemMoveSwipeListener moveListener,
                             boolean longPressDragEnabled,
                             boolean swipeEnabled) {
        this.moveListener = moveListener;
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Whether dragging by long press is enabled.
     */
    @Override
    public boolean a() {
        return longPressDragEnabled;
    }

    /**
     * Whether swiping is enabled.
     */
    @Override
    public boolean b() {
        return swipeEnabled;
    }

    /**
     * Moves are only allowed between items of the same view type.
     */
    @Override
    public boolean b(RecyclerView recyclerView,
                     RecyclerView.v viewHolder,
                     RecyclerView.v target) {
        // A rejected move returns before the listener is called, so the listener only sees moves
        // that were accepted.
        if (viewHolder.h() != target.h()) {
            return false;
        }

        moveListener.onItemMoved(viewHolder.e(),
                                 target.e());
        return true;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        return b(3,
                                          48);
    }

    @Override
    public void a(RecyclerView.v viewHolder,
                             int swipeDirection) {
        moveListener.onItemSwiped(viewHolder.e());
    }

    @Override
    public void b(RecyclerView.v viewHolder, int actionState) {
        // Every view holder in this list must implement DragStateListener, or the cast throws
        // ClassCastException. An action state of 0 is skipped and does not count as a start.
        if (actionState != 0) {
            DragStateListener handler = (DragStateListener) viewHolder;
            handler.onDragStarted();
        }
        super.b(viewHolder, actionState);
    }

    @Override
    public void d(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        super.d(recyclerView, viewHolder);
        // The end is reported only after the superclass has run, and it is reported even if no
        // start was sent.
        DragStateListener handler = (DragStateListener) viewHolder;
        handler.onDragEnded();
    }

}
