// Stand-in for the com.xiaopo.flying.sticker library (not served here): a sticker showing text
// centred over a background drawable. Its size is the drawable's; resizeText picks the largest
// text size whose wrapped lines (StaticLayout) fit inside the box.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private int alpha = 255;

    public TextSticker(Context context) {
        paint.setTextSize(20 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    /** Opacity of the whole sticker, 0 (clear) to 255 (opaque). */
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Sets the largest text size (found by halving the range) at which the text fits the box. */
    public TextSticker resizeText() {
        int width = textWidth(), height = textHeight();
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) {
            return this;
        }
        float low = 1f, high = height;
        while (high - low > 0.5f) {
            float size = (low + high) / 2f;
            paint.setTextSize(size);
            if (layout(width).getHeight() <= height) {
                low = size;
            } else {
                high = size;
            }
        }
        paint.setTextSize(low);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        if (alpha < 255) {
            canvas.saveLayerAlpha(0, 0, width, height, alpha);
        } else {
            canvas.save();
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        if (text != null && !text.isEmpty() && textWidth() > 0) {
            StaticLayout layout = layout(textWidth());
            canvas.translate((width - textWidth()) / 2f, (height - layout.getHeight()) / 2f);
            layout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return widthOf(drawable);
    }

    @Override
    public int getHeight() {
        return heightOf(drawable);
    }

    // The text keeps a margin of a twentieth of the box on each side.
    private int textWidth() {
        return getWidth() - 2 * (getWidth() / 20);
    }

    private int textHeight() {
        return getHeight() - 2 * (getHeight() / 20);
    }

    private StaticLayout layout(int width) {
        return new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
    }
}
