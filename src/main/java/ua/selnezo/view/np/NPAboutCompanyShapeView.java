/*
 * Text view that fills a shape in the colour resource abs_about_company_bg_color: first a
 * sharp-cornered inner triangle, then a larger triangle with rounded corners. Both paths use the
 * size stored by onSizeChanged; until the first size arrives, both values are 0 and the paths
 * collapse to a point. onDraw does not call the superclass, so text set on the view is not
 * painted.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import ua.selnezo.R;

public class NPAboutCompanyShapeView extends TextView {

    /**
     * The field initializer runs after the View constructor, so the outer view's getResources is
     * ready here. The corner effect rounds every joint of the path by the dimension
     * abc_about_corner_ratio.
     */
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL_AND_STROKE);
            setPathEffect(new CornerPathEffect(getResources().getDimension(R.dimen.abc_about_corner_ratio)));
            setStrokeCap(Cap.ROUND);
            setStrokeJoin(Join.ROUND);
        }
    };
    /**
     * Same fill as cornerPaint but with no corner effect, so its path keeps sharp points.
     */
    private final Paint plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL_AND_STROKE);
        }
    };
    private final Path cornerPath = new Path();
    private final Path plainPath = new Path();
    private int viewHeight;
    private int viewWidth;

    public NPAboutCompanyShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPAboutCompanyShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share one colour, so the two triangles read as a single shape.
        this.setPaintColors(context.getResources().getColor(R.color.abs_about_company_bg_color));
    }

    private void setPaintColors(int color) {
        this.cornerPaint.setColor(color);
        this.plainPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paths are rebuilt from (0, 0) on every draw. For h = 40 and w = 200 the points are
        // (22, 20), (178, 20) and (200, 0).
        plainPath.reset();
        cornerPath.reset();
        plainPath.lineTo(2f + viewHeight / 2f, viewHeight / 2f);
        plainPath.lineTo(viewWidth - viewHeight / 2f - 2f, viewHeight / 2f);
        plainPath.lineTo(viewWidth, 0f);
        plainPath.close();
        canvas.drawPath(plainPath, plainPaint);

        // For h = 40 and w = 200 this second path runs from (0, 0) through (40, 40), (160, 40) and
        // (200, 0). It reaches deeper than the first path and is rounded at each joint.
        cornerPath.lineTo(viewHeight, viewHeight);
        cornerPath.lineTo(viewWidth - viewHeight, viewHeight);
        cornerPath.lineTo(viewWidth, 0f);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored before the superclass call; onDraw reads these values on every frame.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
