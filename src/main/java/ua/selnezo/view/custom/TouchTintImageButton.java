/*
 * Signals a press by tinting the button's image with the accent color while a finger is down. The
 * tint is cleared when the gesture ends or is cancelled.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import ua.selnezo.R;

import unnamed.ResourceStrings;

/**
 * ImageButton with tint color used instead of clicked state
 */
public class TouchTintImageButton extends ImageButton {
    public TouchTintImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(ResourceStrings.getColor(R.color.colorPrimaryAccent)
                        ,
                        PorterDuff.Mode.SRC_ATOP);
                invalidate();
                break;
            // ACTION_UP falls through to ACTION_CANCEL, so both clear the tint. Every event still
            // goes to super, so click handling keeps working.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                invalidate();
                break;
        }

        return super.onTouchEvent(event);
    }
}
