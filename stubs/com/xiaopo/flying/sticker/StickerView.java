// Stand-in for the com.xiaopo.flying.sticker library (not served here): a FrameLayout that draws
// its children, then its stickers. A touch on a sticker selects and drags it; the icons at the
// corners of the current sticker delete, zoom/turn or flip it. Locked hides border and icons and
// stops edits. save(File) writes what shows, without border or icons.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size; they are centred once it has one. */
    private final List<Sticker> unplaced = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private Sticker current;
    private boolean locked;
    private boolean constrained;
    private boolean saving;

    // The gesture under way: the icon or sticker touched and the state at the down event.
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private final Matrix downMatrix = new Matrix();
    private final PointF downCenter = new PointF();
    private float downX;
    private float downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.GRAY);
        iconPaint.setColor(0xAA000000);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    /** Adds the sticker centred (shrunk to fit if it is bigger than the view) as the current one. */
    public void addSticker(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** Puts the sticker in the current one's place (same matrix, same centre); false if none. */
    public boolean replace(Sticker sticker) {
        if (current == null) {
            return false;
        }
        PointF oldCenter = current.mappedCenter();
        sticker.matrix.set(current.matrix);
        sticker.flippedHorizontally = current.flippedHorizontally;
        PointF newCenter = sticker.mappedCenter();
        sticker.matrix.postTranslate(oldCenter.x - newCenter.x, oldCenter.y - newCenter.y);
        if (unplaced.remove(current)) {
            unplaced.add(sticker);
        }
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
        return true;
    }

    /** Writes background, children and stickers (no border, no icons): PNG for *.png, else JPEG. */
    public void save(File file) {
        int width = getWidth(), height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        saving = true;
        try {
            draw(new Canvas(bitmap));
        } finally {
            saving = false;
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e("StickerView", "could not save the picture", e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.drawPlaced(canvas);
        }
        if (current != null && !locked && !saving) {
            float[] c = current.mappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            int half = (int) (iconRadius * 0.7f);
            for (BitmapStickerIcon icon : icons) {
                if (icon.position < 0 || icon.position > 3) {
                    continue;
                }
                float x = c[2 * icon.position], y = c[2 * icon.position + 1];
                canvas.drawCircle(x, y, iconRadius, iconPaint);
                icon.drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                icon.drawable.draw(canvas);
            }
        }
    }

    /** Claims the gesture only when it starts on an icon of the current sticker or on a sticker. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && !locked
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = findIcon(x, y);
                if (touchedIcon == null) {
                    Sticker hit = findSticker(x, y);
                    if (hit == null) {
                        // A touch on empty space leaves the current sticker selected in this stub,
                        // unlike the sticker library, which clears it, so its border and icons go
                        // away.
                        return false;
                    }
                    current = hit;
                }
                dragging = touchedIcon == null;
                downX = x;
                downY = y;
                downMatrix.set(current.matrix);
                downCenter.set(current.mappedCenter());
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionDown(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (dragging && current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        // The sticker's whole box is kept inside the view in this stub, unlike the
                        // sticker library, which only keeps the sticker's centre inside the view.
                        keepInside(current);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                }
                touchedIcon = null;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchedIcon = null;
                dragging = false;
                return true;
            // A second finger does nothing in this stub, unlike the sticker library, which zooms
            // and turns the sticker with a two-finger gesture.
            default:
                return true;
        }
    }

    void removeCurrentSticker() {
        if (current != null) {
            stickers.remove(current);
            unplaced.remove(current);
            current = null;
            invalidate();
        }
    }

    void flipCurrentSticker() {
        if (current != null) {
            current.flippedHorizontally = !current.flippedHorizontally;
            invalidate();
        }
    }

    /** Scales and turns the current sticker about its centre, as the finger moved from the down point. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float startDistance = distance(downCenter, downX, downY);
        float distance = distance(downCenter, event.getX(), event.getY());
        if (current == null || startDistance < 1f || distance < 1f) {
            return;
        }
        float scale = distance / startDistance;
        double turn = Math.atan2(event.getY() - downCenter.y, event.getX() - downCenter.x)
                - Math.atan2(downY - downCenter.y, downX - downCenter.x);
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, downCenter.x, downCenter.y);
        current.matrix.postRotate((float) Math.toDegrees(turn), downCenter.x, downCenter.y);
        invalidate();
    }

    private static float distance(PointF from, float x, float y) {
        return (float) Math.hypot(x - from.x, y - from.y);
    }

    private void place(Sticker sticker) {
        float width = sticker.getWidth(), height = sticker.getHeight();
        sticker.matrix.reset();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(getWidth() / width, getHeight() / height));
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
    }

    private void keepInside(Sticker sticker) {
        RectF bounds = sticker.mappedBounds();
        float dx = 0, dy = 0;
        if (bounds.left < 0) {
            dx = -bounds.left;
        } else if (bounds.right > getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.top < 0) {
            dy = -bounds.top;
        } else if (bounds.bottom > getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        sticker.matrix.postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null || locked) {
            return null;
        }
        float[] c = current.mappedCorners();
        for (BitmapStickerIcon icon : icons) {
            if (icon.position >= 0 && icon.position <= 3
                    && Math.hypot(x - c[2 * icon.position], y - c[2 * icon.position + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
