/*
 * EditText with the 300 font variant whose setPhonePrefix draws the prefix from the phone_prefix
 * string resource instead of a literal and keeps the cursor after the typed text. The cursor moves
 * to the end once when the prefix is set and again each time the field gains focus, through a
 * focus listener that replaces any listener set earlier. In the layout editor preview the method
 * does nothing.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.amulyakhare.textdrawable.TextDrawable;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.FontHelper;

/**
 * EditText with Museo Sans Cyrillic 300 font
 */

public class EditTextMuseo300 extends EditTextMuseo {

    public EditTextMuseo300(Context context) {
        super(context);
        initFont(300);
    }

    public EditTextMuseo300(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(300);
    }

    public EditTextMuseo300(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(300);
    }

    @SuppressLint("NewApi")
    public EditTextMuseo300(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont(300);
    }

    @Override
    public void setPhonePrefix() {
        if (!isInEditMode()) {
            final int size = (int) getTextSize();
            final Typeface typeface = FontHelper.getFont(NovaPoshtaApp.getAppContext(), "museosanscyrl300.otf");
            final String phonePrefix = ResHelper.getString(R.string.phone_prefix);

            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(ResHelper.getColor(2131624071))
                    .useFont(typeface)
                    .fontSize(size)
                    .endConfig()
                    .buildRect(phonePrefix, ResHelper.getColor(2131624142));

            Paint textPaint = new Paint();
            textPaint.setTextSize(size);
            textPaint.setTypeface(typeface);

            Rect bounds = new Rect();
            // Bounds of the prefix in this size and typeface; a longer prefix string gives a wider
            // drawable and pushes the editable text further right.
            textPaint.getTextBounds(phonePrefix, 0, phonePrefix.length(), bounds);

            drawable.setBounds(0, 0, bounds.width(), size);

            // The prefix is drawn beside the editable text, not inside it, so it never appears in
            // getText().
            setCompoundDrawables(drawable, null, null, null);

            // Length as offset puts the cursor after the last character, e.g. offset 9 for nine
            // typed digits.
            if (getText() != null)
                setSelection(getText().length());

            setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && getText() != null) {
                        setSelection(getText().length());
                    }
                }
            });
        }
    }
}
