/*
 * TextView with the italic 300 variant: constructors pass code 3001, which only TextViewMuseo
 * maps, to its italic setter, while code 300 would give the upright variant. The font is set after
 * the base constructor and skipped in the layout editor preview.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView with Museo Sans Cyrillic 300 italic font
 */

public class TextViewMuseo300Italic extends TextViewMuseo {

    public TextViewMuseo300Italic(Context context) {
        super(context);
        initFont(3001);
    }

    public TextViewMuseo300Italic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(3001);
    }

    public TextViewMuseo300Italic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(3001);
    }

    @SuppressLint("NewApi")
    public TextViewMuseo300Italic(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont(3001);
    }
}
