/*
 * Draws the switch as two slanted coloured labels, a red off label and a blue on label, each
 * rendered into its own offscreen bitmap and then shifted sideways by the animation offset.
 * setAnimationOffset stores the offset, which NPSwitch drives from 0 for off to 1 for on, and
 * requests a redraw. At 0 the off label covers the left of the view and the on label sits just
 * past its right edge. At 1 the off label has slid fully out to the left and the on label sits
 * flush at the right.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import ua.selnezo.R;

public class NPSwitchDraw extends View {
    private Canvas mOnCanvas;
    private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setTextSize(getResources().getDimension(R.dimen.font_default_small));
            setColor(getResources().getColor(R.color.white));
        }
    };
    private Canvas mOffCanvas;
    private final Paint mPaintOff = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setStyle(Style.FILL);
            setColor(getResources().getColor(R.color.red_solid));
        }
    };
    private final Paint mPaintOn = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setStyle(Style.FILL);
            setColor(getResources().getColor(R.color.blue_solid));
        }
    };
    private final Path mPathOff = new Path();
    private final Path mPathOn = new Path();
    final Rect rOn = new Rect();
    final Rect rOff = new Rect();

    final Paint antiAliasFlagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final String mOffString = getResources().getString(R.string.switch_off_title);
    private final String mOnString = getResources().getString(R.string.switch_on_title);

    /**
     * Expected to run from 0 to 1; it scales how far both bitmaps are shifted.
     */
    private float mAnimationOffset;

    private Bitmap mOffSwitch;
    private Bitmap mOnSwitch;


    public NPSwitchDraw(Context context) {
        this(context, null);
    }

    public NPSwitchDraw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSwitchDraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationOffset(final float offset) {
        mAnimationOffset = offset;
        // Schedules onDraw, which reads the new offset.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A view with no size yet is skipped, since a bitmap can't be created with a width or
        // height of zero.
        if (getWidth() < 1 || getHeight() < 1) {
            return;
        }

        // The bitmaps are created on the first draw with a real size, and again whenever the size
        // changes. Otherwise they are reused.
        if (mOffSwitch == null || mOnSwitch == null
                || mOffSwitch.getHeight() != getHeight()
                || mOffSwitch.getWidth() != (int) (getWidth() * 0.75f)
                || mOnSwitch.getWidth() != (int) (getWidth() * 0.6f)) {
            mOffSwitch = Bitmap.createBitmap((int) (getWidth() * 0.75f), getHeight(), Bitmap.Config.ARGB_8888);
            mOnSwitch = Bitmap.createBitmap((int) (getWidth() * 0.6f), getHeight(), Bitmap.Config.ARGB_8888);

            mOffCanvas = new Canvas(mOffSwitch);
            mOnCanvas = new Canvas(mOnSwitch);
        } else {
            mOffCanvas.setBitmap(mOffSwitch);
            mOnCanvas.setBitmap(mOnSwitch);
        }

        //2pi = 360*
        //2pi/8 = 45*
        //2pi/16 = 22.5*
        //2pi/16 = 0.3926991
        float mOffsetX = (float) (getHeight() * Math.tan((float) (2 * Math.PI / 16)));


        //HORIZONTAL
        int cHeight = mOffSwitch.getHeight();
        int cOffWidth = mOffSwitch.getWidth();
        //OFF
        mPathOff.reset();
        // The off shape is the full rectangle with its top-right corner pulled left by mOffsetX,
        // so its right edge slants down and to the right.
        mPathOff.moveTo(0, 0);
        mPathOff.lineTo(cOffWidth - mOffsetX, 0);
        mPathOff.lineTo(cOffWidth, cHeight);
        mPathOff.lineTo(0, cHeight);
        mPathOff.close();

        mOffCanvas.drawPath(mPathOff, mPaintOff);

        mPaintText.getTextBounds(mOffString, 0, mOffString.length(), rOff);

        // Centres the text horizontally using its measured bounds. With a bitmap width of 150, a
        // bounds width of 40 and a left of 2, x = 75 - 20 - 2 = 53.
        float xOff = (cOffWidth / 2.0f - rOff.width() / 2.0f) - rOff.left;
        // Centres the text vertically on its baseline. With a height of 40, a bounds height of 14
        // and a bottom of 3, y = 20 + 7 - 3 = 24.
        float yOff = (cHeight / 2.0f + rOff.height() / 2.0f) - rOff.bottom;

        mOffCanvas.drawText(mOffString, xOff, yOff, mPaintText);

        // Slides the off label left as the offset grows. With a view width of 200 the bitmap is
        // 150 wide, so offset 0.5 draws it at x = -75.
        canvas.drawBitmap(mOffSwitch, -mAnimationOffset * cOffWidth, 0, antiAliasFlagPaint);

        //ON
        int cOnWidth = mOnSwitch.getWidth();

        mPathOn.reset();
        // The on shape's left edge runs from the top-left corner down to mOffsetX, the same slope
        // as the off shape's right edge.
        mPathOn.moveTo(0, 0);
        mPathOn.lineTo(cOnWidth, 0);
        mPathOn.lineTo(cOnWidth, cHeight);
        mPathOn.lineTo(mOffsetX, cHeight);
        mPathOn.close();

        mOnCanvas.drawPath(mPathOn, mPaintOn);

        mPaintText.getTextBounds(mOnString, 0, mOnString.length(), rOn);

        float xOn = (cOnWidth / 2.0f - rOn.width() / 2.0f) - rOn.left;
        float yOn = (cHeight / 2.0f + rOn.height() / 2.0f) - rOn.bottom;

        mOnCanvas.drawText(mOnString, xOn, yOn, mPaintText);

        // Slides in from the right and is drawn after the off label, so it overlaps it. With a
        // clip width of 200 and a bitmap width of 120, x = 200 at offset 0, 140 at 0.5 and 80 at
        // 1.
        canvas.drawBitmap(mOnSwitch, canvas.getClipBounds().width() - mAnimationOffset * cOnWidth, 0, antiAliasFlagPaint);
    }

}
