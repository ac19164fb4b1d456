/*
 * An ImageButton that tints its image while pressed: a colour filter goes on at touch-down and
 * comes off at release or cancel.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.stanko.tools.ResHelper;

public class TouchTintImageButton extends ImageButton {

    public TouchTintImageButton(Context context) {
        super(context);
    }

    public TouchTintImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchTintImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // SRC_ATOP colours only the image's non-transparent pixels. Other actions, such as moves,
        // leave the tint as it is. Every event still reaches the superclass, so click and
        // pressed-state handling keep working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(ResHelper.getColor(2131624143), PorterDuff.Mode.SRC_ATOP);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }
}
