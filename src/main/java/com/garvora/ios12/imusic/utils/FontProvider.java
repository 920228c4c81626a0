/*
 * Shared static typeface slots; each stays null until some code assigns it.
 */
package com.garvora.ios12.imusic.utils;

import android.graphics.Typeface;

/**
 * Typefaces of the IOS*TextView family, set by AppControllerMP12.
 */
public class FontProvider {
    public static Typeface typeface, bold, light, lightLock, semiBold;
}
