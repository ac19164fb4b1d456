/*
 * Number box limited to one character by default. Users cannot focus, tap or type into it, so its
 * text is set only from code.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import com.stanko.tools.ResHelper;

import ua.selnezo.views.museo.EditTextMuseo300;

public class NPSmsField extends EditTextMuseo300 {

    public NPSmsField(Context context) {

        super(context);

        configureView();
    }

    private void configureView() {

        setBackgroundResource(2130837801);
        // The dimension resource is given in pixels, hence COMPLEX_UNIT_PX.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimension(2131296617));
        setTextColor(Color.BLACK);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClickable(false);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setLength(1);
        setGravity(Gravity.CENTER);
    }

    public void setLength(final int length) {

        // Replaces any existing input filters with a single LengthFilter, so the length given here
        // is the only limit applied.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
