// Stand-in for the Pikolo colour picker library (com.madrapps.pikolo, not served here): a hue
// ring with the current colour in the middle. A touch picks the hue at the finger's angle (full
// saturation, lightness 0.5) and tells the listener.
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class HSLColorPicker extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;
    private SimpleColorSelectionListener listener;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setColor(Color.WHITE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }

    /** HSL with saturation 1 and lightness 0.5 is HSV with saturation 1 and value 1. */
    private static int hueColor(float hue) {
        return Color.HSVToColor(new float[]{hue, 1f, 1f});
    }

    private float ringWidth() {
        return Math.min(getWidth(), getHeight()) * 0.12f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sweep starts at 3 o'clock and turns clockwise, as the touch angle below does.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = hueColor(i * 60f);
        }
        ringPaint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = ringWidth(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ring / 2f;
        if (radius <= ring) {
            return;
        }
        ringPaint.setStrokeWidth(ring);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        colorPaint.setColor(color);
        canvas.drawCircle(cx, cy, radius - ring, colorPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(hsv[0]);
        canvas.drawCircle(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle),
                ring / 2f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float hue = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f,
                    event.getX() - getWidth() / 2f));
            // Saturation and lightness stay fixed in this stub, unlike the Pikolo picker, which
            // also has rings for choosing them.
            setColor(hueColor(hue < 0 ? hue + 360f : hue));
            if (listener != null) {
                listener.onColorSelected(color);
            }
        }
        return true;
    }
}
