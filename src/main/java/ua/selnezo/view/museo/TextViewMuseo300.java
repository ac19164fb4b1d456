/*
 * Text view that applies weight code 300 from each of its three constructors, whether it is
 * inflated from XML or created in code.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewMuseo300 extends TextViewMuseo {

    public TextViewMuseo300(Context context) {
        super(context);
        applyFont(300);
    }

    public TextViewMuseo300(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(300);
    }

    public TextViewMuseo300(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(300);
    }
}
