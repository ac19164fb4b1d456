/*
 * TextView with the 500 font variant: each constructor lets TextViewMuseo build the view and then
 * calls initFont(500), which sets the font and requests a layout except in the layout editor
 * preview.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView with Museo Sans Cyrillic 500 font
 */

public class TextViewMuseo500 extends TextViewMuseo {

    public TextViewMuseo500(Context context) {
        super(context);
        initFont(500);
    }

    public TextViewMuseo500(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(500);
    }

    public TextViewMuseo500(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(500);
    }

    @SuppressLint("NewApi")
    public TextViewMuseo500(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont(500);
    }
}
