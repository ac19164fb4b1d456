/*
 * Radio button built on a third-party material widget; it sets the weight-300 typeface in both
 * constructors, right after the base class is set up.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.RadioButton;

import unnamed.MuseoSansTypefaces;

public class RadioButtonMuseo300 extends RadioButton {
    public RadioButtonMuseo300(Context context) {
        super(context);
        MuseoSansTypefaces.setMuseoSans300(this);
    }

    public RadioButtonMuseo300(Context context, AttributeSet attrs) {
        super(context, attrs);
        MuseoSansTypefaces.setMuseoSans300(this);
    }
}
