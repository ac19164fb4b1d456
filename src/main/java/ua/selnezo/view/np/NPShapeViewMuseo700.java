/*
 * An NPShapeView variant that calls the inherited applyFont with 700.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;

public class NPShapeViewMuseo700 extends NPShapeView {

    // /////////////////////////////////////////////////////////////////////////
    // constructor
    // /////////////////////////////////////////////////////////////////////////

    public NPShapeViewMuseo700(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        // The three-argument constructor already calls applyFont(700), so this two-argument path
        // applies the same value a second time.
        applyFont(700);
    }

    public NPShapeViewMuseo700(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(700);
    }
}
