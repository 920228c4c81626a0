/*
 * Binds ThemeItem cards into the theme grid and forwards taps and long presses to a ThemeListener.
 * It also shares one static flag with the theme fragment: when a card carrying the tick is
 * recycled, ThemeFragmentMP12.tickShown is cleared so a later bind can place the tick again.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.fragment.ThemeFragmentMP12;
import com.garvora.ios12.imusic.model.ThemeItem;
import com.garvora.ios12.imusic.viewholder.ThemeViewHolder;

import java.util.ArrayList;

/**
 * Theme grid; a tap applies the theme, a long press previews it.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {

    private ArrayList<ThemeItem> themes;
    /**
     * Must be set before the first tap or long press; both lambdas call it directly.
     */
    private ThemeListener listener;

    public ThemeAdapter(ArrayList<ThemeItem> themes) {
        this.themes = themes;
    }

    public void setListener(ThemeListener listener) {
        this.listener = listener;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, final int position) {
        final ThemeItem theme = themes.get(position);
        holder.bind(theme);
        // The position captured at bind time is sent with the theme.
        holder.itemView.setOnClickListener(v -> listener.onThemeClick(theme, position));
        holder.itemView.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so a preview does not also apply the theme.
            listener.onThemeLongClick(theme);
            return true;
        });
    }

    /**
     * Runs when a holder goes back to the recycled pool, before it is bound to another theme.
     */
    @Override
    public void onViewRecycled(ThemeViewHolder holder) {
        // The ticked card leaves the screen, so the current theme's card takes the tick when bound again.
        if (holder.hasTick())
            ThemeFragmentMP12.tickShown = false;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public interface ThemeListener {
        void onThemeClick(ThemeItem themeItem, int index);

        void onThemeLongClick(ThemeItem themeItem);
    }
}
