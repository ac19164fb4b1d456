// Stand-in for uk.co.androidalliance.edgeeffectoverride.ListView (EdgeEffectOverride, served by no
// registry): the platform ListView, which draws the system's own overscroll edge effect.
package uk.co.androidalliance.edgeeffectoverride;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends android.widget.ListView {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
