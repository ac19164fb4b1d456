/*
 * Abstract TextView base that maps a numeric code to a FontHelper typeface setter for its
 * subclasses, which call initFont(int) after these constructors return. Besides the plain 100 to
 * 900 codes, 3001 selects the italic 300 variant, and unmatched codes keep the current typeface.
 * Outside the layout editor preview it then requests a new layout, because a different typeface
 * can change the measured text size.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ua.selnezo.util.FontHelper;

/**
 * TextView with Museo Sans Cyrillic font
 */

public abstract class TextViewMuseo extends TextView {

    public TextViewMuseo(Context context) {
        super(context);
        initFont();
    }

    public TextViewMuseo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public TextViewMuseo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    @SuppressLint("NewApi")
    public TextViewMuseo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFont();
    }

    private void initFont() {
        if (isInEditMode()) {

        }
    }

    /**
     * Protected, unlike the package-private initFont in the button and edit text bases, so
     * subclasses in other packages can call it.
     */
    protected void initFont(int type) {
        if (!isInEditMode()) {
            switch (type) {
                case 100:
                    FontHelper.setMuseoCyrl100FontToView(this);
                    break;
                case 300:
                    FontHelper.setMuseoCyrl300FontToView(this);
                    break;
                case 3001:
                    FontHelper.setMuseoCyrl300ItalicFontToView(this);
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

            // Runs after any code, even an unmatched one such as 200 where the typeface did not
            // change.
            requestLayout();
        }
    }

}
