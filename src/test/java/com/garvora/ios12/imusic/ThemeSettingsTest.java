/*
 * Tests the settings tab and themes on the main activity. It covers the theme list with its tick,
 * long-press preview and restart to apply; the four switches and the feedback, rate and policy
 * intents; the saved theme choice; every shipped theme file loading through ThemeColors; and the
 * storage permission request at start. setUp only calls Device.start, and each test launches or
 * builds the activity itself. Some tests read saved state or answer a permission request before
 * the first screen exists. Device.idle() runs posted work after each step.
 */
package com.garvora.ios12.imusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;
import com.garvora.ios12.imusic.dialog.CustomDialogShowThemeMP12;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.model.ThemeConfig;
import com.garvora.ios12.imusic.style.ThemeLoader;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {
    private MainMPOS12Activity main;

    @Before
    public void setUp() {
        Device.start();
    }

    private void openSettings() {
        main.findViewById(R.id.rbSettingMP12).performClick();
        Device.idle();
    }

    /**
     * Gives the resource id the ImageView's drawable was created from. This works only for an
     * ImageView showing a resource drawable.
     */
    private static int imageRes(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** Settings lists the themes with a tick on the current one (kept when scrolled away and back), a long press previews one, and a tap applies it after the restart. */
    @Test
    public void chosenThemeIsAppliedAfterRestart() {
        main = Device.launch();
        openSettings();
        main.findViewById(R.id.relativeSelectThemeMP12).performClick();
        Device.idle();
        RecyclerView list = main.findViewById(R.id.recycleView);
        // Six themes are listed, and row 0, the current theme_1, shows the tick.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgTickMP12).getVisibility());
        // Scrolling to the end and back rebinds row 0, so the tick must come from the bound theme,
        // not from a view that happened to be kept.
        list.scrollToPosition(5);
        Device.idle();
        list.scrollToPosition(0);
        Device.idle();
        assertEquals("the current theme keeps its tick when scrolled back", View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgTickMP12).getVisibility());
        list.getChildAt(1).performLongClick();
        // A long press vibrates for 50 ms and shows the preview dialog.
        assertEquals(50, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof CustomDialogShowThemeMP12 && preview.isShowing());
        preview.dismiss();
        list.getChildAt(1).performClick();
        // Reload in the dialog finishes the activity. The restart is then built from the intent it
        // started, since Robolectric does not launch it.
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeReloadMP12).performClick();
        assertTrue(main.isFinishing());
        MainMPOS12Activity restarted = Robolectric.buildActivity(MainMPOS12Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Device.idle();
        assertEquals("theme_2 (Black) paints the list", Color.BLACK, ((ColorDrawable) restarted.findViewById(R.id.view_list).getBackground()).getColor());
    }

    /** The theme screen is a step below Settings: its back link returns there, without the exit dialog. */
    @Test
    public void themeScreenStepsBackToSettings() {
        main = Device.launch();
        openSettings();
        main.findViewById(R.id.relativeSelectThemeMP12).performClick();
        Device.idle();
        // The theme fragment's back link must pop it off and show Settings again.
        main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_THEME").getView().findViewById(R.id.linearBackLibraryMP12).performClick();
        Device.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_THEME"));
        assertTrue(main.findViewById(R.id.relativeSelectThemeMP12).isShown());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The four switches are stored and shown again; feedback, rate and policy send their intents. */
    @Test
    public void settingsTogglesAndLinks() {
        main = Device.launch();
        openSettings();
        int[] rows = {R.id.relativeLockScreenMP12, R.id.relativeDisConnectMP12, R.id.relativeConnectMP12, R.id.relativeHeadMP12};
        // One tap on each row turns all four switches off, so each starts on.
        for (int row : rows) main.findViewById(row).performClick();
        AppSettings s = AppSettings.getInstance(main);
        assertEquals("all off", "false false false false", s.isLockScreen(main) + " " + s.isDisconnect(main) + " " + s.isConnect(main) + " " + s.isHeadset(main));
        // Leaving the tab and coming back rebuilds the rows, so the switch icons must come from
        // the stored values.
        main.findViewById(R.id.rbLibraryMP12).performClick();
        openSettings();
        for (int img : new int[]{R.id.imageLockEnableMP12, R.id.imageDisEnableMP12, R.id.imageConEnableMP12, R.id.imgHeadEnableMP12})
            assertEquals(R.drawable.switch_off_mp12, imageRes(main.findViewById(img)));

        main.findViewById(R.id.relativeFeedBackMP12).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        // Feedback sends a chooser wrapping ACTION_SENDTO to a mailto address taken from the
        // emailfeedback string.
        assertEquals(Intent.ACTION_SENDTO + " mailto " + main.getString(R.string.emailfeedback),
                send.getAction() + " " + send.getData().getScheme() + " " + send.getData().getSchemeSpecificPart());
        main.findViewById(R.id.relativeRateUsMP12).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + main.getPackageName(), rate.getAction() + " " + rate.getDataString());
        main.findViewById(R.id.relativePolicyMP12).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + main.getString(R.string.policy), policy.getAction() + " " + policy.getDataString());
    }

    /** With nothing saved the theme is theme_1 in colours; an image theme chosen in the reload dialog reads back as saved. */
    @Test
    public void themeChoiceSavedAndReadBack() {
        Context c = RuntimeEnvironment.getApplication();
        BackgroundSettings saved = BackgroundSettings.getInstance();
        // Before any choice is saved, the background type reads -1 and the folder reads theme_1.
        assertEquals("-1 theme_1", saved.getBackgroundType(c) + " " + saved.getThemeFolder(c));
        main = Device.launch();
        openSettings();
        main.findViewById(R.id.relativeSelectThemeMP12).performClick();
        Device.idle();
        ((RecyclerView) main.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeReloadMP12).performClick();
        assertEquals("1 theme_4 theme_6.png theme_4_wavepink", saved.getBackgroundType(c) + " " + saved.getThemeFolder(c) + " "
                + saved.getCustomThemeKey(c) + " " + saved.getDefaultThemeKey(c));
    }

    /** Every shipped theme file (assets/theme/theme_N.txt) loads through ThemeLoader into a usable ThemeConfig; a missing one delivers none. */
    @Test
    public void shippedThemeFilesLoad() {
        Context c = RuntimeEnvironment.getApplication();
        List<ThemeConfig> loaded = new ArrayList<>();
        // Folders theme_1 to theme_7 are saved in turn. loadTheme hands its ThemeConfig to the
        // callback, and Device.idle runs it. theme_7 has no file, so only six arrive.
        for (int n = 1; n <= 7; n++) {
            BackgroundSettings.getInstance().saveThemeFolder(c, "theme_" + n);
            ThemeColors.loadTheme(c, loaded::add);
            Device.idle();
        }
        assertEquals("theme_1..6, none for theme_7", 6, loaded.size());
        // Index 1 is theme_2, whose primary colour is black.
        assertEquals("#000000", loaded.get(1).getPrimaryColor());
        for (ThemeConfig t : loaded) {
            for (String color : new String[]{t.getPrimaryColor(), t.getAccentColor(), t.getSecondaryColor(), t.getTextColor(), t.getThemeName(), t.getDividerColor(), t.getSpinner()})
                Color.parseColor(color);
            for (String art : new String[]{t.getFontName(), t.getIconName(), t.getWallpaper(), t.getWallpaperUrl(), t.getThumbnail(), t.getFooter()})
                assertNotEquals(art, 0, c.getResources().getIdentifier(art, "drawable", c.getPackageName()));
        }
    }

    /** At start a denied permission is asked for again while the system still asks the user, and once all are granted the app
     *  loads its theme and library; denied for good, it is not asked again and the app goes on. */
    @Test
    public void deniedPermissionIsAskedAgain() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(c.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // With storage denied and a rationale still due, a denied answer starts a new request, and
        // the library fragment is not created.
        main = Robolectric.buildActivity(MainMPOS12Activity.class, c.getPackageManager().getLaunchIntentForPackage(c.getPackageName())).setup().get();
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertNotNull("asked again", shadowOf(main).peekNextStartedActivityForResult());
        Device.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY"));
        // Once storage is granted and the answer arrives, the library fragment appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        Device.idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY"));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without a rationale the denial is final, so no new request is started and the app goes
        // on to the library anyway.
        shadowOf(c.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        main = Robolectric.buildActivity(MainMPOS12Activity.class, c.getPackageManager().getLaunchIntentForPackage(c.getPackageName())).setup().get();
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertNull("not asked again", shadowOf(main).peekNextStartedActivityForResult());
        Device.idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY"));
    }

    /** An empty answer (a request cancelled while open) is no answer: nothing is asked again; back then leaves. */
    @Test
    public void cancelledPermissionRequestIsNoAnswer() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainMPOS12Activity.class, c.getPackageManager().getLaunchIntentForPackage(c.getPackageName())).setup().get();
        // Cancelled with no data stands for a request closed with an empty answer.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        // The activity must finish on back.
        main.onBackPressed(); // before the theme has loaded there is no exit dialog to ask: back leaves
        assertTrue(main.isFinishing());
    }

    /** The system's answer to the pending permission request: the storage permission as given, the others granted. */
    private void answerPermissions(int storage) {
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        // The names are read from the pending request intent, so the answer matches whatever the
        // activity asked for.
        String[] names = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A new int array holds zeros, and PERMISSION_GRANTED is 0, so every other permission
        // comes back granted. Only storage takes the value given, for example PERMISSION_DENIED
        // (-1). If storage was not requested, indexOf gives -1 and the array write throws.
        int[] results = new int[names.length];
        results[java.util.Arrays.asList(names).indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)] = storage;
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }
}
