/*
 * TextView with the 100 font variant, a code that among these bases only TextViewMuseo maps; each
 * constructor lets the base build the view and then calls initFont(100), which sets the font and
 * requests layout outside the layout editor preview.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView with Museo Sans Cyrillic 100 font
 */

public class TextViewMuseo100 extends TextViewMuseo {

    public TextViewMuseo100(Context context) {
        super(context);
        initFont(100);
    }

    public TextViewMuseo100(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(100);
    }

    public TextViewMuseo100(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(100);
    }

    @SuppressLint("NewApi")
    public TextViewMuseo100(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont(100);
    }
}
