package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import unnamed.MuseoSansTypefaces;

/**
 * Platform radio button with weight 500: the two-argument constructor forwards to the
 * three-argument one with defStyleAttr 0, which sets the typeface only outside the layout editor
 * preview.
 */
public class RadioButtonMuseo500 extends RadioButton {

    public RadioButtonMuseo500(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyMuseoStyle(){
        if (!isInEditMode()) {
            MuseoSansTypefaces.setMuseoSans500(this);
        }
    }

    public RadioButtonMuseo500(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyMuseoStyle();
    }

}
