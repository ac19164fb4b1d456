/*
 * A CircularProgressButton that applies the MuseoCyrl 300 font through FontHelper in every
 * constructor. The font is skipped when isInEditMode is true, that is, inside the layout editor
 * preview.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;

import com.dd.CircularProgressButton;

import ua.selnezo.util.FontHelper;

public class NPProgressButton extends CircularProgressButton {
    public NPProgressButton(Context context) {
        super(context);
        initFont();
    }

    public NPProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public NPProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    private void initFont() {
        if (!isInEditMode()) {
            FontHelper.setMuseoCyrl300FontToView(this);
        }
    }
}
