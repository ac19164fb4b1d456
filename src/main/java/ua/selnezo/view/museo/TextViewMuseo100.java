/*
 * Text view, built from XML attributes, that applies weight code 100.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMuseo100 extends TextViewMuseo {

    public TextViewMuseo100(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(100);
    }
}
