/*
 * TextView for the 700 font variant: each constructor builds the view through its superclass and
 * then calls applyFont(700). It also keeps the view's latest size in two fields, updated from
 * onSizeChanged whenever layout gives the view new dimensions.
 */
package ua.selnezo.views.museo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import ua.selnezo.view.museo.TextViewMuseo;

/**
 * TextView with Museo Sans Cyrillic 700 font
 */

public class TextViewMuseo700 extends TextViewMuseo {

    /**
     * Width in pixels from the latest onSizeChanged; 0 until the first layout pass sizes the view.
     */
    private int width;

    /**
     * Height in pixels, updated together with width and also 0 before the first layout.
     */
    private int height;

    public TextViewMuseo700(Context context) {
        super(context);
        applyFont(700);
    }

    public TextViewMuseo700(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(700);
    }

    public TextViewMuseo700(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(700);
    }

    @SuppressLint("NewApi")
    public TextViewMuseo700(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        applyFont(700);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}
}
