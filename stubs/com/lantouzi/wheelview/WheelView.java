// Stands in for the lantouzi WheelView: a horizontal picker showing the selected item and its neighbours, moved by dragging.
package com.lantouzi.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library view, which flings with momentum, this stub has no fling: a drag moves the
 * selection one item for each whole fifth of the view's width, clamped to the list, and stops when
 * the finger lifts.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedPosition;
    private float lastX;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selectedPosition = 0;
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 5f, y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = Math.max(0, selectedPosition - 2); i <= Math.min(items.size() - 1, selectedPosition + 2); i++) {
            paint.setColor(i == selectedPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f + (i - selectedPosition) * step, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int moved = (int) ((lastX - event.getX()) / (getWidth() / 5f));
            if (moved != 0) {
                selectedPosition = Math.max(0, Math.min(items.size() - 1, selectedPosition + moved));
                lastX = event.getX();
                invalidate();
            }
        }
        return true;
    }
}
