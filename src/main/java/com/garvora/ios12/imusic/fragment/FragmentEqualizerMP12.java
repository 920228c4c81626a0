/*
 * Shows an equalizer screen whose five vertical seek bars, preset spinner, bass dial and 3D dial
 * drive the static equalizer, bassBoost and presetReverb effects held by ServiceMediaMP12.
 * onViewCreated finds and colors the views, wires the switch and dials, restores a JSON
 * EqualizerState from SharedPreferences plus bass and reverb levels from AppSettings, then fills
 * the spinner. onDestroy writes them back. equalizerState.getEnabled() picks the mode: true leaves
 * the bars active and the spinner locked, and false does the reverse and drives the bars from the
 * chosen preset. Seek bar progress is always the band level minus the equalizer's minimum level.
 */
package com.garvora.ios12.imusic.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.customview.layout.AnalogControllerMP12;
import com.garvora.ios12.imusic.customview.layout.MP12VerticalSeekBar;
import com.garvora.ios12.imusic.equalizer.EqualizerState;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.garvora.ios12.imusic.theme.ThemeColors;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentEqualizerMP12 extends Fragment {

    /**
     * Theme color string from ThemeColors. applyThemeColors passes it to Color.parseColor, so it
     * must be a string that method accepts, and the spinner handler compares it with
     * color_music_blue.
     */
    private String themeColorName;
    private Spinner presetSpinner;
    /**
     * Tracks the switch image only while equalizerState is null; it is not read when a state
     * exists.
     */
    private boolean switchOff;
    private ImageView enableSwitch;
    private MP12VerticalSeekBar seekBar60Hz, seekBar230Hz, seekBar910Hz, seekBar3600Hz, seekBar14000Hz;
    /**
     * Null until loadEqualizerState finds saved JSON. The switch, the spinner handler and
     * saveState all branch on it.
     */
    private EqualizerState equalizerState;
    /**
     * Last values sent to the bass boost (0..1000) and the reverb preset (0..6), written out by
     * saveState.
     */
    private int bassStrength, reverbLevel;
    /**
     * Bars in band order 0..4, so index i is used as equalizer band i.
     */
    private ArrayList<MP12VerticalSeekBar> seekBars;
    @Bind(R.id.tv_pos)
    IOSBoldIPlayerMP12TextView txtTitle;
    /**
     * Not ButterKnife-bound: bindViews finds these two with findViewById.
     */
    AnalogControllerMP12 bassController;
    AnalogControllerMP12 threeDController;
    /**
     * Raw 3D dial step, written both by the dial listener and by updateControllers.
     */
    int surroundProgress = 0;

    @Bind(R.id.txt15AddMP12)
    IOSMediumMP12TextView txt15Add;
    @Bind(R.id.txt15SubMP12)
    IOSMediumMP12TextView txt15Sub;
    @Bind(R.id.txtHZ1MP12)
    IOSLightMP12TextView txtHZ1;
    @Bind(R.id.txtHZ2MP12)
    IOSLightMP12TextView txtHZ2;
    @Bind(R.id.txtHZ3MP12)
    IOSLightMP12TextView txtHZ3;
    @Bind(R.id.txtHZ4MP12)
    IOSLightMP12TextView txtHZ4;
    @Bind(R.id.txtHZ5MP12)
    IOSLightMP12TextView txtHZ5;
    @Bind(R.id.layout_eq)
    RelativeLayout layout_eq;

    /**
     * get Instance new FragmentEqualizerMP12
     *
     * @return Fragment
     */
    public static FragmentEqualizerMP12 newInstance() {
        // No arguments are set; all state comes from ServiceMediaMP12 and stored preferences.
        return new FragmentEqualizerMP12();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting_equlizer_mp12, container, false);
        // Fills the @Bind fields (title, labels, layout_eq) that applyThemeColors uses later. The
        // seek bars and controllers are found separately in bindViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. bindViews fills seekBars and the controllers that loadEqualizerState
        // uses. loadEqualizerState sets equalizerState, which setupPresetSpinner needs for its
        // initial selection.
        bindViews(view);
        setupListeners();
        loadEqualizerState();
        setupPresetSpinner();
    }

    /**
     * Needs bindViews to have set themeColorName, both controllers and the seek bars first, which
     * is why it is called at the end of bindViews.
     */
    private void applyThemeColors() {
        txtTitle.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtHZ1.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtHZ2.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtHZ3.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtHZ4.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtHZ5.setTextColor(ThemeColors.getInstance().getAccentColor());

        bassController.setColorLabel(ThemeColors.getInstance().getAccentColor());
        threeDController.setColorLabel(ThemeColors.getInstance().getAccentColor());

        txt15Add.setTextColor(ThemeColors.getInstance().getDividerColor());
        txt15Sub.setTextColor(ThemeColors.getInstance().getDividerColor());

        // A theme whose name parses to the same color as colorGreen gets the blue bar drawables
        // and the color_music_blue dial color. Every other theme gets the red set.
        if (Color.parseColor(themeColorName) == getResources().getColor(R.color.colorGreen)) {
            seekBar60Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_mp12));
            seekBar230Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_mp12));
            seekBar910Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_mp12));
            seekBar3600Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_mp12));
            seekBar14000Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_mp12));

            // Only API level 23 exactly gets the thumb_six drawables; every other level uses
            // thumb_seek_bar.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                seekBar60Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_blue_mp12));
                seekBar230Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_blue_mp12));
                seekBar910Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_blue_mp12));
                seekBar3600Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_blue_mp12));
                seekBar14000Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_blue_mp12));
            } else {
                seekBar60Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_blue_mp12));
                seekBar230Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_blue_mp12));
                seekBar910Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_blue_mp12));
                seekBar3600Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_blue_mp12));
                seekBar14000Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_blue_mp12));
            }
            bassController.setProgressColor(Color.parseColor(getResources().getString(R.string.color_music_blue)));
            threeDController.setProgressColor(Color.parseColor((getResources().getString(R.string.color_music_blue))));
        } else {
            seekBar60Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_mp12));
            seekBar230Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_mp12));
            seekBar910Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_mp12));
            seekBar3600Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_mp12));
            seekBar14000Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_mp12));
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                seekBar60Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_mp12));
                seekBar230Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_mp12));
                seekBar910Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_mp12));
                seekBar3600Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_mp12));
                seekBar14000Hz.setThumb(getResources().getDrawable(R.drawable.thumb_six_mp12));
            } else {
                seekBar60Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_mp12));
                seekBar230Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_mp12));
                seekBar910Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_mp12));
                seekBar3600Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_mp12));
                seekBar14000Hz.setThumb(getResources().getDrawable(R.drawable.thumb_seek_bar_mp12));
            }
            bassController.setProgressColor(Color.parseColor((getResources().getString(R.string.color_music_red))));
            threeDController.setProgressColor(Color.parseColor((getResources().getString(R.string.color_music_red))));
        }
        // This runs after the title was given the accent color, so the forced white title wins.
        if (ThemeColors.getInstance().getPrimaryColor() == Color.WHITE && ThemeColors.getInstance().getDividerColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            // The gradient background applies only with a white primary color and a divider equal
            // to colorGreen. All other themes get the primary color as a flat background.
            layout_eq.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
        } else {
            layout_eq.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }

    }

    private void bindViews(View v) {
        themeColorName = ThemeColors.getInstance().getThemeName();
        bassController = (AnalogControllerMP12) v.findViewById(R.id.controllerBass);
        threeDController = (AnalogControllerMP12) v.findViewById(R.id.controller3D);
        bassController.setLabel("BASS");
        threeDController.setLabel("3D");
        enableSwitch = (ImageView) v.findViewById(R.id.tvSwipeEnableOrNot);
        presetSpinner = (Spinner) v.findViewById(R.id.spinnerPreset);
        seekBar60Hz = (MP12VerticalSeekBar) v.findViewById(R.id.sb60hzMP12);
        seekBar230Hz = (MP12VerticalSeekBar) v.findViewById(R.id.sb230hzMP12);
        seekBar910Hz = (MP12VerticalSeekBar) v.findViewById(R.id.sb910hzMP12);
        seekBar3600Hz = (MP12VerticalSeekBar) v.findViewById(R.id.sb3600hzMP12);
        seekBar14000Hz = (MP12VerticalSeekBar) v.findViewById(R.id.sb14000hzMP12);

        // List order must match band numbers, because loadEqualizerState indexes this list by
        // band.
        seekBars = new ArrayList<>();
        seekBars.add(seekBar60Hz);
        seekBars.add(seekBar230Hz);
        seekBars.add(seekBar910Hz);
        seekBars.add(seekBar3600Hz);
        seekBars.add(seekBar14000Hz);
        applyThemeColors();
    }

    public void setupListeners() {
        // Each click flips the mode. Exceptions in the handler are printed and otherwise ignored.
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With a stored state the flag flips. Turning it off locks the bars, unlocks
                    // the spinner and reselects the stored preset. Turning it on does the reverse
                    // and moves the spinner to 0.
                    if (equalizerState != null) {
                        if (equalizerState.getEnabled()) {
                            equalizerState.setEnabled(false);
                            enableSwitch.setImageResource(R.drawable.switch_off_mp12);
                            disableBandControls();
                            presetSpinner.setSelection(equalizerState.getPreset());
                        } else {
                            equalizerState.setEnabled(true);
                            enableSwitch.setImageResource(R.drawable.switch_on_mp12);
                            enableBandControls();
                            presetSpinner.setSelection(0);
                        }
                    } else if (!switchOff) {
                        enableSwitch.setImageResource(R.drawable.switch_off_mp12);
                        disableBandControls();
                        switchOff = true;
                    } else {

                        enableSwitch.setImageResource(R.drawable.switch_on_mp12);
                        enableBandControls();
                        presetSpinner.setSelection(0);
                        switchOff = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        bassController.setOnProgressChangedListener(new AnalogControllerMP12.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                // controller steps 0..19 map to bass boost strength 0..1000
                bassStrength = (short) (progress * (1000 / 19f));
                // bassStrength is kept even when there is no bassBoost, so saveState still stores
                // the dial position. Step 10 gives 10 * 52.63 = 526.3, cut to 526.
                if (ServiceMediaMP12.bassBoost != null) {
                    ServiceMediaMP12.bassBoost.setStrength((short) bassStrength);
                }
            }

        });
        threeDController.setOnProgressChangedListener(new AnalogControllerMP12.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                // controller steps 0..19 map to reverb presets 0..6
                reverbLevel = (short) (progress * 6 / 19);
                try {
                    if (ServiceMediaMP12.presetReverb != null) {
                        ServiceMediaMP12.presetReverb.setPreset((short) reverbLevel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // surroundProgress keeps the raw dial step, not the reverb preset.
                surroundProgress = progress;
            }
        });
    }

    private void loadEqualizerState() {
        // Without a service equalizer nothing is loaded, and equalizerState stays null.
        if (ServiceMediaMP12.equalizer != null) {
            // The service equalizer is switched on whatever the saved flag says. The flag only
            // chooses between preset mode and manual mode.
            ServiceMediaMP12.equalizer.setEnabled(true);

            // Same file and key that saveState writes. An unset key yields the empty-string
            // default.
            SharedPreferences equalizerShare = getContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);

            String equalizerPrefsSerialized = equalizerShare.getString("key_equalizer", "");
            // Loaded before the JSON and independent of it, so the dials are set even when no
            // state was saved.
            bassStrength = AppSettings.getInstance(getContext()).getBassLevel(getContext());
            reverbLevel = AppSettings.getInstance(getContext()).getReverbLevel(getContext());
            // A stored bass of 526 maps back to step 10 (526*19/1000 rounded), the step that
            // produced it.
            updateControllers(bassStrength, reverbLevel);
            // An empty string means nothing was saved. equalizerState then stays null, the switch
            // runs on switchOff alone, and saveState writes nothing.
            if (!equalizerPrefsSerialized.equals("")) {
                Type equalizerType = new TypeToken<EqualizerState>() {
                }.getType();
                equalizerState = new Gson().fromJson(equalizerPrefsSerialized, equalizerType);
                if (!equalizerState.getEnabled()) {
                    enableSwitch.setImageResource(R.drawable.switch_off_mp12);
                    // Preset mode: the preset is applied first so the bars read its band levels
                    // back from the service.
                    ServiceMediaMP12.equalizer.usePreset((short) equalizerState.getPreset());
                    final short minLevel = ServiceMediaMP12.equalizer.getBandLevelRange()[0];
                    final short maxLevel = ServiceMediaMP12.equalizer.getBandLevelRange()[1];

                    // Fixed at five bands, matching the five bars in seekBars.
                    for (short band = 0; band < 5; band++) {
                        final short bandF = band;
                        // Progress spans 0..max-min. With a range of -1500..1500 the max is 3000,
                        // and a level of 0 sits at 1500.
                        seekBars.get(band).setMax(maxLevel - minLevel);
                        // Progress is set before the listener is attached, so this initial value
                        // is not pushed back into the equalizer.
                        seekBars.get(band).setProgress(ServiceMediaMP12.equalizer.getBandLevel(band) - minLevel);

                        seekBars.get(band).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // fromUser is ignored, so programmatic setProgress calls also push
                                // levels to the equalizer and into equalizerState.
                                ServiceMediaMP12.equalizer.setBandLevel(bandF, (short) (minLevel + progress));
                                storeBandLevel(bandF, (short) (minLevel + progress));
                            }


                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }
                        });
                    }

                    // Locks the bars and unlocks the spinner for preset mode.
                    disableBandControls();
                } else {
                    enableSwitch.setImageResource(R.drawable.switch_on_mp12);
                    // Manual mode: the preset is applied, then overwritten band by band through
                    // syncSeekBarsFromSettings below.
                    ServiceMediaMP12.equalizer.usePreset((short) equalizerState.getPreset());
                    final short minLevel = ServiceMediaMP12.equalizer.getBandLevelRange()[0];
                    final short maxLevel = ServiceMediaMP12.equalizer.getBandLevelRange()[1];
                    for (short band = 0; band < 5; band++) {
                        final short bandf = band;
                        seekBars.get(band).setMax(maxLevel - minLevel);
                        // The listener is attached before syncSeekBarsFromSettings runs. Progress
                        // changes made there pass through setBandLevel and restore the stored
                        // levels in the service.
                        seekBars.get(band).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // The service level and equalizerState change together, as in the
                                // preset-mode listener.
                                ServiceMediaMP12.equalizer.setBandLevel(bandf, (short) (minLevel + progress));
                                storeBandLevel(bandf, (short) (minLevel + progress));
                            }


                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }


                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                    }

                    syncSeekBarsFromSettings();
                    enableBandControls();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // This needs getContext() and equalizerState, so it runs before super.onDestroy. apply()
        // writes asynchronously.
        saveState();
        super.onDestroy();
    }

    public void saveState() {
        // With no state, neither the JSON nor the bass and reverb levels are written.
        if (equalizerState != null) {
            SharedPreferences equalizerShare = getContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);

            // The whole state is stored as one JSON string under the key that loadEqualizerState
            // reads.
            equalizerShare.edit().putString("key_equalizer", new Gson().toJson(equalizerState)).apply();
            // Bass and reverb go to AppSettings, not into the JSON.
            AppSettings.getInstance(getContext()).setBassLevel(getContext(), bassStrength);
            AppSettings.getInstance(getContext()).setReverbLevel(getContext(), reverbLevel);
        }
    }


    public void updateControllers(int bassLevel, int surroundLevel) {
        int newProgress = 0;
        // Live effect values are read only when both arguments are -1.
        if (bassLevel == -1 && surroundLevel == -1) {
            if (ServiceMediaMP12.bassBoost != null) {
                try {
                    // A rounded strength of 526 gives round(526 * 19 / 1000) = round(9.994) = 10.
                    newProgress = Math.round(ServiceMediaMP12.bassBoost.getRoundedStrength() * 19 / 1000f);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            if (ServiceMediaMP12.presetReverb != null) {
                try {
                    // Integer division: preset 3 gives 57 / 6 = 9, so step 10 (which chose preset
                    // 3) comes back as step 9.
                    surroundProgress = (ServiceMediaMP12.presetReverb.getPreset() * 19) / 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // A computed step of 0 is shown as 1, so neither dial is set to 0 here.
            if (newProgress == 0) {
                bassController.setProgress(1);
            } else {
                bassController.setProgress(newProgress);
            }
            if (surroundProgress == 0) {
                threeDController.setProgress(1);
            } else {
                threeDController.setProgress(surroundProgress);
            }
        } else {
            // Same mapping as above, using the passed values: bass 1000 gives step 19, and reverb
            // 6 gives 19 * 6 / 6 = 19.
            newProgress = Math.round(bassLevel * 19 / 1000f);

            surroundProgress = (surroundLevel * 19) / 6;

            if (newProgress == 0) {
                bassController.setProgress(1);
            } else {
                bassController.setProgress(newProgress);
            }
            if (surroundProgress == 0) {
                threeDController.setProgress(1);
            } else {
                threeDController.setProgress(surroundProgress);
            }
        }

    }

    /**
     * Band 0..4 maps to bandOne..bandFive, and other values are ignored. Values are absolute
     * levels, not seek bar progress. equalizerState must be non-null.
     */
    private void storeBandLevel(short band, short progress) {
        switch (band) {
            case 0:
                equalizerState.setBandOne(progress);
                break;
            case 1:
                equalizerState.setBandTwo(progress);
                break;
            case 2:
                equalizerState.setBandThree(progress);
                break;
            case 3:
                equalizerState.setBandFour(progress);
                break;
            case 4:
                equalizerState.setBandFive(progress);
                break;
        }
    }

    /**
     * Preset-mode layout: bars dimmed to half alpha and disabled, spinner fully visible and
     * enabled. enableBandControls below sets the exact opposite.
     */
    public void disableBandControls() {

        seekBar60Hz.setAlpha(0.5f);
        seekBar60Hz.setEnabled(false);

        seekBar230Hz.setAlpha(0.5f);
        seekBar230Hz.setEnabled(false);

        seekBar910Hz.setAlpha(0.5f);
        seekBar910Hz.setEnabled(false);

        seekBar3600Hz.setAlpha(0.5f);
        seekBar3600Hz.setEnabled(false);

        seekBar14000Hz.setAlpha(0.5f);
        seekBar14000Hz.setEnabled(false);

        presetSpinner.setAlpha(1.0f);
        presetSpinner.setEnabled(true);


    }

    public void enableBandControls() {
        seekBar60Hz.setAlpha(1.0f);
        seekBar60Hz.setEnabled(true);

        seekBar230Hz.setAlpha(1.0f);
        seekBar230Hz.setEnabled(true);

        seekBar910Hz.setAlpha(1.0f);
        seekBar910Hz.setEnabled(true);

        seekBar3600Hz.setAlpha(1.0f);
        seekBar3600Hz.setEnabled(true);

        seekBar14000Hz.setAlpha(1.0f);
        seekBar14000Hz.setEnabled(true);

        presetSpinner.setAlpha(0.5f);
        presetSpinner.setEnabled(false);
    }

    public void setupPresetSpinner() {
        try {
            ArrayList<String> presetNames = new ArrayList<>();
            if (ServiceMediaMP12.equalizer != null) {
                // Presets are added in index order, so a spinner position equals the preset number
                // passed to usePreset.
                for (short preset = 0; preset < ServiceMediaMP12.equalizer.getNumberOfPresets(); preset++) {
                    presetNames.add(ServiceMediaMP12.equalizer.getPresetName(preset));
                }

                ArrayAdapter<String> presetSpinnerAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item,
                        presetNames);
                presetSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                presetSpinner.setAdapter(presetSpinnerAdapter);

                presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        try {
                            // themeColorName is compared with the color_music_blue string. A match
                            // gets white text, anything else gets black.
                            if (themeColorName.equals(getResources().getString(R.string.color_music_blue))) {
                                ((TextView) presetSpinner.getSelectedView()).setTextColor(Color.WHITE);
                            } else {
                                ((TextView) presetSpinner.getSelectedView()).setTextColor(Color.BLACK);
                            }
                            // Only preset mode applies the choice; in manual mode, selecting an
                            // item just recolors it. If equalizerState is null this call throws,
                            // and the catch below ends the handler after the recolor.
                            if (!equalizerState.getEnabled()) {
                                ServiceMediaMP12.equalizer.usePreset((short) position);
                                equalizerState.setPreset((short) position);
                                // usePreset runs first so syncSeekBarsFromService reads the new
                                // levels. Progress changes may go back through the bars'
                                // listeners, and saveServiceLevelsToSettings then stores the
                                // levels.
                                syncSeekBarsFromService();
                                saveServiceLevelsToSettings();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Initial selection: the stored preset in preset mode, position 0 in manual mode.
                // With no state, the spinner keeps its default.
                if (equalizerState != null) {
                    if (!equalizerState.getEnabled()) {
                        presetSpinner.setSelection(equalizerState.getPreset());
                    } else {
                        presetSpinner.setSelection(0);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs ServiceMediaMP12.equalizer to be non-null. Level 300 with a minimum of -1500 becomes
     * progress 1800. The bars keep the max set in loadEqualizerState.
     */
    public void syncSeekBarsFromService() {
        final short minLevel = ServiceMediaMP12.equalizer.getBandLevelRange()[0];

        seekBar60Hz.setProgress(ServiceMediaMP12.equalizer.getBandLevel((short) 0) - minLevel);

        seekBar230Hz.setProgress(ServiceMediaMP12.equalizer.getBandLevel((short) 1) - minLevel);

        seekBar910Hz.setProgress(ServiceMediaMP12.equalizer.getBandLevel((short) 2) - minLevel);

        seekBar3600Hz.setProgress(ServiceMediaMP12.equalizer.getBandLevel((short) 3) - minLevel);

        seekBar14000Hz.setProgress(ServiceMediaMP12.equalizer.getBandLevel((short) 4) - minLevel);
    }

    /**
     * Copies absolute millibel levels, not progress, into equalizerState, which must be non-null.
     */
    public void saveServiceLevelsToSettings() {
        equalizerState.setBandOne(ServiceMediaMP12.equalizer.getBandLevel((short) 0));

        equalizerState.setBandTwo(ServiceMediaMP12.equalizer.getBandLevel((short) 1));

        equalizerState.setBandThree(ServiceMediaMP12.equalizer.getBandLevel((short) 2));

        equalizerState.setBandFour(ServiceMediaMP12.equalizer.getBandLevel((short) 3));

        equalizerState.setBandFive(ServiceMediaMP12.equalizer.getBandLevel((short) 4));
    }

    /**
     * Needs equalizerState and the service equalizer to be non-null. Stored absolute levels become
     * progress by subtracting the current minimum level.
     */
    public void syncSeekBarsFromSettings() {
        final short minLevel = ServiceMediaMP12.equalizer.getBandLevelRange()[0];
        seekBar60Hz.setProgress(equalizerState.getBandOne() - minLevel);
        seekBar230Hz.setProgress(equalizerState.getBandTwo() - minLevel);
        seekBar910Hz.setProgress(equalizerState.getBandThree() - minLevel);
        seekBar3600Hz.setProgress(equalizerState.getBandFour() - minLevel);
        seekBar14000Hz.setProgress(equalizerState.getBandFive() - minLevel);
    }

}
