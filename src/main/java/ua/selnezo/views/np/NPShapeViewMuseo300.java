/*
 * Shape view whose three-argument constructor, which the other two reach, calls initFont(300)
 * after the parent has read its attributes.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;

public class NPShapeViewMuseo300 extends NPShapeView {

    public NPShapeViewMuseo300(Context context) {

        this(context, null);
    }

    public NPShapeViewMuseo300(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public NPShapeViewMuseo300(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initFont(300);
    }
}
