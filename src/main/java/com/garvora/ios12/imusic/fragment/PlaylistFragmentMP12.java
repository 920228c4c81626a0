/*
 * Shows the saved playlists from AppSettings in a vertical list, ordered by a sort choice that
 * AppSettings also stores, and reloads that list when the update broadcast arrives. onCreateView
 * takes the host's PlayQueueListener and wraps the bound layout for swipe-back. onViewCreated
 * registers the receiver, themes the screen, builds the adapter around the playlists list, fills
 * it and then wires the clicks. Back closes this screen through the host activity, add starts
 * NewPlaylistMPOS12Activity for a result, and sort opens a dialog that stores the new choice and
 * re-sorts. The reload, the sort callbacks and, outside mode 2, the activity result all work on
 * the same playlists list and notify the adapter.
 */
package com.garvora.ios12.imusic.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.PlayQueueEvents;
import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.activity.NewPlaylistMPOS12Activity;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.dialog.CustomDialogAddedMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogSortPlaylistMP12;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

/**
 * Lists saved playlists with swipe-back. When mode is 2 it also serves to add pendingSong to a
 * playlist. The host must implement PlayQueueListener and be a MainMPOS12Activity.
 */
public class PlaylistFragmentMP12 extends SwipeBackFragment implements View.OnClickListener {
    @Bind(R.id.relative_1)
    RelativeLayout relative_1;
    @Bind(R.id.recyclerViewPlayListMP12)
    RecyclerView recyclerView;
    @Bind(R.id.linearBackLibraryMP12)
    LinearLayout linearBackLibrary;
    @Bind(R.id.linearAddPlayListMP12)
    RelativeLayout linearAddList;
    @Bind(R.id.txtSortPlaylistMP12)
    IOSMediumMP12TextView txtSortPlaylist;
    @Bind(R.id.relativeBackgroundMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.im_back1)
    ImageView imgBack;
    @Bind(R.id.txtBackLibraryMP12)
    IOSMediumMP12TextView txtBackLibrary;
    @Bind(R.id.txtTitleMP12)
    IOSBoldIPlayerMP12TextView txtTitle;
    @Bind(R.id.txtNameMP12)
    IOSMediumMP12TextView txtName;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.imgBackgroundMP12)
    ImageView imgBackground;


    /**
     * The one list the adapter was built with. reloadPlaylists clears and refills it instead of
     * replacing it, so the adapter keeps showing this list.
     */
    private ArrayList<Folder> playlists;
    private PlayQueueEvents playlistAdapter;
    /**
     * Host activity, cast in onCreateView and passed to the adapter in bindListeners.
     */
    private PlayQueueEvents.PlayQueueListener listener;


    // 2 means the screen was opened to add pendingSong to a playlist
    public int mode;
    /**
     * Each instance keeps its own mode and song, so an add-song screen opened over a playlists
     * screen leaves that screen's mode as it was.
     */
    public Song pendingSong;
    public void setMode(int mode){
        this.mode = mode;
    }
    public void setPendingSong(Song pendingSong){
        this.pendingSong = pendingSong;
    }
    /**
     * pendingSong is only read when mode is 2.
     */
    public static PlaylistFragmentMP12 newInstance(Song pendingSong,int mode) {
        // Both values are set on the new instance before it is attached, so they are in place when
        // onViewCreated builds the adapter.
        PlaylistFragmentMP12 fragment=new PlaylistFragmentMP12();
        fragment.setMode(mode);
        fragment.setPendingSong(pendingSong);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException unless the host activity implements PlayQueueListener.
        listener = (PlayQueueEvents.PlayQueueListener) getActivity();

        View v = inflater.inflate(R.layout.fragment_playlist_mp12, container, false);
        ButterKnife.bind(this, v);
        // The fragment returns the swipe-back wrapper around the bound layout as its view.
        return attachToSwipeBack(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindListeners();
    }

    private void setupViews() {
        // Registered before the playlists list exists. onReceive runs on the main thread, so no
        // broadcast can reach reloadPlaylists until setupViews returns. The receiver stays
        // registered until onDestroyView.
        registerUpdateReceiver();
        applyTheme();
        playlists = new ArrayList<>();
        // The adapter receives mode as it is at this point, so setMode has to come before the view
        // is created.
        playlistAdapter = new PlayQueueEvents(playlists, mode);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(playlistAdapter);
        reloadPlaylists();
    }

    private void applyTheme()
    {

        // Background type 1 loads an image into imgBackground. Any other type paints
        // relativeBackground with the primary colour instead.
        if (BackgroundSettings.getInstance().getBackgroundType(getContext())==1)
        {
            ImageLoader.loadBackground(getContext(),imgBackground);
        }
        else
        {
            relativeBackground.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        view1.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        txtSortPlaylist.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtName.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtTitle.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtBackLibrary.setTextColor(ThemeColors.getInstance().getDividerColor());
        // Tints the back icon here. The gradient branch below replaces that tint with a white
        // colour filter.
        ImageTintUtils.tintImage(imgBack,R.drawable.ic_back_red_mp12);
        // A white primary colour with the colorGreen divider gives a gradient header, with the
        // title, back label, sort label and back icon turned white. txtName keeps the divider
        // colour in both branches.
        if (ThemeColors.getInstance().getPrimaryColor() == Color.WHITE && (ThemeColors.getInstance().getDividerColor() ==getContext().getResources().getColor(R.color.colorGreen)))
        {
            relative_1.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            txtSortPlaylist.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        }
        else
        {
            // Otherwise the header takes the primary colour and the text keeps the colours set
            // above.
            relative_1.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }

    }

    /**
     * Stays null until registerUpdateReceiver runs. onDestroyView checks it before unregistering.
     */
    BroadCastupdateRecyclerViewMP12 updateReceiver;
    public void registerUpdateReceiver()
    {
        updateReceiver=new BroadCastupdateRecyclerViewMP12();
        IntentFilter intentFilter=new IntentFilter();
        // Only this one action is registered, so the switch in onReceive sees no other action. A
        // broadcaster must use exactly this string to trigger a reload.
        intentFilter.addAction("com.garvora.ios12.imusic.update_recycler_view");
        // Registered with the activity, not the fragment, so the activity keeps delivering
        // broadcasts until onDestroyView unregisters the receiver.
        getActivity().registerReceiver(updateReceiver,intentFilter);
    }
    /**
     * A non-static inner class, so each receiver holds its fragment and reloads that fragment's
     * list.
     */
    public class  BroadCastupdateRecyclerViewMP12 extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "com.garvora.ios12.imusic.update_recycler_view":
                    reloadPlaylists();
                    break;
            }
        }
    }
    @Override
    public void onDestroyView() {
        // Any exception from unregistering, such as the receiver no longer being registered, is
        // ignored so super.onDestroyView always runs.
        try{
            if(updateReceiver!=null){
                getActivity().unregisterReceiver(updateReceiver);
            }
        }
        catch (Exception ex){

        }
        super.onDestroyView();
    }

    private void bindListeners() {
        linearBackLibrary.setOnClickListener(this);
        linearAddList.setOnClickListener(this);
        // Passes on the host listener cast in onCreateView. The adapter exists by now because
        // setupViews ran first.
        playlistAdapter.setListener(listener);

        txtSortPlaylist.setOnClickListener(this);
    }

    /**
     * Refills playlists from AppSettings and applies the stored sort choice. Choice 0 sorts by
     * name, 1 uses sortByDate, and any other value leaves the stored order. A null load leaves the
     * list empty.
     */
    public void reloadPlaylists() {
        playlists.clear();
        // The null check and the copy each call loadPlaylists separately.
        if (AppSettings.getInstance(getContext()).loadPlaylists() != null) {
            playlists.addAll(AppSettings.getInstance(getContext()).loadPlaylists());
            switch (AppSettings.getInstance(getContext()).getSortTitleDatePlaylist(getContext())){
                case 0:
                    sortByName();
                    break;
                case 1:
                    sortByDate();
                    break;
            }

        }
        // Notifies even when the list was left empty, so the adapter drops the rows it showed
        // before.
        playlistAdapter.notifyDataSetChanged();
    }

    public void sortByName(){
        Collections.sort(playlists, new Comparator<Folder>() {
            @Override
            public int compare(Folder h1, Folder h2) {
                // Sorts ascending and ignores case: paths "b" and "A" end up as "A", "b".
                return h1.getPath().compareToIgnoreCase(h2.getPath());
            }
        });
    }
    public void sortByDate(){
        Collections.sort(playlists, new Comparator<Folder>() {
            @Override
            public int compare(Folder h1, Folder h2) {
                // Sorts descending by the getArtist strings, compared character by character: "2"
                // comes before "10", because '2' is greater than '1'.
                return h2.getArtist().compareTo(h1.getArtist());
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used when starting NewPlaylistMPOS12Activity below. Any other
        // code, or a result other than RESULT_OK, is ignored.
        if (requestCode==201 && resultCode==Activity.RESULT_OK)
        {
            // In mode 2 the add-playlist screen is closed, and a dialog shows the new playlist's
            // name from the "name_playlist" extra.
            if (mode==2){
                ((MainMPOS12Activity) getActivity()).removeFragment("TAG_FRAGMENT_ADD_PLAYLIST");
                final String name=data.getStringExtra("name_playlist");
                final CustomDialogAddedMP12 dialog=new CustomDialogAddedMP12(getActivity(),name);
                dialog.getWindow().getAttributes().gravity= Gravity.CENTER;
                dialog.show();
                // Handler() binds to the current thread's looper, here the main thread, so the
                // dialog is dismissed there 2000 ms after it is shown.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);
            }
            else {
                // Otherwise the list is reloaded so the newly created playlist appears in it.
                reloadPlaylists();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBackLibraryMP12:
                // Back closes the fragment under the tag that matches how this screen was opened:
                // the add-playlist tag in mode 2, the playlist tag otherwise.
                if (mode==2){
                    ((MainMPOS12Activity) getActivity()).backFragment("TAG_FRAGMENT_ADD_PLAYLIST");
                }
                else {
                    ((MainMPOS12Activity) getActivity()).backFragment("TAG_FRAGMENT_PLAYLIST");
                }
                break;
            case R.id.linearAddPlayListMP12:
                Intent intent=new Intent();
                intent.setClass(getContext(), NewPlaylistMPOS12Activity.class);
                // pendingSong goes along as the "song" extra only in mode 2. In other modes the
                // new-playlist screen gets no song.
                if (mode==2) {
                    intent.putExtra("song", pendingSong);
                }
                // Request code 201 brings the result back to onActivityResult.
                startActivityForResult(intent,201);
                break;
            case R.id.txtSortPlaylistMP12:
                final CustomDialogSortPlaylistMP12 dialog = new CustomDialogSortPlaylistMP12(getContext());
                // The sort dialog is placed at the bottom of the window and opens with the
                // animation_up style.
                dialog.getWindow().getAttributes().gravity=Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations=R.style.animation_up;
                dialog.show();
                dialog.setSortListener(new CustomDialogSortPlaylistMP12.SortPlaylistListener() {
                    @Override
                    public void onSortByTitle() {
                        // Saves the choice first so later reloads keep this order. It then sorts
                        // the loaded list in place and notifies the adapter before closing the
                        // dialog.
                        AppSettings.getInstance(getContext()).setSortTitleDatePlaylist(getContext(),0);
                        sortByName();
                        playlistAdapter.notifyDataSetChanged();
                        dialog.dismiss();

                    }

                    @Override
                    public void onSortByDate() {
                        // Same steps as sorting by title, but stores 1 so that reloads use
                        // sortByDate.
                        AppSettings.getInstance(getContext()).setSortTitleDatePlaylist(getContext(),1);
                        sortByDate();
                        playlistAdapter.notifyDataSetChanged();
                        dialog.dismiss();

                    }
                });
                break;
        }
    }
}
