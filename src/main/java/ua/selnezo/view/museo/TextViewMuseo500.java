/*
 * Text view, built from XML attributes, that applies weight code 500.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMuseo500 extends TextViewMuseo {

    public TextViewMuseo500(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(500);
    }
}
