/*
 * Shows the library screen as two two-column grids inside an over-scrolling ScrollView. The first
 * holds library entries from DefaultDataProvider and the second up to ten recent songs from
 * RecentSongsStore. onCreateView takes both callbacks from the host activity and binds the views.
 * onViewCreated then themes the header, builds the library grid, builds and fills the recent grid,
 * and finally attaches the host callback to the library adapter. refreshRecent can be called later
 * to rebuild the recent grid in place, once the view has been set up.
 */
package com.garvora.ios12.imusic.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.FolderListener;
import com.garvora.ios12.imusic.adapter.RecentAdapter;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.manager.DefaultDataProvider;
import com.garvora.ios12.imusic.manager.RecentSongsStore;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.model.LibraryItem;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.model.SongRef;
import com.garvora.ios12.imusic.theme.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class LibraryFragmentMP12 extends Fragment
{
    @Bind(R.id.recyclerViewRecentlyMP12)
    RecyclerView recyclerRecently;
    @Bind(R.id.recyclerViewLibraryMP12)
    RecyclerView recyclerView;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.relativeBackgroundLibraryMP12)
    RelativeLayout relativeBackgroundLibrary;
    @Bind(R.id.txtTitleLibraryMP12)
    IOSBoldIPlayerMP12TextView txtTitleLibrary;
    @Bind(R.id.title_2)
    IOSBoldIPlayerMP12TextView txtTitleRecent;
    @Bind(R.id.view_1)
    View lineView;
    @Bind(R.id.relativeTitleMP12)
    RelativeLayout relativeTitleMP12;


    /**
     * Host activity as FolderListener.Callback. It is stored in onCreateView and handed to
     * libraryAdapter by setListener.
     */
    private FolderListener.Callback listener;
    private FolderListener libraryAdapter;
    private ArrayList<LibraryItem> libraryItems;

    private RecentAdapter recentAdapter;
    private ArrayList<Song> recentSongs;
    private ArrayList<SongRef> recentItems;
    private SongActionListener navigator;


    public LibraryFragmentMP12() {
    }


    public static LibraryFragmentMP12 newInstance() {
        return new LibraryFragmentMP12();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Both casts throw ClassCastException unless the host activity implements
        // SongActionListener and FolderListener.Callback. They run before the views exist, so both
        // fields are set when onViewCreated uses them.
        navigator = (SongActionListener) getActivity();
        listener = (FolderListener.Callback) getActivity();

        View v = inflater.inflate(R.layout.fragment_library_mp12, container, false);
        // Fills the @Bind fields from v. Every setup step after this reads those fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. setupLibrary creates libraryAdapter, which setListener then uses, so
        // calling setListener first would dereference a null adapter.
        initViews();
        setupLibrary();
        setListener();
    }


    private void setupLibrary() {
        applyTheme();
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // Two columns. setupRecent builds its own two-column manager, since one layout manager can
        // serve only one RecyclerView.
        GridLayoutManager mLayoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        // recentSongs must exist before setupRecent runs, because refreshRecent clears it.
        recentSongs=new ArrayList<>();
        libraryItems = new ArrayList<>();
        // Provider entries are loaded once per view creation into the list the adapter holds.
        // Nothing in this class reloads them.
        libraryItems.addAll(DefaultDataProvider.getLibraryItems(getContext()));
        libraryAdapter = new FolderListener(libraryItems);
        recyclerView.setAdapter(libraryAdapter);
        setupRecent();
    }

    private void applyTheme()
    {
        txtTitleLibrary.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtTitleRecent.setTextColor(ThemeColors.getInstance().getAccentColor());
        lineView.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        // Only with a white primary colour and the colorGreen divider does the header get the
        // gradient, and the title is forced white on it.
        if (ThemeColors.getInstance().getPrimaryColor() ==Color.WHITE && (ThemeColors.getInstance().getDividerColor() ==getContext().getResources().getColor(R.color.colorGreen)))
        {
            relativeTitleMP12.setBackgroundResource(R.drawable.bg_gradiant_theme);
            // Overrides the accent colour set above. txtTitleRecent keeps its accent colour in
            // both branches.
            txtTitleLibrary.setTextColor(Color.WHITE);
        }
        else
        {
            // With any other theme the header takes the primary colour and the title keeps the
            // accent colour.
            relativeTitleMP12.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }

    }

    private void setupRecent()
    {
        GridLayoutManager mLayoutManager=new GridLayoutManager(getContext(),2);
        recyclerRecently.setLayoutManager(mLayoutManager);
        // recentItems is the list handed to RecentAdapter's constructor. refreshRecent refills it
        // in place and passes recentSongs to the adapter through setItems.
        recentItems = new ArrayList<>();
        recentAdapter=new RecentAdapter(recentItems);
        recyclerRecently.setAdapter(recentAdapter);
        recentAdapter.setSongActionListener(navigator);
        refreshRecent();
    }


    /**
     * Public so callers can refresh the recent list again. It rebuilds both lists from scratch. A
     * null or empty result from loadRecent leaves the adapter with an empty list. Example: 15
     * stored entries give the 10 with the greatest names. recentItems and recentSongs stay
     * index-aligned.
     */
    public void refreshRecent() {
        recentItems.clear();
        recentSongs.clear();
        // Sorting happens on this new list, so the list object returned by loadRecent is never
        // reordered.
        ArrayList<SongRef> items = new ArrayList<>();
        ArrayList<SongRef> temp = RecentSongsStore.getInstance().loadRecent();
        if (temp!=null)
        {
            items.addAll(temp);
            Collections.sort(items, new Comparator<SongRef>() {
                @Override
                public int compare(SongRef h1, SongRef h2) {
                    // Sorts in descending, case-sensitive name order: "alpha" comes before "Beta",
                    // because 'a' (97) is greater than 'B' (66).
                    return h2.getName().compareTo(h1.getName());
                }
            });
        }


        if (items.size() != 0) {
            // Stops at ten entries or at the end of the list, whichever comes first; 4 stored
            // entries give 4.
            for (int i = 0; i < items.size() && i<10; ++i) {
                recentItems.add(items.get(i));
                // Each song is added in the same step as its SongRef, which keeps the two lists
                // index-aligned.
                recentSongs.add(items.get(i).getSong());
            }

        }
        recentAdapter.setItems(recentSongs);
    }

    private void setListener() {
        // Hands the host activity, captured in onCreateView, to the library adapter once the
        // adapter exists.
        libraryAdapter.setCallback(listener);
    }

    private void initViews() {

    }
}
