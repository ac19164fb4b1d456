package ua.selnezo.views.np;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that paints two stacked trapezoids hanging from its top edge, both spanning the full
 * width.
 */
public class NPAboutCompanyShapeView extends TextView {

// Constructor ************************************************************

    public NPAboutCompanyShapeView(Context context) {
        this(context, null);
    }

    public NPAboutCompanyShapeView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public NPAboutCompanyShapeView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Both layers get the same color, so the shape is told apart only by its outline and the
        // foreground's rounded corners.
        setPaintColors(context.getResources().getColor(2131624075));
    }

// Paint setting **********************************************************

    private void setPaintColors(int color) {

        fgPaint.setColor(color);
        bgPaint.setColor(color);
    }

// Foreground painting ****************************************************

    /**
     * Use Path for complex shapes
     */
    private final Path fgPath = new Path();

    /**
     * The corner path effect rounds the foreground's corners. The background paint has none, so
     * its corners stay sharp.
     */
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            this.setDither(true);
            this.setAntiAlias(true);
            this.setStyle(Style.FILL_AND_STROKE);
            this.setPathEffect(
                    new CornerPathEffect(
                            NPAboutCompanyShapeView.this
                                    .getResources()
                                    .getDimension(2131296593)
                    )
            );
            this.setStrokeCap(Paint.Cap.ROUND);
            this.setStrokeJoin(Paint.Join.ROUND);
        }
    };

// Background painting ****************************************************

    /**
     * Use Path for complex shapes
     */
    private final Path bgPath = new Path();

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            this.setDither(true);
            this.setAntiAlias(true);
            this.setStyle(Style.FILL_AND_STROKE);
        }
    };

    // width and height of the view
    private int width, height;

    /**
     * Store width and height that come from onSizeChanged method
     * into private variable so onDraw can use them at any time
     *
     * @see #onDraw(Canvas) method
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        width = w;
        height = h;

        super.onSizeChanged(w, h, oldw, oldh);
    }

// Custom drawing *********************************************************

    @Override
    protected void onDraw(Canvas canvas) {

        /*
         * Indent top layer, so it goes slightly inside the canvas
         * to avoid faint edge to be seen on the screen
         */
        int indent = 2;
        //============Background layer
        bgPath.reset();
        bgPath.lineTo(height / 2f + indent, height / 2f);
        // The background reaches half the height, inset by height/2 plus indent on each side. With
        // width 400 and height 100 it runs (0,0), (52,50), (348,50), (400,0).
        bgPath.lineTo(width - height / 2f - indent, height / 2f);
        bgPath.lineTo(width, 0);
        bgPath.close();
        canvas.drawPath(bgPath, bgPaint);
        //============Foreground layer
        fgPath.reset();
        fgPath.lineTo(height, height);
        // The foreground reaches full height with 45° sides: (0,0), (100,100), (300,100), (400,0)
        // for 400x100. The bottom edge only has positive length while width exceeds 2 × height.
        fgPath.lineTo(width - height, height);
        fgPath.lineTo(width, 0);
        fgPath.close();
        canvas.drawPath(fgPath, fgPaint);
    }
}
