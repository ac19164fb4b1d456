/*
 * Abstract EditText base that adds back-key handling and a phone prefix drawable; subclasses
 * choose the font by calling initFont(int) from their constructors, since these constructors apply
 * none. The listener set through setOnBackPressListener is the state onKeyPreIme reads: without
 * one, back only clears focus; with one, the key release is reported to it and the soft keyboard
 * is hidden. setPhonePrefix draws fixed prefix text as a left compound drawable whose width is the
 * measured text width and whose height is the text size.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.amulyakhare.textdrawable.TextDrawable;
import com.stanko.tools.ResHelper;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.FontHelper;
import ua.selnezo.util.OnEditTextBackButtonListener;

/**
 * EditText with Museo Sans Cyrillic font
 */

public abstract class EditTextMuseo extends EditText {

    /**
     * Null until setOnBackPressListener is called; null selects the clear-focus branch in
     * onKeyPreIme.
     */
    OnEditTextBackButtonListener listener;

    public EditTextMuseo(Context context) {
        super(context);
    }

    public EditTextMuseo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextMuseo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public EditTextMuseo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setOnBackPressListener(OnEditTextBackButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Only codes 300, 500, 700 and 900 change the typeface, and nothing happens in the layout
     * editor preview.
     */
    void initFont(int type) {
        if (!isInEditMode()) {
            switch (type) {
                case 300:
                    FontHelper.setMuseoCyrl300FontToView(this);
                    break;
                case 500:
                    FontHelper.setMuseoCyrl500FontToView(this);
                    break;
                case 700:
                    FontHelper.setMuseoCyrl700FontToView(this);
                    break;
                case 900:
                    FontHelper.setMuseoCyrl900FontToView(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no listener, both the down and the up back event clear focus and then go to the
        // default handling, so the key still reaches the input method.
        if (keyCode == KeyEvent.KEYCODE_BACK && listener == null) {
            this.clearFocus();
            return super.onKeyPreIme(keyCode, event);
        }
        // With a listener, only ACTION_UP notifies it, so it fires once per press; ACTION_DOWN
        // falls through to the last line, and returning false lets the release continue past this
        // view.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            listener.onBackButton(true);
            NovaPoshtaApp.hideSoftKeyboard(this);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Setting prefix for phone
     */
    public void setPhonePrefix() {
        // Text size in pixels, truncated to int (42.7f becomes 42); it serves as both the
        // drawable's font size and its height.
        int size = (int) getTextSize();
        Typeface typeface = FontHelper.getFont(NovaPoshtaApp.getAppContext(), "museosanscyrl300.otf");

        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(ResHelper.getColor(2131624071))
                .useFont(typeface)
                .fontSize(size)
                .endConfig()
                .buildRect(" +38", ResHelper.getColor(2131624142));

        // A separate Paint with the same size and typeface measures the prefix, because the
        // drawable's width must match the text as drawn.
        Paint textPaint = new Paint();
        textPaint.setTextSize(size);
        textPaint.setTypeface(typeface);

        Rect bounds = new Rect();
        textPaint.getTextBounds(" +38", 0, " +38".length(), bounds);

        // Compound drawables need explicit bounds to show; the width comes from the measured text
        // and the height from the text size.
        drawable.setBounds(0, 0, bounds.width(), size);

        setCompoundDrawables(drawable, null, null, null);
    }
}
