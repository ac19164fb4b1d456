/*
 * Shape view whose constructors each call initFont(700) after the parent setup, which reads the
 * styled attributes.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;

public class NPShapeViewMuseo700 extends NPShapeView {

    public NPShapeViewMuseo700(Context context) {

        this(context, null);

        initFont(700);
    }

    public NPShapeViewMuseo700(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

        initFont(700);
    }

    public NPShapeViewMuseo700(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initFont(700);
    }
}
