package com.garvora.ios12.imusic.callback;

import android.support.v7.widget.RecyclerView;

/**
 * Lets a caller fill in a view holder when it is bound.
 */
public interface ViewHolderListener {
    public void bindHolder(RecyclerView.ViewHolder holder);
}
