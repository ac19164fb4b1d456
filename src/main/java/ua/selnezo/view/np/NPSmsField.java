/*
 * A numeric field limited to one character that cannot take focus or clicks and hides its cursor,
 * so its text changes only from code. setDimensions switches between two pairs of background and
 * text size.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import ua.selnezo.R;
import ua.selnezo.view.museo.EditTextMuseo300;

import unnamed.ResourceStrings;

public class NPSmsField extends EditTextMuseo300 {
    /**
     * Only a Context constructor exists, so the view is created in code rather than inflated from
     * XML.
     */
    public NPSmsField(Context context) {
        super(context);
        configure();
    }

    private void configure() {
        setTextColor(Color.BLACK);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClickable(false);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setLength(1);
        setGravity(Gravity.CENTER);
        setDimensions(true);
    }

    public void setDimensions(boolean big) {
        if (big)
            setBackgroundResource(R.drawable.secondary_field_bg2);
        else
            setBackgroundResource(R.drawable.secondary_field_bg);

        // The size is read in pixels from the dimension resource, and requestLayout remeasures the
        // field for it.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceStrings.getDimension(big ? R.dimen.text_size41 : R.dimen.text_size37));
        requestLayout();
    }

    public void setLength(final int length) {
        // Replaces all existing input filters with this single length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
