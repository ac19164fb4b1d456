/*
 * Text view, built from XML attributes, that applies code 3001, the italic 300 variant.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMuseo300Italic extends TextViewMuseo {

    public TextViewMuseo300Italic(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(3001);
    }
}
