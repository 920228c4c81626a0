/*
 * Lets an ItemTouchHelper drag list rows up and down and swipe them sideways, forwarding each
 * accepted move and each swipe to an ItemMoveSwipeListener as adapter positions. The two flags,
 * set once in the constructor, decide whether a long press starts a drag and whether swipes are
 * honored. Row view holders must implement DragStateListener, since selection and release are
 * reported to them through a cast.
 */
package com.garvora.ios12.imusic.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Touch callback for dragging and swiping list items; moves and swipes are passed on to an
 * {@link ItemMoveSwipeListener}.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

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
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    /**
     * Whether swiping is enabled.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * Moves are only allowed between items of the same view type.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder viewHolder,
                     RecyclerView.ViewHolder target) {
        // Returning false here leaves both rows in place and sends nothing to the listener.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        moveListener.onItemMoved(viewHolder.getAdapterPosition(),
                                 target.getAdapterPosition());
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The same directions are returned for every row; whether a long press starts a drag or a
        // swipe is recognized is left to the two enabled flags.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                                          ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder,
                             int swipeDirection) {
        moveListener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When the state returns to idle, the view holder passed in is null, so the cast is made
        // only for an active drag or swipe; the end of the interaction is reported in clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            DragStateListener handler = (DragStateListener) viewHolder;
            handler.onDragStarted();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super runs first so the view's drag or swipe appearance is reset before the holder is
        // told the interaction ended.
        DragStateListener handler = (DragStateListener) viewHolder;
        handler.onDragEnded();
    }

}
