// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper, not served
// here): shows a bitmap scaled to fit with a crop window the user moves (inside) or resizes
// (corners), inside the picture. The picture can be turned and flipped; getCroppedImage returns
// the window's pixels of the turned/flipped picture at the picture's own resolution.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private static final int NONE = -1;
    private static final int MOVE = 4;

    private Bitmap bitmap;
    private int degrees;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    /** Maps the bitmap onto the turned/flipped picture, which is pictureWidth x pictureHeight. */
    private final Matrix pictureMatrix = new Matrix();
    private float pictureWidth;
    private float pictureHeight;
    /** The crop window in picture pixels. */
    private final RectF window = new RectF();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    /** NONE, MOVE, or the corner dragged: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updatePicture();
    }

    /** Fixes the window to x:y and makes it the largest centred rectangle of that ratio. */
    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        fixedAspectRatio = true;
        resetWindow();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) {
            resetWindow();
        }
        invalidate();
    }

    /** Turns the picture clockwise by the given degrees (a multiple of 90). */
    public void setRotatedDegrees(int degrees) {
        this.degrees = ((degrees % 360) + 360) % 360;
        updatePicture();
    }

    public void setFlippedHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
        updatePicture();
    }

    public void setFlippedVertically(boolean flipped) {
        flippedVertically = flipped;
        updatePicture();
    }

    /** A new bitmap of the window's pixels of the turned/flipped picture; null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(window.left), top = Math.round(window.top);
        int width = Math.max(1, Math.round(window.right) - left);
        int height = Math.max(1, Math.round(window.bottom) - top);
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.translate(-left, -top);
        canvas.concat(pictureMatrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return cropped;
    }

    private void updatePicture() {
        pictureMatrix.reset();
        pictureWidth = 0;
        pictureHeight = 0;
        if (bitmap != null) {
            RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            pictureMatrix.setRotate(degrees);
            pictureMatrix.mapRect(bounds);
            pictureMatrix.postTranslate(-bounds.left, -bounds.top);
            pictureWidth = Math.round(bounds.width());
            pictureHeight = Math.round(bounds.height());
            if (flippedHorizontally) {
                pictureMatrix.postScale(-1f, 1f, pictureWidth / 2f, pictureHeight / 2f);
            }
            if (flippedVertically) {
                pictureMatrix.postScale(1f, -1f, pictureWidth / 2f, pictureHeight / 2f);
            }
        }
        resetWindow();
        invalidate();
    }

    /** The whole picture, or the largest centred rectangle of the fixed ratio. */
    private void resetWindow() {
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            float ratio = (float) aspectX / aspectY;
            float width = Math.min(pictureWidth, pictureHeight * ratio), height = width / ratio;
            window.set((pictureWidth - width) / 2f, (pictureHeight - height) / 2f,
                    (pictureWidth + width) / 2f, (pictureHeight + height) / 2f);
        } else {
            window.set(0, 0, pictureWidth, pictureHeight);
        }
    }

    // The picture is shown scaled to fit and centred.
    private float scale() {
        return Math.min(getWidth() / pictureWidth, getHeight() / pictureHeight);
    }

    private float offsetX() {
        return (getWidth() - pictureWidth * scale()) / 2f;
    }

    private float offsetY() {
        return (getHeight() - pictureHeight * scale()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || pictureWidth <= 0 || pictureHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale(), x = offsetX(), y = offsetY();
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        canvas.concat(pictureMatrix);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
        float left = x + window.left * scale, top = y + window.top * scale;
        float right = x + window.right * scale, bottom = y + window.bottom * scale;
        float pictureRight = x + pictureWidth * scale, pictureBottom = y + pictureHeight * scale;
        canvas.drawRect(x, y, pictureRight, top, shadePaint);
        canvas.drawRect(x, bottom, pictureRight, pictureBottom, shadePaint);
        canvas.drawRect(x, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, pictureRight, bottom, shadePaint);
        // No guidelines are drawn in this stub, unlike the Android Image Cropper, which by default
        // shows them while the crop window is touched.
        canvas.drawRect(left, top, right, bottom, framePaint);
        float handle = touchRadius / 3f;
        canvas.drawCircle(left, top, handle, framePaint);
        canvas.drawCircle(right, top, handle, framePaint);
        canvas.drawCircle(left, bottom, handle, framePaint);
        canvas.drawCircle(right, bottom, handle, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || pictureWidth <= 0 || pictureHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float scale = scale();
        float x = (event.getX() - offsetX()) / scale, y = (event.getY() - offsetY()) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = NONE;
                float[] corners = {window.left, window.top, window.right, window.top,
                        window.left, window.bottom, window.right, window.bottom};
                for (int i = 0; i < 4 && dragMode == NONE; i++) {
                    if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= touchRadius / scale) {
                        dragMode = i;
                    }
                }
                // Only a corner or the inside can be grabbed in this stub, unlike the Android
                // Image Cropper, which also resizes the window when an edge is dragged.
                if (dragMode == NONE && window.contains(x, y)) {
                    dragMode = MOVE;
                }
                if (dragMode != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    float dx = Math.max(-window.left, Math.min(x - lastX, pictureWidth - window.right));
                    float dy = Math.max(-window.top, Math.min(y - lastY, pictureHeight - window.bottom));
                    window.offset(dx, dy);
                } else if (dragMode != NONE) {
                    resizeWindow(dragMode, x, y, 2 * touchRadius / scale);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = NONE;
                return true;
        }
    }

    /** Moves one corner to (x, y) while the opposite corner stays, within the picture and the ratio. */
    private void resizeWindow(int corner, float x, float y, float minSize) {
        boolean right = corner == 1 || corner == 3, bottom = corner == 2 || corner == 3;
        float fixedX = right ? window.left : window.right;
        float fixedY = bottom ? window.top : window.bottom;
        float maxWidth = right ? pictureWidth - fixedX : fixedX;
        float maxHeight = bottom ? pictureHeight - fixedY : fixedY;
        minSize = Math.min(minSize, Math.min(pictureWidth, pictureHeight));
        float width = Math.min(Math.max(right ? x - fixedX : fixedX - x, minSize), maxWidth);
        float height = Math.min(Math.max(bottom ? y - fixedY : fixedY - y, minSize), maxHeight);
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            float ratio = (float) aspectX / aspectY;
            width = Math.min(Math.max(width, height * ratio), Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        }
        window.set(right ? fixedX : fixedX - width, bottom ? fixedY : fixedY - height,
                right ? fixedX + width : fixedX, bottom ? fixedY + height : fixedY);
    }
}
