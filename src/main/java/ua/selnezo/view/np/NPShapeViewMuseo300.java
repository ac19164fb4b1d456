/*
 * An NPShapeView variant that calls the inherited applyFont with 300 once the base constructor has
 * read the colours and outline flag.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;

public class NPShapeViewMuseo300 extends NPShapeView {

    // /////////////////////////////////////////////////////////////////////////
    // constructor
    // /////////////////////////////////////////////////////////////////////////

    public NPShapeViewMuseo300(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPShapeViewMuseo300(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the base setup, so the font change comes after the paints are configured.
        applyFont(300);
    }
}
