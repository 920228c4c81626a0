package com.garvora.ios12.imusic.listener;

/**
 * Lets ViewHolders know when a touch interaction on them starts and ends.
 */
public interface DragStateListener {
    /**
     * Called when the ViewHolder becomes active in a touch interaction.
     */
    void onDragStarted();

    /**
     * Called when the touch interaction with the ViewHolder has ended.
     */
    void onDragEnded();
}
