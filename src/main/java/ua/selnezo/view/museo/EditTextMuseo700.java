/*
 * Text field, built only from XML attributes, that applies weight code 700.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextMuseo700 extends EditTextMuseo {

    public EditTextMuseo700(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(700);
    }
}
