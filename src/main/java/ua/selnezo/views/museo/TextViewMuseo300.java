/*
 * TextView with the 300 font variant: each constructor lets TextViewMuseo build the view from the
 * given attributes and style, then calls initFont(300) to set the font and request a layout, both
 * skipped in the layout editor preview.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView with Museo Sans Cyrillic 300 font
 */

public class TextViewMuseo300 extends TextViewMuseo {

    public TextViewMuseo300(Context context) {
        super(context);
        initFont(300);
    }

    public TextViewMuseo300(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(300);
    }

    public TextViewMuseo300(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(300);
    }

    @SuppressLint("NewApi")
    public TextViewMuseo300(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont(300);
    }
}
