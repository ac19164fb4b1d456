/*
 * Text view, built from XML attributes, that applies weight code 900.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMuseo900 extends TextViewMuseo {

    public TextViewMuseo900(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(900);
    }
}
