/*
 * EditText with the 500 font variant: each constructor lets EditTextMuseo build the view and then
 * calls initFont(500); back-key handling and the literal-text setPhonePrefix come unchanged from
 * the base.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText with Museo Sans Cyrillic 500 font
 */

public class EditTextMuseo500 extends EditTextMuseo {

    public EditTextMuseo500(Context context) {
        super(context);
        initFont(500);
    }

    public EditTextMuseo500(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(500);
    }

    public EditTextMuseo500(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(500);
    }

    @SuppressLint("NewApi")
    public EditTextMuseo500(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont(500);
    }
}
