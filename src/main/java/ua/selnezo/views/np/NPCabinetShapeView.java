package ua.selnezo.views.np;

import ua.selnezo.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Customizable shape
 */
public class NPCabinetShapeView extends FrameLayout {
  // Constructor ************************************************************
    public NPCabinetShapeView(Context c) { this(c, null); }
    public NPCabinetShapeView(Context c, AttributeSet a) { this(c, a, 0); }
    /**
     * A FrameLayout that paints a shallower version of the two-layer trapezoid behind its
     * children, in a single color.
     */
    public NPCabinetShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);

        int color = context.getResources().getColor(R.color.np_red);
        setPaintColors(color);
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

    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setAntiAlias(true);
        setStyle(Style.FILL_AND_STROKE);
        // Only the foreground gets rounded corners. The background keeps sharp ones.
        setPathEffect(new CornerPathEffect(
            NPCabinetShapeView.this.getResources().getDimension(R.dimen.cabinet_shape_corner_radius)));
        setStrokeCap(Paint.Cap.ROUND);
        setStrokeJoin(Paint.Join.ROUND);
    }};

  // Background painting ****************************************************

    /**
     * Use Path for complex shapes
     */
    private final Path bgPath = new Path();

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setAntiAlias(true);
        setStyle(Style.FILL_AND_STROKE);
    }};


    // width and height of the view
    private int width, height;

    /**
     * Store width and height that come from onSizeChanged method
     * into private variable so onDraw can use them at any time
     *
     * @see #onDraw(Canvas) method
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

        this.width = width;
        this.height = height;

        super.onSizeChanged(width, height, oldWidth, oldHeight);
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
        bgPath.lineTo(
            height / 4f + indent,
            height / 4f
        );
        // The background reaches a quarter of the height. With width 400 and height 100 it runs
        // (0,0), (27,25), (373,25), (400,0).
        bgPath.lineTo(
            width - height/ 4f - indent,
            height / 4f
        );
        bgPath.lineTo(width, 0);
        bgPath.close();
        canvas.drawPath(bgPath, bgPaint);

        //============Foreground layer
        fgPath.reset();
        fgPath.lineTo(height / 2f, height / 2f);
        // The foreground reaches half the height with 45° sides: (0,0), (50,50), (350,50), (400,0)
        // for 400x100. The bottom edge needs width greater than height.
        fgPath.lineTo(width - height/ 2f, height / 2f);
        fgPath.lineTo(width, 0);
        fgPath.close();
        canvas.drawPath(fgPath, fgPaint);
    }
}
