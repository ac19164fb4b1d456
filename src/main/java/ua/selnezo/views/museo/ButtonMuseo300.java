/*
 * Button with the 300 font variant: every constructor lets ButtonMuseo build the view from its
 * arguments and then calls initFont(300), which applies the font through FontHelper except in the
 * layout editor preview.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

public class ButtonMuseo300 extends ButtonMuseo {

    public ButtonMuseo300(Context context) {
        super(context);
        initFont(300);
    }

    public ButtonMuseo300(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(300);
    }

    public ButtonMuseo300(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(300);
    }

    /**
     * Lint is silenced for the four-argument View constructor, which the platform provides only
     * from API level 21.
     */
    @SuppressLint("NewApi")
    public ButtonMuseo300(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont(300);
    }
}
