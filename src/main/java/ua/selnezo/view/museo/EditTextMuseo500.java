/*
 * Text field that applies weight code 500 from both constructors, outside the layout editor
 * preview.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextMuseo500 extends EditTextMuseo {

    public EditTextMuseo500(Context context) {
        super(context);
        applyFont(500);
    }

    public EditTextMuseo500(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(500);
    }
}
