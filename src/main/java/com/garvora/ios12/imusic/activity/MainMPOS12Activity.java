/*
 * Runs the app's main screen. A bottom row of radio tabs swaps LibraryFragmentMP12,
 * SearchFragmentMP12, FragmentEqualizerMP12 and FragmentSettingsMP12 into view_list, deeper list
 * screens are stacked on the back stack, and a mini player shows the current song and opens the
 * full player screen. Setup happens in stages: onCreate sets the layout, then views are bound and
 * the theme loaded (after the permission request from LOLLIPOP on), and themeLoadListener then
 * starts and binds ServiceMediaMP12 and builds the layout. Song clicks and menu actions from lists
 * and dialogs arrive through the listener interfaces; they fill playQueue and drive the bound
 * service, and they read and write the static playlistIndex, playState and pauseState on
 * ServiceMediaMP12 as shared playback state. A broadcast receiver updates the mini player from the
 * service's play, next, previous and click actions.
 */
package com.garvora.ios12.imusic.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.PermissionManager;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.AlbumAdapter;
import com.garvora.ios12.imusic.adapter.ArtistAdapter;
import com.garvora.ios12.imusic.adapter.ArtistListener;
import com.garvora.ios12.imusic.adapter.FolderListener;
import com.garvora.ios12.imusic.adapter.PlayQueueEvents;
import com.garvora.ios12.imusic.broadcast.HeadsetMP12BroadcastReceiver;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.dialog.CustomDialogAddedMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogBlurSongMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogDeleteMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogPlaylistMP12;
import com.garvora.ios12.imusic.equalizer.EqualizerState;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.manager.RecentSongsManager;
import com.garvora.ios12.imusic.manager.RecentSongsStore;
import com.garvora.ios12.imusic.fragment.AlbumArtistsFragmentMP12;
import com.garvora.ios12.imusic.fragment.DetailAlbumArtistsFragmentMP12;
import com.garvora.ios12.imusic.fragment.FragmentEqualizerMP12;
import com.garvora.ios12.imusic.fragment.FragmentSettingsMP12;
import com.garvora.ios12.imusic.fragment.LibraryFragmentMP12;
import com.garvora.ios12.imusic.fragment.PlaylistFragmentMP12;
import com.garvora.ios12.imusic.fragment.SearchFragmentMP12;
import com.garvora.ios12.imusic.fragment.SongFragmentMP12;
import com.garvora.ios12.imusic.style.ThemeLoader;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Label;
import com.garvora.ios12.imusic.model.Playlist;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.model.SongRef;
import com.garvora.ios12.imusic.model.ThemeConfig;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.sdk.jslib.sdk.JsLib;

import b.a.a_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every listener interface is implemented by the activity itself, so callbacks from the lists and
 * dialogs all work on the same fields: playQueue, sourceName, the fragment references and
 * playerService.
 */
public class MainMPOS12Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener,
        AlbumAdapter.AlbumAdapterListener, ArtistAdapter.ArtistAdapterListener, ArtistListener.ArtistListenerCallback, FolderListener.Callback,
        PlayQueueEvents.PlayQueueListener, SongActionListener, CustomDialogBlurSongMP12.SongActionListener, CustomDialogDeleteMP12.OnDeleteListener {

    /**
     * Package-private rather than private because MainMPOS12Activity$$ViewBinder assigns them
     * directly. They stay null until ButterKnife.bind runs, either in the pre-LOLLIPOP branch of
     * onCreate or in the permission callback.
     */
    @Bind(R.id.imgBackgroundMP12) ImageView imgBackground;
    @Bind(R.id.txtArtistSongMP12) TextView txtArtistSong;
    @Bind(R.id.txtNameSongMP12) TextView txtNameSongMP12;
    @Bind(R.id.imgSongPlayMP12) ImageView imgSong;
    @Bind(R.id.imgPlayPauseMP12) ImageView imgPlayPause;
    @Bind(R.id.imgNextMP12) ImageView imgNext;
    @Bind(R.id.view) View view;
    @Bind(R.id.rbLibraryMP12) RadioButton rbLibraryMP12;
    @Bind(R.id.rbPlaylistMP12) RadioButton rbPlaylistMP12;
    @Bind(R.id.rbSearchMP12) RadioButton rbSearchMP12;
    @Bind(R.id.rbSettingMP12) RadioButton rbSettingMP12;
    @Bind(R.id.radio_group) RadioGroup radioGroup;
    @Bind(R.id.relative_layout) RelativeLayout relativeMusic;
    @Bind(R.id.relativeBelowMP12MP12) RelativeLayout relativeBelowMP12;
    @Bind(R.id.relative_layout1) RelativeLayout relativeLayout1;
    @Bind(R.id.view_list) RelativeLayout viewList;

    @Bind(R.id.card_view) CardView card_view;

    /**
     * Each field holds the last instance created for a screen. Tab clicks and detail opens replace
     * it with a new instance, and callbacks such as playSong and onDeleteConfirmed reach the
     * screens through these fields.
     */
    private LibraryFragmentMP12 libraryFragment;
    private SearchFragmentMP12 searchFragment;
    private PlaylistFragmentMP12 playlistFragment;
    private FragmentEqualizerMP12 equalizerFragment;
    private SongFragmentMP12 songFragment;
    private DetailAlbumArtistsFragmentMP12 detailFragment;

    /**
     * Assigned only in registerBroadcastReceiver, which runs at the end of initLayout, so it stays
     * null if the theme never loads; onDestroy checks for that.
     */
    private BroadCastMainActivity broadcastReceiver;

    /**
     * Both are read from ThemeColors in applyTheme. buttonColorName selects white or black icons
     * there and in updatePlayButton, so updatePlayButton needs applyTheme to have run first.
     */
    private String dividerColorHex;
    private String buttonColorName;


    /**
     * Song last passed to showCurrentSong. A broadcast without a Song extra sets it to null, and
     * the play/pause button then ignores clicks.
     */
    private Song currentSong;
    /**
     * Source tag of the list playQueue was last filled from. onSongListAction compares the
     * incoming source with it to decide whether to rebuild the queue.
     */
    private String sourceName = "";

    /**
     * Assigned only in onServiceConnected, so it is null from startPlaybackService until the
     * connection arrives.
     */
    private ServiceMediaMP12 playerService;

    /**
     * Written in initLayout from the display size, measured against a 1080 by 1920 reference.
     */
    public static float scale;
    public static float widthScale;

    /**
     * Created in initLayout. onSongListAction clears and refills it before handing it to the
     * service, and onPlayNext and onPlayLater add to it when the service has no queue.
     */
    private ArrayList<Song> playQueue;
    private CustomDialogBlurSongMP12 blurDialog;

    /**
     * Finger y positions recorded by onTouch: where the press started and where the latest move
     * is.
     */
    private int touchStartY;
    private int touchY;
    // -1 while the player screen is closed, 2 once opening it has been requested
    private int playerOpenState = -1;

    //broadcast headset
    private AudioManager audioManager;
    /**
     * Receiver component for media buttons. It is registered in registerMediaButton and
     * unregistered by the fore_service broadcast when playState is 2.
     */
    private ComponentName mediaButtonReceiver;

    /**
     * Created in the theme callback, so it is null until the theme loads; onBackPressed checks for
     * that.
     */
    private a_2 exitDialog;

    /**
     * Value of the KEY_FROM_SERVICE extra, -1 when the extra is absent. It is set back to -1 once
     * the player screen has been opened for it.
     */
    private int fromServiceCode;
    /**
     * Built in startPlaybackService and used both to start and to bind the service.
     */
    public Intent serviceIntent;

    /**
     * Kept in a field so onRequestPermissionsResult can pass results to the manager that made the
     * request.
     */
    private PermissionManager permissionManager;

    /**
     * Only the window flags and layout are set here. Binding and the theme load follow at once
     * below LOLLIPOP and after the permission result from LOLLIPOP on, and the rest of setup waits
     * for themeLoadListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout-stable together with layout-fullscreen lets the content draw behind the status
        // bar while the insets stay fixed.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_main_mp12);
        JsLib sdk = new JsLib();
        sdk.Ss(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            checkPermissions();
        }else{
            // Binding must come before loadTheme, because the theme callback and applyTheme use
            // the bound views.
            ButterKnife.bind(this);

            loadTheme();

            // The card is shown as soon as the theme load is requested, whether or not the config
            // has arrived yet.
            card_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Views are bound and the theme loaded once every listed permission is granted. A denial
     * starts the same request again while the system still asks the user; once it no longer does
     * (denied for good), the app goes on with what it was granted.
     */
    public void checkPermissions(){
        // A new manager is made on every call, including the repeat from onDenied, so results go
        // to the newest request.
        permissionManager = new PermissionManager();
        final String[] permissions = new String[] {
                        android.Manifest.permission.INTERNET,
                        android.Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.VIBRATE
                };
        // Request code 123 comes back with the result through onRequestPermissionsResult.
        permissionManager.requestPermissions(this, permissions,
                123, new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Runs the same steps as the pre-LOLLIPOP branch of onCreate, in the same
                        // order.
                        ButterKnife.bind(MainMPOS12Activity.this);

                        loadTheme();

                        card_view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDenied() {
                        // Asks again with the same list and request code 123 while a denied
                        // permission may still be asked for.
                        for (String permission : permissions) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(MainMPOS12Activity.this, permission)) {
                                checkPermissions();
                                return;
                            }
                        }
                        onGranted();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on to permissionManager, which made the request.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadTheme() {
        // Setup continues in themeLoadListener once ThemeColors delivers the config.
        ThemeColors.loadTheme(this, themeLoadListener);
    }

    /**
     * Keeps the service taken from the local binder. onServiceDisconnected does not touch
     * playerService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to LocalBinder holds only for a binder returned by ServiceMediaMP12 in this
            // process.
            ServiceMediaMP12.LocalBinder binder = (ServiceMediaMP12.LocalBinder) service;
            playerService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private ThemeLoader.LoadListener themeLoadListener = new ThemeLoader.LoadListener() {
        @Override
        public void onConfigLoaded(ThemeConfig themeConfig) {
            // The steps run in this order. The intent check comes first, so a launch from the
            // notification opens the player at once. The config is stored before applyTheme reads
            // colors, and default equalizer settings are stored if none exist.
            // startPlaybackService runs before initLayout, but playerService stays null until the
            // connection arrives.
            readServiceIntent();

            ThemeColors.getInstance().setConfig(themeConfig);

            ensureEqualizerSettings();

            exitDialog = new a_2(
                    MainMPOS12Activity.this,
                    "",
                    getString(R.string.app_name),
                    R.drawable.icon_144_mp12);
            startPlaybackService();
            initLayout();
            // Listeners are attached last, so taps made before the theme has loaded do nothing.
            setClickListeners();
        }
    };

    private void setClickListeners() {
        rbLibraryMP12.setOnClickListener(this);
        rbPlaylistMP12.setOnClickListener(this);
        rbSettingMP12.setOnClickListener(this);
        rbSearchMP12.setOnClickListener(this);
        relativeMusic.setOnClickListener(this);
        // relativeMusic has both listeners. onTouch returns false, so a plain tap still reaches
        // onClick.
        relativeMusic.setOnTouchListener(this);
        imgPlayPause.setOnClickListener(this);
        imgNext.setOnClickListener(this);
    }

    private void initLayout() {
        // create fragment when everything is ready

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();


        int width = display.getWidth();


        // Each factor is the display size divided by the 1080 by 1920 reference, and scale keeps
        // the smaller of the two so content fits both ways. Example: a 1080 by 2340 display gives
        // 2340/1920 = 1.21875 and 1080/1080 = 1.0, so scale becomes 1.0.
        scale = (float) display.getHeight() / 1920.0f;


        widthScale = (float) width / 1080.0f;


        scale = Math.min(scale, widthScale);


        // applyTheme must run before showCurrentSong below, because it sets buttonColorName, which
        // updatePlayButton compares.
        applyTheme();
        playQueue = new ArrayList<>();
        libraryFragment = LibraryFragmentMP12.newInstance();
        rbLibraryMP12.setChecked(true);
        // The library tab is checked, and its fragment is placed without a back-stack entry.
        addFragment(libraryFragment, "TAG_FRAGMENT_LIBRARY");
        // The mini player shows only when playState is 1 and the player holds a current song;
        // otherwise it stays gone.
        if (ServiceMediaMP12.playState == 1) {
            Song song = MusicPlayer.getInstance().getCurrentSong();
            if (song == null) {
                relativeBelowMP12.setVisibility(View.GONE);
            } else {
                relativeBelowMP12.setVisibility(View.VISIBLE);
                showCurrentSong(song);
            }
        } else {
            relativeBelowMP12.setVisibility(View.GONE);
        }
        // relativeLayout1 is made visible only together with a visible mini player; nothing here
        // hides it in the other case.
        if (relativeBelowMP12.getVisibility() == View.VISIBLE) {
            relativeLayout1.setVisibility(View.VISIBLE);
        }
        setupTypeface();
        // The broadcast receiver and the media button receiver are registered last, after the
        // views they update have been themed.
        registerBroadcastReceiver();
        registerMediaButton();
    }

    private void registerMediaButton() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mediaButtonReceiver = new ComponentName(this, HeadsetMP12BroadcastReceiver.class);
        // Routes hardware media button presses to HeadsetMP12BroadcastReceiver through the
        // AudioManager.
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
    }

    private void applyTheme() {
        // Background type 1 loads the image background. Any other type paints the list area with
        // the primary color and the tab bar with the secondary color.
        if (BackgroundSettings.getInstance().getBackgroundType(this) == 1)
            ImageLoader.loadBackground(this, imgBackground);
        else {

            viewList.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
            radioGroup.setBackgroundColor(ThemeColors.getInstance().getSecondaryColor());
        }

        view.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        // The wallpaper name is turned into a drawable id and used for both mini player layers.
        relativeBelowMP12.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaper(), this));
        relativeLayout1.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getWallpaper(), this));
        txtNameSongMP12.setTextColor(ThemeColors.getInstance().getAccentColor());
        dividerColorHex = ThemeColors.getInstance().getDividerColorHex();
        buttonColorName = ThemeColors.getInstance().getSpinner();

        // Color.parseColor throws IllegalArgumentException on a malformed hex string. A divider
        // color equal to colorGreen selects the blue tab selectors; every other color selects the
        // red ones.
        int colorSelect = Color.parseColor(dividerColorHex);
        if (colorSelect == getResources().getColor(R.color.colorGreen)) {
            rbLibraryMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_library_blue_mp12, 0, 0);
            rbSearchMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_search_blue_mp12, 0, 0);
            rbPlaylistMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_equalizer_blue_mp12, 0, 0);
            rbSettingMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_settings_blue_mp12, 0, 0);
            rbLibraryMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_blue_mp12));
            rbSearchMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_blue_mp12));
            rbPlaylistMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_blue_mp12));
            rbSettingMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_blue_mp12));

        } else {
            rbLibraryMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_library_red_mp12, 0, 0);
            rbSearchMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_search_red_mp12, 0, 0);
            rbPlaylistMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_equalizer_red_mp12, 0, 0);
            rbSettingMP12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_settings_red_mp12, 0, 0);
            rbLibraryMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_red_mp12));
            rbSearchMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_red_mp12));
            rbPlaylistMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_red_mp12));
            rbSettingMP12.setTextColor(ContextCompat.getColorStateList(AppControllerMP12.getInstance(), R.color.sel_radio_button_color_red_mp12));
        }
        // Only the two named button colors set icons, at 60 by 60 pixels. Any other name leaves
        // the layout's icons in place.
        if (buttonColorName.equals(this.getResources().getString(R.string.color_button_below_white))) {
            Glide.with(this).load(R.drawable.ic_next_white_mp12)
                    .override(60, 60)
                    .into(imgNext);
            Glide.with(this).load(R.drawable.ic_play_white_mp12)
                    .override(60, 60)
                    .into(imgPlayPause);
        } else if (buttonColorName.equals(this.getResources().getString(R.string.color_button_below_black))) {
            Glide.with(this).load(R.drawable.ic_next_black_mp12)
                    .override(60, 60)
                    .into(imgNext);
            Glide.with(this).load(R.drawable.ic_play_black_mp12)
                    .override(60, 60)
                    .into(imgPlayPause);
        }
    }

    @Override
    public void onBackPressed() {
        ImageLoader.hideKeyboard(this);
        // The exit dialog is only considered when isBackStackEmpty is true and the theme load has
        // made it; otherwise back falls through to the default handling.
        if (isBackStackEmpty() && exitDialog != null && !exitDialog.a())
            exitDialog.show();
        else
            super.onBackPressed();
    }

    /**
     * Listens for six actions; the receiver lives until onDestroy unregisters it.
     */
    public void registerBroadcastReceiver() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garvora.ios12.imusic.next");
        intentFilter.addAction("com.garvora.ios12.imusic.prev");
        intentFilter.addAction("com.garvora.ios12.imusic.play");
        intentFilter.addAction("com.garvora.ios12.imusic.clicksong");
        intentFilter.addAction("com.garvora.ios12.imusic.fore_service");
        intentFilter.addAction("com.garvora.ios12.imusic.removesong");
        // From TIRAMISU on, the receiver is registered as not exported, so other apps cannot send
        // it these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }

    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so failures are printed and ignored.
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unbinding happens only once the connection has delivered the service.
        if (playerService != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    public void openPlayerScreen() {
        Intent intentOpenPlayer = new Intent();
        intentOpenPlayer.setClass(this, PlayMPOS12MP12ActivityAppBar.class);
        // From LOLLIPOP on, the artwork view imgSong is shared with the player screen under the
        // name detail:header:image. The player's matching view needs the same transition name for
        // the animation to link the two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, imgSong, "detail:header:image");
            startActivity(intentOpenPlayer, options.toBundle());
        } else {
            startActivity(intentOpenPlayer);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupTypeface() {
        // The font is loaded from assets/fonts/ios.otf on each call, and only rbLibraryMP12,
        // rbPlaylistMP12 and rbSearchMP12 get it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ios.otf");
        rbLibraryMP12.setTypeface(typeface);
        rbPlaylistMP12.setTypeface(typeface);
        rbSearchMP12.setTypeface(typeface);
    }

    public void ensureEqualizerSettings() {
        // Writes a default EqualizerState(false, 0) as Gson JSON under key_equalizer only when the
        // key is missing or empty, so stored settings are kept. apply saves in the background.
        SharedPreferences prefs = this.getSharedPreferences("name_share_equalizer",
                Context.MODE_PRIVATE);
        String equalizerState = prefs.getString("key_equalizer", "");
        if (equalizerState.equals("")) {
            EqualizerState state = new EqualizerState(false, 0);
            Gson gson = new Gson();

            String json = gson.toJson(state);

            prefs.edit().putString("key_equalizer", json).apply();
        }
    }


    /**
     * replace swaps out whatever is in view_list without adding a back-stack entry, so Back does
     * not return to the previous tab. commitAllowingStateLoss lets this run after state has been
     * saved, but the change is then lost if the activity is recreated from that state.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.view_list, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


    public void addFragmentToBackStack(Fragment fragment, String tag) {
        // add puts the new screen over the current one, and the tag doubles as the back-stack name
        // that backFragment pops by. The same slide animations play on entering and on popping
        // back.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_phone8_mp12, R.anim.slide_out_phone8_mp12,
                R.anim.slide_in_phone8_mp12, R.anim.slide_out_phone8_mp12);
        fragmentTransaction.add(R.id.view_list, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Steps back from the screen added under this tag as Back does: its back-stack entry is popped.
     */
    public void backFragment(String tag) {
        // The inclusive flag pops the named entry along with every entry added after it. Nothing
        // is popped if no entry has that name.
        getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public boolean isBackStackEmpty() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }


    /**
     * Does nothing when no fragment has the tag. Plain commit throws IllegalStateException once
     * the activity's state has been saved, so callers must run before that.
     */
    public void removeFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fragment.onDestroy();
        }
    }


    /**
     * When a fragment is removed, the second argument, slide_out_phone8_mp12, is the exit
     * animation that plays; the first is for entering views.
     */
    public void removeFragmentAnimated(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_out_phone8_mp12, R.anim.slide_out_phone8_mp12)
                    .remove(fragment)
                    .commit();
            fragment.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_layout:
                // The tap here and the swipe in onTouch share this guard, so the player screen
                // launches once until onResume resets it.
                if (playerOpenState == -1) {
                    playerOpenState = 2;
                    openPlayerScreen();
                }
                break;
            case R.id.imgPlayPauseMP12:
                // Play/pause does nothing until a current song is shown. Both wait for the service
                // to connect.
                if (currentSong != null && playerService != null) playerService.togglePlayPause();
                break;
            case R.id.imgNextMP12:
                // Next needs only the connected service, not a shown song.
                if (playerService != null) playerService.playNext();
                break;
            case R.id.rbLibraryMP12:
                // Each tab click builds a new fragment and replaces view_list, so no tab state is
                // kept between switches. rbPlaylistMP12 opens FragmentEqualizerMP12.
                libraryFragment = LibraryFragmentMP12.newInstance();
                addFragment(libraryFragment, "TAG_FRAGMENT_LIBRARY");
                break;
            case R.id.rbSearchMP12:
                searchFragment = SearchFragmentMP12.newInstance();
                addFragment(searchFragment, "TAG_FRAGMENT_SEARCH");
                break;
            case R.id.rbPlaylistMP12:
                equalizerFragment = FragmentEqualizerMP12.newInstance();
                addFragment(equalizerFragment, "TAG_FRAGMENT_EQUALIZER");
                break;
            case R.id.rbSettingMP12:
                FragmentSettingsMP12 settingsFragment = FragmentSettingsMP12.newInstance();
                addFragment(settingsFragment, "TAG_FRAGMENT_SETTINGS");
                break;
        }
    }

    /**
     * A running main screen gets the notification's intent (it opens the player) and the
     * player's add-to-playlist request here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, so readServiceIntent reads its extras
        // instead of those of the launch intent.
        setIntent(intent);
        readServiceIntent();
        // KEY_ADD_TO_PLAYLIST must hold a Song; the cast fails for any other serializable value.
        if (intent.hasExtra("KEY_ADD_TO_PLAYLIST"))
            onAddToPlaylist((Song) intent.getSerializableExtra("KEY_ADD_TO_PLAYLIST"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen clears the guard, so the player can be opened again.
        playerOpenState = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCategorySelected(int position) {
        // Position 0 opens PlaylistFragmentMP12 in mode 1. Positions 1, 2 and 4 open
        // AlbumArtistsFragmentMP12 under one shared tag, telling it which one through POSITION.
        // Position 3 opens SongFragmentMP12. Any other position does nothing.
        switch (position) {
            case 0:
                playlistFragment = PlaylistFragmentMP12.newInstance(null, 1);
                addFragmentToBackStack(playlistFragment, "TAG_FRAGMENT_PLAYLIST");
                break;
            case 1:
                Bundle bundleArtists = new Bundle();
                bundleArtists.putInt("POSITION", position);
                AlbumArtistsFragmentMP12 artistsFragment = AlbumArtistsFragmentMP12.newInstance(bundleArtists);
                addFragmentToBackStack(artistsFragment, "TAG_FRAGMENT_ALBUM_ARTISTS");
                break;
            case 2:
                Bundle bundleAlbums = new Bundle();
                bundleAlbums.putInt("POSITION", position);
                AlbumArtistsFragmentMP12 albumsFragment = AlbumArtistsFragmentMP12.newInstance(bundleAlbums);
                addFragmentToBackStack(albumsFragment, "TAG_FRAGMENT_ALBUM_ARTISTS");
                break;
            case 3:
                songFragment = SongFragmentMP12.newInstance();
                addFragmentToBackStack(songFragment, "TAG_FRAGMENT_SONG");
                break;
            case 4:
                Bundle bundleFolders = new Bundle();
                bundleFolders.putInt("POSITION", position);
                AlbumArtistsFragmentMP12 folderFragment = AlbumArtistsFragmentMP12.newInstance(bundleFolders);
                addFragmentToBackStack(folderFragment, "TAG_FRAGMENT_ALBUM_ARTISTS");
                break;
        }
    }

    // ticks left before another song click is accepted (10 ms each)
    private volatile int delayTicks = 0;
    /**
     * The countdown thread runs while delayRunning is true and stops itself once delayTicks
     * reaches 0. volatile makes writes from the UI thread visible to it.
     */
    private volatile boolean delayRunning = true;
    private Thread delayThread;



    /**
     * Debounces song clicks. A click when delayTicks is 0 plays the song and starts a 50-tick
     * countdown of about 500 ms; a click during the countdown plays nothing but resets it to 50.
     * Example: with clicks at 0 and 300 ms only the first plays, and the next click is accepted
     * from about 800 ms.
     */
    @Override
    public void onSongListAction(Song song, int position, String source, int actionType, ArrayList<Song> songs) {
        try {
            if (delayTicks == 0) {
                // The queue is rebuilt from songs when playState is 2, or when the click comes
                // from a different source than the last one. Otherwise the service keeps its queue
                // and only the index changes.
                if (ServiceMediaMP12.playState == 2 ||
                        (!sourceName.equals(source))) {
                    playQueue.clear();
                    playQueue.addAll(songs);
                    playerService.setPlaylist(playQueue);
                    sourceName = source;
                }

                // actionType 1 stores the search box text as a recent search and hides the
                // keyboard. It reads searchFragment, which a search tab click sets.
                if (actionType == 1) {
                    RecentSongsManager.getInstance().addRecentSong
                            (new Label(searchFragment.getSearchEditText().getText().toString()));
                    ImageLoader.hideKeyboard(this);
                }
                // For TYPE_ALL_SONG the list position is one past the queue index, so position 5
                // becomes index 4. Other sources use the position as it is.
                if (source.equals("TYPE_ALL_SONG"))
                    ServiceMediaMP12.playlistIndex = position - 1;
                else
                    ServiceMediaMP12.playlistIndex = position;
                playSong(song);
            }
            // The block above leaves delayTicks unchanged, so after an accepted click this check
            // also holds and the countdown starts.
            if (delayTicks == 0) {
                // The last thread may still clear delayRunning after it is set here, so it
                // ends first.
                if (delayThread != null) delayThread.join();
                delayTicks = 50;
                delayRunning = true;
                delayThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (delayRunning) {
                            if (delayTicks != 0) {
                                delayTicks--;
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                delayRunning = false;
                                break;
                            }
                        }
                    }
                });
                delayThread.start();

            } else {
                // A click inside the window restarts the wait at 50 ticks instead of adding to it.
                if (delayThread != null) {
                    delayTicks = 50;
                }
            }

        } catch (Exception ex) {
            // Any exception, from the service calls or from the join, is printed and the click is
            // dropped.
            ex.printStackTrace();
        }

    }

    @Override
    public void onSongAction(Song song, int position, String source) {

        // A 50 ms vibration comes before the song menu dialog; VIBRATE is among the permissions
        // requested at start.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(50);


        // The dialog is kept in blurDialog so onPlayNext and onPlayLater can dismiss it, and its
        // actions come back to this activity.
        blurDialog = CustomDialogBlurSongMP12.newInstance(song, source);
        blurDialog.setActionListener(this);
        blurDialog.show(getSupportFragmentManager(), "blur_fragment_song");
    }

    @Override
    public void onAlbumSelected(Album album, int position) {

    }

    @Override
    public void onDeleteConfirmed(String source, String path, boolean removeRecent) {
        // Only the first queue entry whose path matches is removed, and the queue indexes after it
        // shift down by one, the playing index with them.
        for (int i = 0; i < playerService.getPlaylist().size(); i++) {
            // Example: the queue is A, B, C, D and C plays at index 2. Deleting B removes index 1
            // and the index drops to 1, still on C. Deleting C itself leaves the index at 2, now
            // pointing at D.
            if (playerService.getPlaylist().get(i).getPath().equals(path)) {
                playerService.getPlaylist().remove(i);
                if (i < ServiceMediaMP12.playlistIndex)
                    ServiceMediaMP12.playlistIndex--;
                break;
            }
        }

        // The recent list refreshes only when asked to and when the library fragment exists.
        if (removeRecent && libraryFragment != null)
            libraryFragment.refreshRecent();
        // The source decides which open list reloads; a source not listed here reloads nothing.
        switch (source) {
            case "TYPE_ALL_SONG":
                if (songFragment != null)
                    songFragment.reloadSongs();
                break;
            case "TYPE_ARTIST_SONG":
                if (detailFragment != null)
                    detailFragment.reloadArtistSongs();
                break;
            case "TYPE_ALBUM_SONG":
                if (detailFragment != null)
                    detailFragment.reloadAlbumSongs();
                break;
            case "TYPE_PLAY_LIST_SONG":
                if (detailFragment != null)
                    detailFragment.reloadPlaylistSongs();
                break;
        }
    }


    public void playSong(Song song) {
        // The mini player slides in only when it is hidden, and relativeLayout1 appears when the
        // slide ends, not before.
        if (relativeBelowMP12.getVisibility() == View.GONE) {
            relativeBelowMP12.setVisibility(View.VISIBLE);
            Animation startAnimation = AnimationUtils
                    .loadAnimation(MainMPOS12Activity.this, R.anim.h_fragment_enter_phone8_mp12);
            startAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            relativeBelowMP12.startAnimation(startAnimation);
        }

        // pauseState 0 is set before the service plays, so updatePlayButton then shows the pause
        // icon.
        ServiceMediaMP12.pauseState = 0;
        playerService.playSong(song);
        // Each play is stored in the recent store with a timestamp, and the library's recent list
        // is refreshed. libraryFragment must exist, which initLayout ensures.
        SongRef songRef = new SongRef(currentTimestamp(), song);
        RecentSongsStore.getInstance().addRecent(songRef);
        libraryFragment.refreshRecent();
    }

    private String currentTimestamp() {

        // The fields are fixed-width (year/month/day/hour/minute/second, 24-hour clock), in the
        // default locale and time zone, so two stamps compare as strings in time order.
        return new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss")
                .format(new Date());

    }


    public void showCurrentSong(Song song) {
        // A null song only clears currentSong and leaves the previous title and artwork on screen.
        try {
            currentSong = song;
            if (song != null) {
                updatePlayButton();
                ImageLoader.loadArtwork(this, song, imgSong);
                txtNameSongMP12.setText(song.getTitle());
                // Selecting the title lets it scroll when the TextView is set to marquee.
                txtNameSongMP12.setSelected(true);
                txtArtistSong.setText(song.getArtist());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updatePlayButton() {

        // pauseState 0 means playing, so the button offers pause; any other value shows play. Only
        // the white and black color names are handled.
        if (ServiceMediaMP12.pauseState == 0) {

            if (buttonColorName.equals(this.getResources().getString(R.string.color_button_below_white))) {
                Glide.with(this).load(R.drawable.ic_pause_white_mp12)
                        .override(60, 60)
                        .into(imgPlayPause);
            } else if (buttonColorName.equals(this.getResources().getString(R.string.color_button_below_black))) {
                Glide.with(this).load(R.drawable.ic_pause_black_24dp_mp12)
                        .override(60, 60)
                        .into(imgPlayPause);
            }
        } else {

            if (buttonColorName.equals(this.getResources().getString(R.string.color_button_below_white))) {
                Glide.with(this).load(R.drawable.ic_play_white_mp12)
                        .override(60, 60)
                        .into(imgPlayPause);
            } else if (buttonColorName.equals(this.getResources().getString(R.string.color_button_below_black))) {

                Glide.with(this).load(R.drawable.ic_play_black_mp12)
                        .override(60, 60)
                        .into(imgPlayPause);
            }
        }
    }

    public void startPlaybackService() {
        // The service is both started and bound. Started, it keeps running after this activity
        // unbinds; bound, playerService can be called directly.
        serviceIntent = new Intent();
        serviceIntent.setClass(AppControllerMP12.getInstance(), ServiceMediaMP12.class);
        serviceIntent.setAction("com.garvora.ios12.imusic.action_none");
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onAlbumAction(Album album, int position, int mode) {
        // mode 1 records the search box text as a recent search, as onSongListAction does, and
        // hides the keyboard.
        if (mode == 1) {
            RecentSongsManager.getInstance().addRecentSong
                    (new Label(searchFragment.getSearchEditText().getText().toString()));
            ImageLoader.hideKeyboard(this);
        }
        Bundle bundleAlbumArtists = new Bundle();
        // TYPE_ALBUM_SONG matches the onDeleteConfirmed case that reloads album songs on this
        // detail screen. All detail screens share one tag.
        bundleAlbumArtists.putString("KEY_POSITION_DETAIL", "TYPE_ALBUM_SONG");
        bundleAlbumArtists.putSerializable("KEY_DETAIL_ALBUM", album);
        detailFragment = DetailAlbumArtistsFragmentMP12.newInstance(bundleAlbumArtists);
        addFragmentToBackStack(detailFragment, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    @Override
    public void onArtistAction(Artist artist, int position, int mode) {
        if (mode == 1) {
            RecentSongsManager.getInstance().addRecentSong
                    (new Label(searchFragment.getSearchEditText().getText().toString()));
            ImageLoader.hideKeyboard(this);
        }
        Bundle bundleAlbumArtists = new Bundle();
        // TYPE_ARTIST_SONG is the source onDeleteConfirmed uses to reload artist songs.
        bundleAlbumArtists.putString("KEY_POSITION_DETAIL", "TYPE_ARTIST_SONG");
        bundleAlbumArtists.putSerializable("KEY_DETAIL_ARTIST", artist);
        detailFragment = DetailAlbumArtistsFragmentMP12.newInstance(bundleAlbumArtists);
        addFragmentToBackStack(detailFragment, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    @Override
    public void onFolderSelected(Playlist folder, int position) {
        Bundle bundleFolder = new Bundle();
        // The Playlist argument goes under KEY_DETAIL_FOLDERS, with the type TYPE_FOLDER_SONG.
        bundleFolder.putString("KEY_POSITION_DETAIL", "TYPE_FOLDER_SONG");
        bundleFolder.putSerializable("KEY_DETAIL_FOLDERS", folder);
        detailFragment = DetailAlbumArtistsFragmentMP12.newInstance(bundleFolder);
        addFragmentToBackStack(detailFragment, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    @Override
    public void onArtistSelected(Artist artist, int position) {

    }

    @Override
    public void onPlaylistSelected(Folder playlist, int position) {
        Bundle bundlePlaylist = new Bundle();
        bundlePlaylist.putString("KEY_POSITION_DETAIL", "TYPE_PLAY_LIST_SONG");
        // The list position is passed along with the Folder, under KEY_POSITION_PLAYLIST.
        bundlePlaylist.putInt("KEY_POSITION_PLAYLIST", position);
        bundlePlaylist.putSerializable("KEY_DETAIL_PLAYLIST", playlist);
        detailFragment = DetailAlbumArtistsFragmentMP12.newInstance(bundlePlaylist);
        addFragmentToBackStack(detailFragment, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    @Override
    public void onAddToPlaylist(Song song) {
        // Opens in mode 2 with the song. The tag is what onPlaylistPicked looks up to read
        // pendingSong.
        addFragmentToBackStack(PlaylistFragmentMP12.newInstance(song, 2), "TAG_FRAGMENT_ADD_PLAYLIST");
    }

    /**
     * The song comes from the add-song screen's pendingSong. The playlists are saved
     * before the screen is closed.
     */
    @Override
    public void onPlaylistPicked(String playlistName) {
        // The add screen must still be attached under its tag when the pick arrives.
        // addSongToPlaylist returns the text shown in the confirmation dialog.
        String toastName = AppSettings.getInstance(AppControllerMP12.getInstance()).addSongToPlaylist(((PlaylistFragmentMP12) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_ADD_PLAYLIST")).pendingSong, playlistName);
        AppSettings.getInstance(AppControllerMP12.getInstance()).savePlaylists();
        // removeFragment drops the screen at once. onBackPressed then pops the back-stack entry
        // that addFragmentToBackStack made, because the stack is not empty.
        removeFragment("TAG_FRAGMENT_ADD_PLAYLIST");
        onBackPressed();
        final CustomDialogAddedMP12 addedMP12 = new CustomDialogAddedMP12(this, toastName);
        addedMP12.getWindow().getAttributes().gravity = Gravity.CENTER;
        addedMP12.show();

        // The confirmation closes after 2000 ms through a Handler on the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addedMP12.dismiss();
            }
        }, 2000);
    }

    @Override
    public void onPlaylistMenu(Folder playlist) {
        CustomDialogPlaylistMP12 customDialog = new CustomDialogPlaylistMP12(this, playlist);
        // Shown at the bottom with the animation_up window style; this activity also receives its
        // song actions.
        customDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        customDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        customDialog.show();
        customDialog.setSongActionListener(this);
        // Both callbacks reload the open playlist lists, in list mode and in add mode.
        customDialog.setListener(new CustomDialogPlaylistMP12.PlaylistListener() {
            @Override
            public void onPlaylistRemoved() {
                reloadPlaylistScreens();
            }

            @Override
            public void onPlaylistRenamed() {
                reloadPlaylistScreens();
            }
        });
    }

    private void reloadPlaylistScreens() {
        // Goes through every attached fragment; instanceof is false for null entries, so those are
        // skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            if (fragment instanceof PlaylistFragmentMP12)
                ((PlaylistFragmentMP12) fragment).reloadPlaylists();
    }


    @Override
    public void onPlayNext(Song song) {
        try {
            // With a non-empty queue the song goes right after the one playing, so playlistIndex 3
            // inserts it at 4. With no queue it becomes a one-song queue at index 0 and plays at
            // once.
            if (playerService.getPlaylist() != null && playerService.getPlaylist().size() != 0) {
                int index = (ServiceMediaMP12.playlistIndex + 1);
                if (playerService.getPlaylist().size() == 0)
                    playerService.getPlaylist().add(song);
                else
                    playerService.getPlaylist().add(index, song);
            } else {
                playQueue.add(song);
                playerService.setPlaylist(playQueue);
                ServiceMediaMP12.playlistIndex = 0;
                playSong(song);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The song dialog closes whether or not the insert worked.
        blurDialog.dismiss();
    }


    @Override
    public void onPlayLater(Song song) {
        try {

            // Appends at the end, so a queue of 7 gets the song at index 7. With no queue the song
            // starts a new one and plays, as in onPlayNext.
            if (playerService.getPlaylist() != null && playerService.getPlaylist().size() != 0) {
                int index = playerService.getPlaylist().size();
                playerService.getPlaylist().add(index, song);
            } else {
                playQueue.add(song);
                playerService.setPlaylist(playQueue);
                ServiceMediaMP12.playlistIndex = 0;
                playSong(song);
            }
            blurDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // swipe up on the mini player to open the player screen
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A move opens the player once the finger has risen more than touch_music pixels above the
        // press point. Example: a press at y 400 moved to y 250 is a rise of 150. Downward moves
        // give a negative difference and never trigger. Returning false leaves the event for the
        // click listener.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = y;
                if (touchStartY - touchY > getResources().getDimension(R.dimen.touch_music)) {
                    if (playerOpenState == -1) {
                        playerOpenState = 2;
                        openPlayerScreen();
                    }
                }
                break;
        }
        return false;
    }

    public void readServiceIntent() {
        if (getIntent() != null) {
            // getIntExtra gives -1 when KEY_FROM_SERVICE is missing, and only the value 1 opens
            // the player.
            fromServiceCode = getIntent().getIntExtra("KEY_FROM_SERVICE", -1);
            // Runs on theme load, before the layout is built, and on a new intent. It opens the
            // player without a shared-element transition.
            if (fromServiceCode == 1) {
                Intent intentOpenPlayer = new Intent();
                intentOpenPlayer.setClass(this, PlayMPOS12MP12ActivityAppBar.class);
                startActivity(intentOpenPlayer);
                fromServiceCode = -1;
            }
        }
    }

    /**
     * An inner, non-static class, so it can reach the activity's views; registerBroadcastReceiver
     * creates and registers it. Broadcasts registered this way arrive on the main thread, so views
     * are updated directly.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.garvora.ios12.imusic.play":
                    updatePlayButton();
                    break;
                case "com.garvora.ios12.imusic.next":
                    // The next, click and previous actions each read a Song extra under their own
                    // key. A missing or non-Song extra becomes null, which clears currentSong.
                    Object nextExtra = intent.getSerializableExtra("next");
                    Song nextSong = nextExtra instanceof Song ? (Song) nextExtra : null;
                    showCurrentSong(nextSong);
                    break;
                case "com.garvora.ios12.imusic.clicksong":
                    Object clickedExtra = intent.getSerializableExtra("CLICK_ITEM_SONG");
                    Song clickedItemSong = clickedExtra instanceof Song ? (Song) clickedExtra : null;
                    showCurrentSong(clickedItemSong);
                    break;
                case "com.garvora.ios12.imusic.prev":
                    Object prevExtra = intent.getSerializableExtra("prev");
                    Song prevSong = prevExtra instanceof Song ? (Song) prevExtra : null;
                    showCurrentSong(prevSong);
                    break;
                case "com.garvora.ios12.imusic.fore_service":
                    // When playState is 2, the mini player plays an exit animation and media
                    // buttons stop going to the headset receiver.
                    if (ServiceMediaMP12.playState == 2) {
                        relativeBelowMP12.setVisibility(View.VISIBLE);
                        relativeLayout1.setVisibility(View.GONE);
                        Animation loadAnimation = AnimationUtils.loadAnimation(MainMPOS12Activity.this, R.anim.h_fragment_pop_exit_mp12);
                        relativeBelowMP12.startAnimation(loadAnimation);
                        try {
                            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Whatever playState is, the mini player ends up hidden after this action.
                    relativeBelowMP12.setVisibility(View.GONE);
                    break;
                case "com.garvora.ios12.imusic.removesong":
                    break;
            }

        }
    }


    /**
     * Called when the audio focus of the system is updated.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Get the audio manager and act on the state of the focus
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:

                    //Play audio
                    MusicPlayer.getInstance().getMediaPlayer().setVolume(1.0f, 1.0f);
                    MusicPlayer.getInstance().getMediaPlayer().start();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                    // Temporary loss of audio focus, but our app can be "ducked".
                    //Lower operating volume
                    MusicPlayer.getInstance().getMediaPlayer().setVolume(0.2f, 0.2f);
                    break;
            }
        }
    };
}
