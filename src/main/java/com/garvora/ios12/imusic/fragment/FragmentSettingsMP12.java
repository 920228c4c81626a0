/*
 * Builds the settings screen: it inflates the layout, binds its views, and turns four saved
 * boolean options into on/off switch images. onCreateView binds the views first, and only then
 * does onViewCreated read the stored flags, draw the switches, apply theme colours and attach
 * click handling. One onClick handles every row. Switch rows flip a local flag, redraw the image
 * and write the new value back to AppSettings. The other rows open the theme fragment, an email
 * composer, the store listing or a policy URL. The four boolean fields are the state kept between
 * loading and clicking.
 */
package com.garvora.ios12.imusic.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * The fragment is its own OnClickListener, so setClickListeners passes `this` and onClick tells
 * the rows apart by view id.
 */
public class FragmentSettingsMP12 extends Fragment implements View.OnClickListener {
    /**
     * These fields are package-private and non-final because the binder in this package assigns
     * them in bind and nulls them in unbind.
     */
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.txtTitleSettingsMP12)
    IOSBoldIPlayerMP12TextView txtTitleSettings;
    @Bind(R.id.relativeSelectThemeMP12)
    RelativeLayout relativeSelectTheme;
    @Bind(R.id.relativeLockScreenMP12)
    RelativeLayout relativeLockScreen;
    @Bind(R.id.relativeFeedBackMP12)
    RelativeLayout relativeFeedBack;
    @Bind(R.id.relativeDisConnectMP12)
    RelativeLayout relativeDisConnect;
    @Bind(R.id.relativeRateUsMP12)
    RelativeLayout relativeRate;
    @Bind(R.id.relativePolicyMP12)
    RelativeLayout relativePolicy;
    @Bind(R.id.txtHeadMP12)
    IOSMediumMP12TextView txtHead;
    @Bind(R.id.imgHeadEnableMP12)
    ImageView imgHeadEnable;
    @Bind(R.id.relativeHeadMP12)
    RelativeLayout relativeHead;
    @Bind(R.id.relativeConnectMP12)
    RelativeLayout relativeConnect;
    @Bind(R.id.txtConnectMP12)
    IOSMediumMP12TextView txtConnect;
    @Bind(R.id.imageConEnableMP12)
    ImageView imageCon;
    @Bind(R.id.txtDisconnectMP12)
    IOSMediumMP12TextView txtDisconnect;
    @Bind(R.id.imageDisEnableMP12)
    ImageView imageDis;
    @Bind(R.id.txtLockMP12)
    IOSMediumMP12TextView txtLock;
    @Bind(R.id.imageLockEnableMP12)
    ImageView imageLockEnable;
    @Bind(R.id.txtSelectThemeMP12)
    IOSMediumMP12TextView txtSelect;
    @Bind(R.id.txtRateMP12)
    IOSMediumMP12TextView txtRate;
    @Bind(R.id.txtFeedBackMP12)
    IOSMediumMP12TextView txtFeedBack;
    @Bind(R.id.img_icon_theme)
    ImageView imgIconTheme;
    @Bind(R.id.imgLockScreenMP12)
    ImageView imgLockScreen;
    @Bind(R.id.img_disconnect)
    ImageView imgDisconnect;
    @Bind(R.id.img_connect)
    ImageView imgConnect;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.txtPolicyMP12)
    IOSMediumMP12TextView txtPolicy;
    @Bind(R.id.img_feed_back)
    ImageView imgFeedBack;
    @Bind(R.id.img_rate)
    ImageView imgRate;
    @Bind(R.id.img_policy)
    ImageView imgPolicy;

    /**
     * The four flags mirror the stored AppSettings values. loadSettings fills them, and each
     * toggle flips one and persists it, so the flag and the stored value match after every click.
     */
    private boolean lockEnabled;
    private boolean disconnectEnabled;
    private boolean connectEnabled;
    private boolean headEnabled;


    /**
     * The fragment takes no arguments, so the factory is a plain constructor call.
     */
    public static FragmentSettingsMP12 newInstance() {

        return new FragmentSettingsMP12();
    }


    /**
     * The last argument, false, lets the fragment manager attach the returned view to the
     * container rather than the inflater doing it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_mp12, container, false);
        // Binding must happen here, before onViewCreated, because loadSettings and
        // setClickListeners dereference the bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Settings load before listeners are attached, so every switch image already shows its
        // stored value before a click can flip it.
        loadSettings();
        setClickListeners();
    }

    /**
     * Reads the four flags through the AppSettings singleton, then draws each switch from them.
     * Afterwards it applies the theme and enables over-scroll on the scroll view.
     */
    private void loadSettings() {
        // The context is passed both to getInstance and to each getter. getContext() must be
        // non-null here, which holds while the fragment is attached during onViewCreated.
        lockEnabled = AppSettings.getInstance(getContext()).isLockScreen(getContext());
        disconnectEnabled = AppSettings.getInstance(getContext()).isDisconnect(getContext());
        connectEnabled = AppSettings.getInstance(getContext()).isConnect(getContext());
        headEnabled = AppSettings.getInstance(getContext()).isHeadset(getContext());

        // Each update method maps its flag to one of two drawables: true shows switch_on_mp12 and
        // false shows switch_off_mp12.
        updateLockSwitch(lockEnabled);
        updateDisconnectSwitch(disconnectEnabled);
        updateConnectSwitch(connectEnabled);
        updateHeadSwitch(headEnabled);

        // applyTheme runs after the switches are drawn; it only sets text colours, the title
        // background and the row icons, so it leaves the switch images alone.
        applyTheme();

        // Wraps the scroll view with the library's over-scroll effect; this needs the bound
        // scrollView, so it must follow view binding.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }
    /**
     * The parameter shadows the field of the same name, so this method draws whatever value it is
     * given and does not read or change the stored flag.
     */
    private void updateLockSwitch(boolean lockEnabled) {
        if (lockEnabled) {
            imageLockEnable.setImageResource(R.drawable.switch_on_mp12);
        } else {
            imageLockEnable.setImageResource(R.drawable.switch_off_mp12);
        }
    }

    private void updateHeadSwitch(boolean headEnabled) {
        if (headEnabled) {
            imgHeadEnable.setImageResource(R.drawable.switch_on_mp12);
        } else {
            imgHeadEnable.setImageResource(R.drawable.switch_off_mp12);
        }
    }
    private void updateDisconnectSwitch(boolean disconnectEnabled) {
        if (disconnectEnabled) {
            imageDis.setImageResource(R.drawable.switch_on_mp12);
        } else {
            imageDis.setImageResource(R.drawable.switch_off_mp12);
        }
    }
    private void updateConnectSwitch(boolean connectEnabled) {
        if (connectEnabled) {
            imageCon.setImageResource(R.drawable.switch_on_mp12);
        } else {
            imageCon.setImageResource(R.drawable.switch_off_mp12);
        }
    }


    /**
     * First gives all nine text views the accent colour, then overrides the title. It then picks
     * an icon set by comparing the divider colour with resource colours.
     */
    private void applyTheme() {
        // ThemeColors is a shared singleton, so these colours reflect whatever theme was last set
        // anywhere in the app.
        txtTitleSettings.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtFeedBack.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtRate.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtDisconnect.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtHead.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtConnect.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtLock.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtPolicy.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtSelect.setTextColor(ThemeColors.getInstance().getAccentColor());
        //GradiantColor
        if (ThemeColors.getInstance().getPrimaryColor() == Color.WHITE
                && ThemeColors.getInstance().getDividerColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            // The gradient branch needs both conditions: primary must be Color.WHITE and divider
            // must equal colorGreen. Because it runs after the accent loop, its white text
            // replaces the title's accent colour.
            txtTitleSettings.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitleSettings.setTextColor(Color.WHITE);
        } else {
            // In every other case the title keeps its accent text and takes the primary colour as
            // a plain background. For example, a red divider lands here.
            txtTitleSettings.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());

        }


        // The divider colour alone picks the icon set: green gives the green drawables and red the
        // red ones. Any other divider colour matches neither branch, so the icons keep the
        // drawables the layout gave them.
        if (ThemeColors.getInstance().getDividerColor() == getResources().getColor(R.color.colorGreen)) {
            imgIconTheme.setImageResource(R.drawable.icon_setting_theme_green_mp12);
            imgLockScreen.setImageResource(R.drawable.icon_setting_lock_green_mp12);
            imgDisconnect.setImageResource(R.drawable.icon_setting_pause_green_mp12);
            imgConnect.setImageResource(R.drawable.icon_setting_resume_green_mp12);
            imgHead.setImageResource(R.drawable.icon_setting_double_green_mp12);
            imgFeedBack.setImageResource(R.drawable.icon_setting_feedback_green_mp12);
            imgRate.setImageResource(R.drawable.icon_setting_rate_green_mp12);
            imgPolicy.setImageResource(R.drawable.icon_setting_policy_green_mp12);
        } else if (ThemeColors.getInstance().getDividerColor() == getResources().getColor(R.color.colorRed)) {
            imgIconTheme.setImageResource(R.drawable.icon_setting_theme_red_mp12);
            imgLockScreen.setImageResource(R.drawable.icon_setting_lock_red_mp12);
            imgDisconnect.setImageResource(R.drawable.icon_setting_pause_red_mp12);
            imgConnect.setImageResource(R.drawable.icon_setting_resume_red_mp12);
            imgHead.setImageResource(R.drawable.icon_setting_double_red_mp12);
            imgFeedBack.setImageResource(R.drawable.icon_setting_feedback_red_mp12);
            imgRate.setImageResource(R.drawable.icon_setting_rate_red_mp12);
            imgPolicy.setImageResource(R.drawable.icon_setting_policy_red_mp12);
        }
    }

    /**
     * Registers one listener on all eight rows; the ones that are not switches are handled by the
     * later cases of onClick.
     */
    public void setClickListeners() {
        relativeSelectTheme.setOnClickListener(this);
        relativePolicy.setOnClickListener(this);
        relativeRate.setOnClickListener(this);
        relativeFeedBack.setOnClickListener(this);
        relativeLockScreen.setOnClickListener(this);
        relativeDisConnect.setOnClickListener(this);
        relativeConnect.setOnClickListener(this);
        relativeHead.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked row's id; ids not listed fall to the empty default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeSelectThemeMP12:
                // The cast requires the hosting activity to be MainMPOS12Activity; any other host
                // throws ClassCastException here. The tag string lets the back stack entry be
                // found by name.
                ThemeFragmentMP12 themeFragment = ThemeFragmentMP12.newInstance();
                ((MainMPOS12Activity) getActivity()).addFragmentToBackStack(themeFragment, "TAG_FRAGMENT_THEME");
                break;
            // Each switch case follows the same steps: invert the flag, redraw the switch from it,
            // then store the new value. For example, a lock flag of true becomes false, the image
            // shows switch_off_mp12, and AppSettings receives false.
            case R.id.relativeLockScreenMP12:
                if (lockEnabled) {
                    imageLockEnable.setImageResource(R.drawable.switch_off_mp12);
                    lockEnabled = false;
                } else {
                    imageLockEnable.setImageResource(R.drawable.switch_on_mp12);
                    lockEnabled = true;
                }
                // Redrawing from the flag after the branch keeps the image tied to the flag's
                // final value.
                updateLockSwitch(lockEnabled);
                // The value is saved at once on each click, so the stored setting matches the
                // switch even if the user leaves without further action.
                AppSettings.getInstance(getContext()).setLockScreen(getContext(),lockEnabled);
                break;
            case R.id.relativeDisConnectMP12:
                if (disconnectEnabled) {
                    imageDis.setImageResource(R.drawable.switch_off_mp12);
                    disconnectEnabled = false;
                } else {
                    imageDis.setImageResource(R.drawable.switch_on_mp12);
                    disconnectEnabled = true;
                }
                updateDisconnectSwitch(disconnectEnabled);
                AppSettings.getInstance(getContext()).setDisconnect(getContext(),disconnectEnabled);
                break;
            case R.id.relativeConnectMP12:
                if (connectEnabled) {
                    imageCon.setImageResource(R.drawable.switch_off_mp12);
                    connectEnabled = false;
                } else {
                    imageCon.setImageResource(R.drawable.switch_on_mp12);
                    connectEnabled = true;
                }
                updateConnectSwitch(connectEnabled);
                AppSettings.getInstance(getContext()).setConnect(getContext(),connectEnabled);

                break;
            case R.id.relativeHeadMP12:
                if (headEnabled) {
                    imgHeadEnable.setImageResource(R.drawable.switch_off_mp12);
                    headEnabled = false;
                } else {
                    imgHeadEnable.setImageResource(R.drawable.switch_on_mp12);
                    headEnabled = true;
                }
                updateHeadSwitch(headEnabled);
                AppSettings.getInstance(getContext()).setHeadset(getContext(),headEnabled);
                break;
            case R.id.relativeFeedBackMP12:
                // The mailto URI carries the recipient from a string resource. SENDTO with a
                // mailto URI asks for an email handler, and the subject and body extras prefill
                // the message.
                Intent send = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", getContext().getResources().getString(R.string.emailfeedback), null));
                send.putExtra(Intent.EXTRA_SUBJECT, "FeedBack Music");
                send.putExtra(Intent.EXTRA_TEXT, "Body");
                // Wrapping in a chooser shows a picker instead of sending straight to a default
                // email app.
                startActivity(Intent.createChooser(send, "Send email..."));
                break;
            case R.id.relativeRateUsMP12:
                openAppStore();
                break;
            case R.id.relativePolicyMP12:
                String policyUrl = getContext().getResources().getString(R.string.policy);
                openUrl(policyUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Tries the store app's market: scheme first. If no activity handles it, the
     * ActivityNotFoundException is caught and the same package id is opened as a web page instead.
     */
    private void openAppStore() {

        String appId = getContext().getPackageName();
        try {
            // The package name, not a fixed id, forms the query, so the link always points at the
            // running app's own listing.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException anfe) {
            // no store app installed, open the store page in a browser
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appId)));
        }
    }

    /**
     * Parsing and launching happen inside one try, so a bad URL or a missing handler is caught and
     * logged instead of ending the click handler.
     */
    private void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            // The failure is only printed; the user gets no feedback and the screen stays as it
            // was.
            e.printStackTrace();
        }
    }
}
