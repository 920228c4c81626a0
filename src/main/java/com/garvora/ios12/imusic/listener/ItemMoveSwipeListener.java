package com.garvora.ios12.imusic.listener;

/**
 * Receives the moves and swipes reported by {@link ItemTouchCallback}.
 */
public interface ItemMoveSwipeListener {
    /**
     * Called when an item has been dragged from one position to another.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The new position of the moved item.
     */
    void onItemMoved(int fromPosition, int toPosition);

    /**
     * Called when an item has been swiped away.
     *
     * @param position The position of the swiped item.
     */
    void onItemSwiped(int position);
}
