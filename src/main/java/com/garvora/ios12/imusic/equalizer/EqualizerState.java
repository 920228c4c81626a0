/*
 * Holds an equalizer's on/off flag, a preset number and five band levels stored as shorts. The
 * only constructor sets just the flag and preset, so the bands stay 0 until set. Every field has a
 * plain getter and setter, and no range is checked.
 */
package com.garvora.ios12.imusic.equalizer;

public class EqualizerState {

    /**
     * These defaults are always replaced, since the only constructor assigns both fields.
     */
    private boolean enabled = false;
    private int preset = 0;
    /**
     * Levels for the first to fifth bands; no unit or limit is enforced here.
     */
    private short bandOne;
    private short bandTwo;
    private short bandThree;
    private short bandFour;
    private short bandFive;


    public EqualizerState(boolean enabled, int preset) {
        this.enabled = enabled;
        this.preset = preset;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPreset() {
        return preset;
    }

    public void setPreset(int preset) {
        this.preset = preset;
    }

    public short getBandOne() {
        return bandOne;
    }

    public void setBandOne(short bandOne) {
        this.bandOne = bandOne;
    }

    public short getBandTwo() {
        return bandTwo;
    }

    public void setBandTwo(short bandTwo) {
        this.bandTwo = bandTwo;
    }

    public short getBandThree() {
        return bandThree;
    }

    public void setBandThree(short bandThree) {
        this.bandThree = bandThree;
    }

    public short getBandFour() {
        return bandFour;
    }

    public void setBandFour(short bandFour) {
        this.bandFour = bandFour;
    }

    public short getBandFive() {
        return bandFive;
    }

    public void setBandFive(short bandFive) {
        this.bandFive = bandFive;
    }


}
