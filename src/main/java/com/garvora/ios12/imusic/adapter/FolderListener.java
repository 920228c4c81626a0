/*
 * Binds LibraryItem entries into the category grid. A tap reports only the bound position, so the
 * Callback must hold the same list order to work out which category was chosen.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.LibraryItem;
import com.garvora.ios12.imusic.viewholder.LibraryItemViewHolder;

import java.util.ArrayList;

/**
 * Library categories grid; a tap reports the category position.
 */
public class FolderListener extends RecyclerView.Adapter<LibraryItemViewHolder> {

    private ArrayList<LibraryItem> items;
    /**
     * Must be set before the first tap, because the click lambda calls it without a check.
     */
    private Callback callback;

    public FolderListener(ArrayList<LibraryItem> items) {
        this.items = items;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public LibraryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibraryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(LibraryItemViewHolder holder, final int position) {
        holder.bind(items.get(position));
        // Only the index is sent; the item is resolved by the receiver from its own list.
        holder.itemView.setOnClickListener(v -> callback.onCategorySelected(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Callback {
        void onCategorySelected(int position);
    }
}
