/*
 * Text view that paints a filled tab shape behind its text: a flat top, slanted sides and rounded
 * upper corners, spanning the whole view and optionally outlined along the top and sides. The fill
 * color, outline color and outline switch come from the NPShapeView styled attributes. The path is
 * rebuilt from the current size on every draw, and the text is then drawn over it.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import ua.selnezo.R;
import ua.selnezo.views.museo.TextViewMuseo;

public class NPShapeView extends TextViewMuseo {

    /**
     * This is declared before strokePaint because that initializer reads it, and field
     * initializers run in order.
     */
    private final int                   stroke            = getResources().getDimensionPixelSize(2131296508);
    private final Paint                 strokePaint       = new Paint(Paint.ANTI_ALIAS_FLAG){
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.STROKE);
            setStrokeWidth(stroke);
        }
    };
    private final Paint                 bgPaint           = new Paint(Paint.ANTI_ALIAS_FLAG){
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL);
        }
    };

    private final Path                  strokePath        = new Path();
    private final Path                  bgPath            = new Path();

    private int                         width;
    private int                         height;

    private boolean                     withStroke;
    public NPShapeView(Context context) {

        this(context, null);
    }

    public NPShapeView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public NPShapeView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        // In the layout editor the attributes are skipped, so both paints keep their default color
        // and no outline is drawn.
        if (!isInEditMode()) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NPShapeView);
            try {
                setPaintColors(typedArray.getColor(0, getResources().getColor(2131624152)));
                setStrokeColor(typedArray.getColor(1, getResources().getColor(2131624075)));
                withStroke(typedArray.getBoolean(2, false));
            }
            finally {
                typedArray.recycle();
            }
        }
    }

    private void setPaintColors(int color) {

        bgPaint.setColor(color);
    }

    private void setStrokeColor(int color) {

        strokePaint.setColor(color);
    }

    private void withStroke(boolean withStroke) {

        this.withStroke = withStroke;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        width = getWidth();
        height = getHeight();

        // Example with width 300 and height 50: the path goes from (0,50) up to (40,10), curves
        // through (50,0) to (60,0), runs to (240,0), curves to (260,10) and ends at (300,50). Each
        // side slopes at 45° at any size, and the top corners stay apart only while width is at
        // least 2.4 × height.
        bgPath.reset();
        bgPath.moveTo(0, height);
        bgPath.lineTo(height*0.8f, height*0.2f);
        bgPath.quadTo(height, 0, height*1.2f, 0);
        bgPath.lineTo(width - height*1.2f, 0);
        bgPath.quadTo(width - height, 0, width - height*0.8f, height*0.2f);
        bgPath.lineTo(width, height);
        bgPath.close();

        canvas.drawPath(bgPath, bgPaint);

        if (withStroke) {

            strokePath.reset();
            // The path is not closed, so the bottom edge is not stroked. The top runs at stroke/2
            // (integer division) so the whole stroke width stays inside the view.
            strokePath.moveTo(0, height);
            strokePath.lineTo(height*0.8f, height*0.2f);
            strokePath.quadTo(height, 0, height*1.2f, stroke/2);
            strokePath.lineTo(width - height*1.2f, stroke/2);
            strokePath.quadTo(width - height, 0, width - height*0.8f, height*0.2f);
            strokePath.lineTo(width, height);

            canvas.drawPath(strokePath, strokePaint);
        }

        // This is called last so the text is drawn over the shape.
        super.onDraw(canvas);
    }
}
