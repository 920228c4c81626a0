/*
 * Shows a search screen that runs a library search on each edit of the search box and lists the
 * songs, albums and artists found, with a list of recent searches below. A TextWatcher on the box
 * calls onSearchTextChanged, which cancels the pending SearchTask and starts a new one on a
 * single-thread executor. Each task gathers results into its own lists off the main thread, then
 * copies them into the lists the SearchAdapter reads and updates the no-result message. setupViews
 * must run before bindListeners because the latter registers a click listener on the recent
 * adapter that setupAdapters creates.
 */
package com.garvora.ios12.imusic.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.adapter.RecentSearchAdapter;
import com.garvora.ios12.imusic.adapter.SearchAdapter;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.manager.RecentSongsManager;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Label;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SearchFragmentMP12 extends Fragment {

    @Bind(R.id.recyclerViewRecentMP12)
    RecyclerView recyclerViewRecent;
    @Bind(R.id.edtSearchMP12)
    EditText edtSearch;
    @Bind(R.id.imgCloseMP12)
    ImageView imgClose;
    @Bind(R.id.txtNameSongMP12)
    IOSMediumMP12TextView txtCancel;
    @Bind(R.id.txtTitleNotResultMP12)
    IOSLightMP12TextView txtTitleNotResult;
    @Bind(R.id.txtMessageNotResultMP12)
    IOSLightMP12TextView txtMessageNotResult;
    @Bind(R.id.imgSearchMP12)
    ImageView imgSearch;
    @Bind(R.id.relativeTitleSearchMP12)
    RelativeLayout relativeTitleSearch;
    @Bind(R.id.relativeSearchMP12)
    RelativeLayout relativeSearch;
    @Bind(R.id.relativeContainerMP12)
    RelativeLayout relativeContainer;
    @Bind(R.id.relativeVisibleMP12)
    RelativeLayout relativeVisible;
    @Bind(R.id.txtClearMP12)
    IOSMediumMP12TextView txtClear;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.relativeBackgroundMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.txtTitleSearchMP12)
    IOSBoldIPlayerMP12TextView txtTitleSearch;
    @Bind(R.id.txtTitleRecentMP12)
    IOSBoldIPlayerMP12TextView txtTitleRecent;
    @Bind(R.id.search)
    RelativeLayout search;
    @Bind(R.id.relative_list)
    RecyclerView recyclerView;

    /**
     * Backing list of RecentSearchAdapter; refreshRecentSearches refills it in place so the
     * adapter keeps the same list instance.
     */
    private ArrayList<Label> recentSearches;

    private RecentSearchAdapter recentAdapter;
    private SearchAdapter searchAdapter;

    /**
     * These three lists are handed to SearchAdapter once and only changed on the main thread in
     * onSearchFinished, never replaced.
     */
    private ArrayList<Song> searchSongs;
    private ArrayList<Album> searchAlbums;
    private ArrayList<Artist> searchArtists;

    /**
     * Number of categories with any match in the last search, from 0 to 3; written by runSearch on
     * the worker thread and read by updateNoResultMessage afterwards.
     */
    private int resultCount = 0;

    /**
     * The latest task started; set to null when it finishes so onSearchTextChanged and onDestroy
     * only cancel a task that may still run.
     */
    private SearchTask searchTask;

    /**
     * The single thread runs searches one at a time, in the order typed, so two runSearch calls
     * never overlap.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static SearchFragmentMP12 newInstance(){
        return new SearchFragmentMP12();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens, so the
        // layout stays put while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View view = inflater.inflate(R.layout.fragment_search_demo_mp12, container, false);
        // Fields bound here are used by onViewCreated, which runs after this method returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup views
        setupViews();
        // bind listeners
        bindListeners();

    }

    // setup views
    private void setupViews(){
        applyThemeColors();

        // Adds an overscroll bounce effect to the scroll view.
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        txtTitleNotResult.setVisibility(View.GONE);
        txtMessageNotResult.setVisibility(View.GONE);
        edtSearch.requestFocus();
        searchSongs = new ArrayList<>();
        searchAlbums = new ArrayList<>();
        searchArtists = new ArrayList<>();
        recentSearches = new ArrayList<>();
        // Translucent black dim shown behind the search area while no query is typed;
        // animateSearchOut clears it to transparent.
        search.setBackgroundColor(Color.parseColor("#60000000"));
        recyclerView.setVisibility(View.GONE);
        // Must come before the TextWatcher is added and before bindListeners, since a text change
        // reads searchAdapter and bindListeners uses recentAdapter.
        setupAdapters();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs after setupAdapters so recentAdapter exists when it is notified.
        refreshRecentSearches();
    }

    // apply themes
    private void applyThemeColors(){
        recyclerView.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        relativeVisible.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        txtTitleSearch.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtTitleRecent.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtClear.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtCancel.setTextColor(ThemeColors.getInstance().getDividerColor());
        // A white primary color together with the green divider color selects a gradient title
        // background with white text; any other theme paints the title with the primary color and
        // keeps the accent text color set above.
        if (ThemeColors.getInstance().getPrimaryColor() == Color.WHITE &&
                ThemeColors.getInstance().getDividerColor() == getContext().getResources().getColor(R.color.colorGreen)){
            txtTitleSearch.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitleSearch.setTextColor(Color.WHITE);
        } else {
            txtTitleSearch.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
    }

    // update search not result
    public void updateNoResultMessage(CharSequence query) {
        // For example, query abc with no matches shows not_result_message_1, then "abc". and then
        // not_result_message_2 joined into one string.
        if (resultCount == 0) {
            txtTitleNotResult.setVisibility(View.VISIBLE);
            txtMessageNotResult.setVisibility(View.VISIBLE);
            txtTitleNotResult.setText(getResources().getString(R.string.not_result_title));
            txtMessageNotResult.setText(getResources().getString(R.string.not_result_message_1) + " \"" + query +
                    "\"." + getResources().getString(R.string.not_result_message_2));
        } else {
            txtTitleNotResult.setVisibility(View.GONE);
            txtMessageNotResult.setVisibility(View.GONE);
        }
    }

    private void onSearchTextChanged(CharSequence s) {
        // An empty box hides the results list and the clear icon; results from the earlier query
        // stay in the lists but are not visible.
        if (s.length() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
            imgClose.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            search.setBackgroundColor(Color.parseColor("#60000000"));
            imgClose.setVisibility(View.GONE);
        }

        // Only a non-empty query starts a search. cancel(false) does not interrupt a running
        // doInBackground, but a cancelled AsyncTask skips onPostExecute, so its results never
        // reach the adapter lists. The new task queues behind it on the single thread.
        if (s.length() >= 1) {
            if (searchTask != null){
                searchTask.cancel(false);
                searchTask = null;
            }
            searchTask = new SearchTask();
            searchTask.executeOnExecutor(executor, String.valueOf(s));
        }
    }

    // setup adapters
    public void setupAdapters(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recentAdapter = new RecentSearchAdapter(recentSearches);
        recyclerViewRecent.setLayoutManager(layoutManager);
        recyclerViewRecent.setAdapter(recentAdapter);
        LinearLayoutManager resultsLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(resultsLayoutManager);
        // The activity is passed three times, once for each listener parameter of SearchAdapter,
        // so getActivity() must be a MainMPOS12Activity or the cast throws.
        searchAdapter = new SearchAdapter(searchSongs, searchAlbums, searchArtists, (MainMPOS12Activity) getActivity(),
                (MainMPOS12Activity) getActivity(), (MainMPOS12Activity) getActivity());
        recyclerView.setAdapter(searchAdapter);
    }

    // get edit text
    public EditText getSearchEditText() {
        return edtSearch;
    }

    // refresh list recent search
    public void refreshRecentSearches() {
        // Clearing first means a null result from the manager leaves an empty list rather than
        // stale entries.
        recentSearches.clear();
        if (RecentSongsManager.getInstance().getRecentSongs() != null)
            recentSearches.addAll(RecentSongsManager.getInstance().getRecentSongs());
        recentAdapter.notifyDataSetChanged();
    }

    private void bindListeners(){
        // clear search text
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
            }
        });
        // search
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Touching the dimmed area closes the search the same way the cancel text does.
        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ImageLoader.hideKeyboard(getActivity());
                        animateSearchOut();
                        relativeTitleSearch.setVisibility(View.VISIBLE);
                        refreshRecentSearches();
                        break;
                }
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });
        relativeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateVisibleOut();
                animateSearchIn();
                ImageLoader.showKeyboard(getContext(), edtSearch);
                // Setting empty text fires the TextWatcher, which hides the results list and clear
                // icon.
                edtSearch.setText("");
                edtSearch.requestFocus();
                relativeContainer.setVisibility(View.VISIBLE);
            }
        });
        // hide keyboard
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoader.hideKeyboard(getActivity());
                animateSearchOut();
                relativeTitleSearch.setVisibility(View.VISIBLE);
                refreshRecentSearches();
            }
        });
        // search again with a recent search
        recentAdapter.setOnItemClickListener(new RecentSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                relativeContainer.setVisibility(View.VISIBLE);
                // Setting the text fires the TextWatcher, so picking a recent entry runs a new
                // search for it.
                edtSearch.setText(recentSearches.get(position).getText());
                // Moves the cursor to the end of the inserted text.
                edtSearch.setSelection(edtSearch.getText().length());
            }
        });
        // clear recent
        txtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshRecentSearches then reloads from the manager, which shows the cleared
                // list.
                RecentSongsManager.getInstance().clearRecentSongs();
                refreshRecentSearches();
            }
        });
    }

    // animation
    public void animateVisibleOut(){
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_scale_zoom_out_search_phone8_mp12);
        relativeVisible.startAnimation(slideUp);
    }
    // animation
    public void animateSearchIn(){
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_below_ablow_search_mp12);
        relativeSearch.startAnimation(slideDown);
    }
    // animation
    public void animateSearchOut(){
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_above_search_mp12);
        // Removes the dim so the area no longer looks active while the view slides away.
        search.setBackgroundColor(Color.TRANSPARENT);
        relativeVisible.startAnimation(slideUp);
        // The container is hidden after 300 ms, not at once, so it stays visible while the slide
        // animation runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                relativeContainer.setVisibility(View.GONE);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A task that has finished needs no cancel; otherwise cancel(false) stops its
        // onPostExecute from touching views of a destroyed fragment.
        if (searchTask != null) {
            if (searchTask.getStatus() == AsyncTask.Status.FINISHED)
                return;
            searchTask.cancel(false);
        }
    }

    // async task
    public class SearchTask extends AsyncTask<String, Void, String> {
        // Filled on the worker thread, then copied into the adapter's lists on the main thread.
        private final ArrayList<Song> foundSongs = new ArrayList<>();
        private final ArrayList<Album> foundAlbums = new ArrayList<>();
        private final ArrayList<Artist> foundArtists = new ArrayList<>();

        /**
         * Runs on the executor's single thread; the returned query string is what onPostExecute
         * receives.
         */
        @Override
        protected String doInBackground(String... params) {
            return (runSearch(params));
        }

        @Override
        protected void onPostExecute(String result) {
            onSearchFinished(result);
        }

        protected String runSearch(String... params) {
            // Reset on each run so the count reflects only this query; each category below adds at
            // most 1.
            resultCount = 0;

            List<Song> songs = MediaQuery.searchSongs(getContext(),
                    params[0], 10);
            // For example, songs found, albums empty and artists found gives resultCount 2; only
            // when all three are empty does it stay 0 and the no-result message appear.
            if (!songs.isEmpty()) {
                resultCount++;
                foundSongs.addAll(songs);
            }
            List<Album> albums = MediaQuery.searchAlbums(
                    getContext(), params[0],7);
            if (!albums.isEmpty()) {
                resultCount++;
                foundAlbums.addAll(albums);
            }
            List<Artist> artists = MediaQuery
                    .searchArtists(getContext(),
                            params[0], 7);
            if (!artists.isEmpty()) {
                resultCount++;
                foundArtists.addAll(artists);
            }
            // Returns the query itself so the main thread can quote it in the no-result message.
            return (params[0]);
        }

        protected void onSearchFinished(String result) {
            super.onPostExecute(result);

            // Cleared first so a later onDestroy or text change does not try to cancel this
            // finished task.
            searchTask = null;
            // Copying on the main thread, then notifying, means the adapter never sees these lists
            // change while it draws.
            searchSongs.clear();
            searchSongs.addAll(foundSongs);
            searchAlbums.clear();
            searchAlbums.addAll(foundAlbums);
            searchArtists.clear();
            searchArtists.addAll(foundArtists);
            updateNoResultMessage(result);
            searchAdapter.notifyDataSetChanged();
        }
    }
}
