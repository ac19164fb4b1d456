/*
 * Radio button from the com.rey.material library with the 300 font variant, set by FontHelper
 * directly in each constructor after the superclass has built the view. Unlike the other views
 * here, nothing checks isInEditMode, so the font setter also runs in the layout editor preview.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.RadioButton;

import ua.selnezo.util.FontHelper;

public class RadioButtonMuseo300 extends RadioButton {

    public RadioButtonMuseo300(Context context) {
        super(context);
        FontHelper.setMuseoCyrl300FontToView(this);
    }

    public RadioButtonMuseo300(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontHelper.setMuseoCyrl300FontToView(this);
    }

    public RadioButtonMuseo300(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontHelper.setMuseoCyrl300FontToView(this);
    }

    /**
     * Lint is silenced for the four-argument constructor chain, which relies on a View constructor
     * present only from API level 21.
     */
    @SuppressLint("NewApi")
    public RadioButtonMuseo300(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        FontHelper.setMuseoCyrl300FontToView(this);
    }
}
