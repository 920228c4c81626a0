package com.garvora.ios12.imusic.callback;

import android.support.v7.widget.RecyclerView;

/**
 * Lets a caller start a manual drag of a view holder.
 */
public interface ViewHolderListener {
    public void startDrag(RecyclerView.ViewHolder holder);
}
