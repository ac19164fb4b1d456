package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;

import com.dd.CircularProgressButton;

import unnamed.MuseoSansTypefaces;

public class NPProgressButton extends CircularProgressButton {

    public NPProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    private void initStyle() {
        // The typeface is applied only at runtime and is skipped in the layout editor preview.
        if (!isInEditMode()) {
            MuseoSansTypefaces.setMuseoSans300(this);
        }
    }
}
