/*
 * Runs a stock SeekBar in a swapped coordinate space. Measurement and size callbacks get width and
 * height exchanged, drawing is rotated a quarter turn, and touches are turned into progress by
 * hand, so the inherited track logic works along the view's height.
 */
package com.garvora.ios12.imusic.customview.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar drawn and touched vertically, progress growing upward (equalizer band).
 */
public class MP12VerticalSeekBar extends SeekBar {

    public MP12VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass sees the height as its width, so it lays the track along the vertical
        // axis.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measured with the specs swapped, then the result is swapped back to the view's real
        // orientation.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height maps the superclass's
        // left-to-right track onto bottom-to-top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the size pass so the superclass places the thumb for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() != MotionEvent.ACTION_CANCEL) {
            // Top gives max and bottom gives 0: with max 100 and a 400 px view, y 100 gives 75.
            // Drags past either end give values outside 0..max, which ProgressBar clamps.
            setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
        }
        return true;
    }
}
