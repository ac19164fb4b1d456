// Stand-in for com.amulyakhare.textdrawable.TextDrawable (served by no registry): a drawable that
// fills its bounds with a colour and draws a text centred on it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        this.text = text;
        this.fontSize = builder.fontSize;
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(color);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        if (text != null) {
            // With no font size set, or a size of zero, the text here is half the bounds' height;
            // the library uses half the smaller of width and height, so on wide bounds this stub
            // draws larger text.
            textPaint.setTextSize(fontSize > 0 ? fontSize : bounds.height() / 2f);
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Text settings go between beginConfig() and endConfig(); buildRect makes the drawable. */
    public static class Builder {

        private int textColor = 0xffffffff;
        private Typeface font = Typeface.DEFAULT;
        private int fontSize = -1;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        /** In px; without it the text is half the drawable's height. */
        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
