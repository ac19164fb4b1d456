/*
 * Abstract Button base whose subclasses pick one of four FontHelper typefaces by passing a code to
 * initFont(int) after these constructors return. Each constructor forwards its arguments to Button
 * and then calls the no-argument initFont(), so the typeface comes from the subclass constructor,
 * which runs later. Codes 300, 500, 700 and 900 map to the matching FontHelper setters.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import ua.selnezo.util.FontHelper;

/**
 * Button with Museo Sans Cyrillic font
 */

public abstract class ButtonMuseo extends Button {

    public ButtonMuseo(Context context) {
        super(context);
        initFont();
    }

    public ButtonMuseo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public ButtonMuseo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    @SuppressLint("NewApi")
    public ButtonMuseo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont();
    }

    void initFont() {
        if (isInEditMode()) {

        }
    }

    /**
     * Does nothing in the layout editor preview (isInEditMode), so FontHelper is only reached on a
     * device; an unknown code such as 100 falls to default and leaves the current typeface without
     * any error.
     */
    void initFont(int type) {
        if (!isInEditMode()) {
            switch (type) {
                case 300:
                    FontHelper.setMuseoCyrl300FontToView(this);
                    break;
                case 500:
                    FontHelper.setMuseoCyrl500FontToView(this);
                    break;
                case 700:
                    FontHelper.setMuseoCyrl700FontToView(this);
                    break;
                case 900:
                    FontHelper.setMuseoCyrl900FontToView(this);
                    break;
                default:
                    break;
            }
        }
    }

}
