/*
 * TextView that sets the shared FontProvider.bold typeface in each of its three constructors, so
 * it looks the same whether it is built in code or inflated from XML.
 */
package com.garvora.ios12.imusic.customview.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.ios12.imusic.utils.FontProvider;

@SuppressLint("AppCompatCustomView")
public class IOSBoldIPlayerMP12TextView extends TextView {

    public IOSBoldIPlayerMP12TextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public IOSBoldIPlayerMP12TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public IOSBoldIPlayerMP12TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }
    /**
     * Runs after the super constructor, so this typeface replaces any typeface set through XML
     * attributes.
     */
    private void applyTypeface(Context context) {
        setTypeface( FontProvider.bold);
    }

}
