/*
 * Phone-number field: tagged "phoneTag", set to weight 300, with the phone code prefix drawn by
 * setTextDrawable.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextPhone extends EditTextMuseo300 {

    public EditTextPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTag("phoneTag");
        applyFont(300);
        this.setTextDrawable();
    }
}
