/*
 * Binds recent search terms as rows. A tap reports only the bound position to an
 * OnItemClickListener, which must resolve the term from its own copy of the list.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Label;
import com.garvora.ios12.imusic.viewholder.RecentViewHolder;

import java.util.ArrayList;

/**
 * Recent search terms; a tap reports the position.
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentViewHolder> {

    private ArrayList<Label> labels;
    /**
     * Must be set through setOnItemClickListener before the first tap, because the click lambda
     * calls it directly.
     */
    private OnItemClickListener listener;

    public RecentSearchAdapter(ArrayList<Label> labels) {
        this.labels = labels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, final int position) {
        holder.bind(labels.get(position));
        // The index is captured at bind time, so it matches the list as it was when this row was
        // last bound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
