/*
 * Draws 27 index labels stacked in equal slots down the view and turns touches into letter
 * callbacks. onDraw and onTouchEvent both use one slot size, the view height divided by the label
 * count, so the letter drawn under a finger is the one reported. chosen remembers the last
 * reported slot, so a drag calls the listener only when it crosses into a new slot.
 */
package com.garvora.ios12.imusic.customview.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.ios12.imusic.theme.ThemeColors;

/**
 * Index strip of A-Z and #; touching or dragging over it reports the letter under the finger.
 */
public class MP12SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int chosen = -1;

    public MP12SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height of one label slot; a 540 px tall bar gives 20 px slots.
        float slot = (float) getHeight() / LETTERS.length;
        paint.setColor(ThemeColors.getInstance().getAccentColor());
        // The text fits the smaller of slot height and bar width, so a narrow bar shrinks the
        // letters.
        paint.setTextSize(Math.min(slot * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            // ascent is negative, so slot minus ascent minus descent, halved, puts the middle of
            // the glyph box at the middle of its slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + (slot - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Clearing chosen lets the next touch report its letter even when it lands on the letter
        // just reported.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            return true;
        }
        // y as a fraction of the height, times 27: on a 540 px bar, y 530 gives 26.5, truncated to
        // 26, the # label. The clamp keeps drags above or below the bar on the first or last
        // letter.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        if (index != chosen && listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
        chosen = index;
        return true;
    }
}
