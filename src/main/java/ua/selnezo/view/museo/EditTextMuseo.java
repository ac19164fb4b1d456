/*
 * Base text field for the weighted variants: subclass constructors pass a weight code to
 * applyFont, and the field adds two behaviours. simulateTouch makes a synthetic tap, and the back
 * key is handled before the input method sees it. That back handling depends on backPressListener,
 * which stays null until setOnBackPressListener is called. While it is null, back only clears
 * focus; once set, the listener is told on key release and the keyboard is hidden.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import unnamed.FieldUtils;
import unnamed.MuseoSansTypefaces;
import ua.selnezo.util.OnEditTextBackButtonListener;

public abstract class EditTextMuseo extends EditText {

    /**
     * Package-private, so subclasses in this package can read it; null means the default back
     * handling.
     */
    OnEditTextBackButtonListener backPressListener;

    public EditTextMuseo(Context context) {
        super(context);
    }

    public EditTextMuseo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void simulateTouch() {
        // Focus comes first so the tap lands on a focused field; a down event and then an up
        // event, both at (0, 0) with the current uptime, reach dispatchTouchEvent as one tap.
        this.requestFocus();
        MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0);
        this.dispatchTouchEvent(downEvent);
        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0);
        this.dispatchTouchEvent(upEvent);
    }

    /**
     * Codes 300, 500, 700 and 900 each pick the matching typeface setter; any other code leaves
     * the typeface as it is. Nothing is applied in the layout editor preview.
     */
    void applyFont(int style) {
        if (!isInEditMode()) {
            switch (style) {
                case 300:
                    MuseoSansTypefaces.setMuseoSans300(this);
                    break;
                case 500:
                    MuseoSansTypefaces.setMuseoSans500(this);
                    break;
                case 700:
                    MuseoSansTypefaces.setMuseoSans700(this);
                    break;
                case 900:
                    MuseoSansTypefaces.setMuseoSans900(this);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back without a listener clears focus; with a listener, key up notifies it and hides the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && backPressListener == null) {
            clearFocus();
            return super.onKeyPreIme(keyCode, event);
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            backPressListener.onBackButton(true);
            FieldUtils.hideKeyboard(this);
            // Returning false leaves the event unconsumed, so the back key still travels on after
            // the listener has run.
            return false;
        }
        // Reached by every other key, and by the back key's down event when a listener is set.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackPressListener(OnEditTextBackButtonListener backPressListener) {
        this.backPressListener = backPressListener;
    }

}
