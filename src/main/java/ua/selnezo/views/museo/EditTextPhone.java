/*
 * Phone input field built on EditTextMuseo300: every constructor tags the view with "phoneTag",
 * applies the 300 font variant again and installs the resource-based prefix and cursor behaviour.
 * setPhonePrefix runs last, after the superclass constructors, so the text size it reads for the
 * prefix drawable already reflects the layout attributes; initFont(300) repeats the call the
 * EditTextMuseo300 constructor already made.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText Phone with Museo Sans Cyrillic 300 font
 */

public class EditTextPhone extends EditTextMuseo300 {

    public EditTextPhone(Context context) {
        super(context);
        setTag("phoneTag");
        initFont(300);
        setPhonePrefix();
    }

    public EditTextPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag("phoneTag");
        initFont(300);
        setPhonePrefix();
    }

    public EditTextPhone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTag("phoneTag");
        initFont(300);
        setPhonePrefix();
    }

    @SuppressLint("NewApi")
    public EditTextPhone(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTag("phoneTag");
        initFont(300);
        setPhonePrefix();
    }
}
