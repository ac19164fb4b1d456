/*
 * Text field with weight 300 that can show a string resource as a fixed prefix drawn at its left
 * edge. setTextDrawable builds that prefix from the field's own text size and moves the cursor to
 * the end of the text. It also installs a focus listener that puts the cursor back at the end each
 * time the field gains focus.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.FontLoader;
import com.amulyakhare.textdrawable.TextDrawable;
import unnamed.ResourceStrings;

public class EditTextMuseo300 extends EditTextMuseo {

    public EditTextMuseo300(Context context) {
        super(context);
        applyFont(300);
    }

    public EditTextMuseo300(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(300);
    }

    /**
     * Matches the focus-change listener signature; the view argument is not used.
     */
    private void moveCursorToEnd(View v, boolean hasFocus) {
        if (hasFocus && this.getText() != null) {
            this.setSelection(this.getText().length());
        }
    }

    public void setTextDrawable() {
        if (!isInEditMode()) {
            // The size and typeface read here also drive the drawable bounds below, so the prefix
            // is measured with the same font as it is drawn.
            int textSize = (int) this.getTextSize();
            Typeface typeface = FontLoader.load(NovaPoshtaApp.getAppContext(), "museosanscyrl300.otf");
            String text = ResourceStrings.getString(R.string.phone_number_code);
            Drawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(ResourceStrings.getColor(R.color.black))
                    .useFont(typeface)
                    .fontSize(textSize)
                    .endConfig().buildRect(text, ResourceStrings.getColor(R.color.transparent));
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first: the
            // text's measured width, and a height equal to the text size.
            drawable.setBounds(0, 0, rect.width(), textSize);
            this.setCompoundDrawables(drawable, null, null, null);
            if (this.getText() != null) {
                this.setSelection(this.getText().length());
            }
            // Replaces any focus listener set earlier on this field.
            this.setOnFocusChangeListener(this::moveCursorToEnd);
        }
    }
}
