/*
 * Makes an ImageView square by measuring it with its width spec used for both dimensions.
 */
package com.garvora.ios12.imusic.customview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView as tall as it is wide (a square cell).
 */
public class SquareMP12ImageView extends ImageView {

    public SquareMP12ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height gets the same constraint as width, so an exact width of 300 px yields 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
