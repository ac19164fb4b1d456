package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view in Museo Sans 700; it has only the XML constructor.
 */
public class TextViewMuseo700 extends TextViewMuseo {
    public TextViewMuseo700(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(700);
    }
}
