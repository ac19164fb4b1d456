/*
 * A text view that paints a filled shape with rounded shoulders behind its text, optionally with
 * an outline along its top and sides. The fill colour, stroke colour and outline flag come from
 * NPShapeView attributes, with defaults. onDraw rebuilds the paths from the current size on every
 * draw and then draws the text on top.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import ua.selnezo.R;
import ua.selnezo.view.museo.TextViewMuseo;

public class NPShapeView extends TextViewMuseo {
    private final int strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.STROKE);
            setStrokeWidth(strokeWidth);
        }
    };
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL);
        }
    };

    private final Path innerPath = new Path();
    private final Path outerPath = new Path();

    private boolean showInner;
    private int height;
    private int width;

    // /////////////////////////////////////////////////////////////////////////
    // constructor
    // /////////////////////////////////////////////////////////////////////////

    public NPShapeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPShapeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor the styled attributes are skipped, so the paints keep Paint's
        // default colour and no outline is drawn.
        if (isInEditMode()) {
            return;
        }

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NPShapeView);

        try {
            setPaintColors(ta.getColor(R.styleable.NPShapeView_paintColor, getResources().getColor(R.color.teal24)));
            setStrokeColor(ta.getColor(R.styleable.NPShapeView_strokeColor, getResources().getColor(R.color.green)));
            setShowInner(ta.getBoolean(R.styleable.NPShapeView_withInner, false));
        } finally {
            // Recycled even if reading an attribute throws.
            ta.recycle();
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // methods
    // /////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("SameParameterValue")
    private void setShowInner(final boolean showInner) {
        this.showInner = showInner;
    }

    private void setPaintColors(final int color) {
        fillPaint.setColor(color);
    }

    private void setStrokeColor(final int color) {
        strokePaint.setColor(color);
    }

    // /////////////////////////////////////////////////////////////////////////
    // draw methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected void onDraw(final Canvas canvas) {
        width = getWidth();
        height = getHeight();

        outerPath.reset();
        // Each slanted side rises 0.8 of the height over 0.8 of the height horizontally, so a top
        // edge exists only when the width exceeds 2.4 times the height. For example, height 50 and
        // width 300 give the points (0,50), (40,10), (60,0), (240,0), (260,10) and (300,50).
        outerPath.moveTo(0, height);
        outerPath.lineTo(0.8f * height, 0.2f * height);
        outerPath.quadTo(height, 0, 1.2f * height, 0);
        outerPath.lineTo(width - 1.2f * height, 0);
        outerPath.quadTo(width - height, 0, width - 0.8f * height, 0.2f * height);
        outerPath.lineTo(width, height);
        // Closing adds the bottom edge so the fill covers the whole area.
        outerPath.close();
        canvas.drawPath(outerPath, fillPaint);

        if (showInner) {
            innerPath.reset();
            innerPath.moveTo(0, height);
            innerPath.lineTo(0.8f * height, 0.2f * height);
            // The top edge is lowered by half the stroke width (integer division) so the stroke is
            // not clipped at the view's top. The path is left open, so no stroke runs along the
            // bottom.
            innerPath.quadTo(height, 0, 1.2f * height, strokeWidth / 2);
            innerPath.lineTo(width - 1.2f * height, strokeWidth / 2);
            innerPath.quadTo(width - height, 0, width - 0.8f * height, 0.2f * height);
            innerPath.lineTo(width, height);
            canvas.drawPath(innerPath, strokePaint);
        }

        // Called last so the text draws over the shape.
        super.onDraw(canvas);
    }
}
