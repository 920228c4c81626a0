/*
 * Rotary knob view whose position is a step count on a 24-step circle, limited to steps 3 through
 * 21 so the dial has a gap at the bottom. onDraw places dots around the rim, colours them up to
 * the current step, then draws a dark disc, a black disc, a label below the dial and a short
 * needle pointing at the step. onTouchEvent turns the finger's angle around the center into a
 * 15-degree sector and moves the value by the change in sector. Outside callers see progress,
 * which is value minus 2 (1 to 19). The center used for touch math is only set during onDraw, so
 * touches before the first draw measure from 0,0.
 */
package com.garvora.ios12.imusic.customview.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.ios12.imusic.activity.MainMPOS12Activity;

public class AnalogControllerMP12 extends View {
    Paint dialPaint;
    Paint labelPaint;

    public Paint progressPaint;
    public Paint linePaint;
    int progressColor;
    int lineColor;
    String valueText;
    /**
     * Current dial step, kept between 3 and 21 by onTouchEvent; the starting 3 gives a progress of
     * 1.
     */
    float value = 3;
    /**
     * These hold sector indices from 0 to 23, each covering 15 degrees, not angles, once
     * onTouchEvent has floored them.
     */
    float previousAngle, currentAngle;
    /**
     * Written by onDraw and read by onTouchEvent.
     */
    float centerX, centerY;
    String label;
    int labelColor;

    public interface OnProgressChangedListener {
        public void onProgressChanged(int value);
    }

    OnProgressChangedListener progressListener;

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public AnalogControllerMP12(Context context) {
        super(context);
        initPaints();
    }

    public AnalogControllerMP12(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AnalogControllerMP12(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * progressColor and labelColor are still 0 here, so the progress, needle and label paints use
     * color 0 until setProgressColor and setColorLabel run. Sizes scale by
     * MainMPOS12Activity.scale.
     */
    void initPaints() {
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(33 * MainMPOS12Activity.scale);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setColor(Color.parseColor("#222222"));
        dialPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(progressColor);
        linePaint.setStrokeWidth(7 * MainMPOS12Activity.scale);

        valueText = "0.0";
        label = "Label";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        centerX = width / 2;
        centerY = height / 2;
        // Example: a 320x320 canvas gives center 160 and radius 145; the label baseline at 1.1
        // times the radius falls at y 319.5, just inside the bottom edge.
        int radius = (int) (Math.min(centerX, centerY) * 0.90625f);
        // Grey dots start at the current step and progress dots stop at it, so the dot at the
        // value is drawn twice and the progress color ends up on top.
        float startStep = Math.max(3, value);
        float endStep = Math.min(value, 21);
        // background dots from the current value to the end of the dial
        for (int i = (int) startStep; i < 22; i++) {
            // Step i sits at angle 2π(1 − i/24), with x from sin and y from cos. Step 0 is
            // straight down, step 6 is left and step 12 is at the top. Step 3 is lower left and
            // step 21 is lower right, so steps run clockwise across the top.
            float offsetSmallLineSpeed = ((float) i / 24.0f);
            double sinlineSmall = 2.0 * Math.PI * (1.0 - offsetSmallLineSpeed);
            double cosSmallLine = 2.0 * Math.PI * (1.0 - offsetSmallLineSpeed);

            float smallStartXLine = centerX + (float) (radius * Math.sin(sinlineSmall));
            float smallStartYLine = centerY + (float) (radius * Math.cos(cosSmallLine));
            dialPaint.setColor(Color.parseColor("#727272"));
            // Each dot sits on the rim with radius r/15, which puts it outside the 0.867r disc
            // drawn later, so the disc does not cover it.
            canvas.drawCircle(smallStartXLine, smallStartYLine, radius / 15f, dialPaint);
        }
//Progress
        for (int i = 3; i <= endStep; i++) {
            float offsetSmallLineSpeed = ((float) i / 24.0f);
            double sinlineSmall = 2.0 * Math.PI * (1.0 - offsetSmallLineSpeed);
            double cosSmallLine = 2.0 * Math.PI * (1.0 - offsetSmallLineSpeed);

            float smallStartXLine = centerX + (float) (radius * Math.sin(sinlineSmall));
            float smallStartYLine = centerY + (float) (radius * Math.cos(cosSmallLine));
            canvas.drawCircle(smallStartXLine, smallStartYLine, radius / 15f, progressPaint);
        }

        //draw Long line
        float offsetSpeed = value / 24.0f;
        double sinline = 2.0 * Math.PI * (1.0 - offsetSpeed);
        // The needle runs from 0.4 to 0.6 of the radius, inside the black disc of 0.733r.
        float posYline = 0.4f;
        double cosLine = 2.0 * Math.PI * (1.0 - offsetSpeed);
        float initialLineX = centerX + (float) ((radius * posYline) * Math.sin(sinline));
        float initialLineY = centerY + (float) ((radius * posYline) * Math.cos(cosLine));
        float endLineX = centerX + (float) ((radius * 0.6f) * Math.sin(sinline));
        float endLineY = centerY + (float) ((radius * 0.6f) * Math.cos(cosLine));

        // dialPaint was left grey by the dot loop, so its color must be reset before the discs are
        // filled.
        dialPaint.setColor(Color.parseColor("#222222"));
        float sizeBigCircle = 0.8666667f;
        canvas.drawCircle(centerX, centerY, radius * sizeBigCircle, dialPaint);
        dialPaint.setColor(Color.parseColor("#000000"));
        float sizeBlackCircle = 0.73333335f;
        canvas.drawCircle(centerX, centerY, radius * sizeBlackCircle, dialPaint);

        //draw Label
        float labelOffset = (float) (radius * 1.1);
        canvas.drawText(label, centerX, labelOffset+centerY, labelPaint);
        // Drawn last, so the needle sits on top of the black disc.
        canvas.drawLine(initialLineX, initialLineY, endLineX, endLineY, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        // Reports value minus 2 from before this event is applied, so the listener only sees a
        // move's change on the next touch event.
        progressListener.onProgressChanged((int) (value - 2));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // atan2 in screen coordinates gives 90 degrees for straight down. Subtracting 90 puts
            // 0 at the bottom, wrapping maps the result to 0–360, and flooring by 15 gives the
            // same 0–23 step order that onDraw uses.
            previousAngle = (float) (Math.atan2(event.getY() - centerY, event.getX() - centerX) * 180.0f / Math.PI);
            previousAngle -= 90.0f;
            previousAngle = previousAngle < 0 ? previousAngle + 360.0f : previousAngle;
            previousAngle = (float) Math.floor(previousAngle / (360.0f / 24.0f));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            currentAngle = (float) (Math.atan2(event.getY() - centerY, event.getX() - centerX) * 180.0f / Math.PI);
            currentAngle -= 90.0f;
            currentAngle = currentAngle < 0 ? currentAngle + 360.0f : currentAngle;
            currentAngle = (float) Math.floor(currentAngle / (360.0f / 24.0f));
            // Crossing the bottom from sector 23 to sector 0 counts as one step forward instead of
            // 23 back; the next branch handles the reverse direction.
            if (currentAngle == 0 && previousAngle == 23) {
                value += 1;
                if(value > 21){
                    value = 21;
                }
                previousAngle = currentAngle;
            } else if (currentAngle == 23 && previousAngle == 0) {
                value -= 1;
                if(value < 3){
                    value = 3;
                }
                previousAngle = currentAngle;
            } else {
                // Otherwise the value moves by the change in sector. Example: moving from sector 5
                // to sector 8 adds 3, and the result is then clamped to 3 through 21.
                value += (currentAngle - previousAngle);
                if(value > 21){
                    value = 21;
                }
                if(value < 3){
                    value = 3;
                }
                previousAngle = currentAngle;
            }
            valueText = String.valueOf(value);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        } else {
            // ACTION_UP is consumed without change; any other action type gets the default View
            // handling.
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Maps steps 3 through 21 to progress 1 through 19.
     */
    public int getProgress() {
        return (int) (value - 2);
    }

    /**
     * Neither clamps nor invalidates, so the new position appears on the next draw.
     */
    public void setProgress(int progress) {
        this.value = progress + 2;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Only stores the value; linePaint takes its color from setProgressColor.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        linePaint.setColor(progressColor);
        this.invalidate();
    }

    public void setColorLabel(int labelColor) {
        this.labelColor = labelColor;
        labelPaint.setColor(this.labelColor);
        this.invalidate();
    }
}
