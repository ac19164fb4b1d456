/*
 * Draws a filled rectangle for a SolidLayerModel, using layer.p as the base colour and r and q as
 * its width and height. e reports the rectangle's bounds through transformMatrix. g attaches or
 * removes callbacks that override the colour or the colour filter. u maps the four corners through
 * parentMatrix into a path and fills it with the current colour and a combined alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class RectangleFillContent extends TaskRegistry {
  private final RectF rect;
  private final Paint paint;
  private final float[] points;
  private final Path path;
  private final SolidLayerModel layer;
  @Nullable
  private ValueSource colorAnimation;
  @Nullable
  private ValueSource colorFilterAnimation;

  RectangleFillContent(com.airbnb.lottie.o lottieDrawable, SolidLayerModel layerModel) {
    super(lottieDrawable, layerModel);
    rect = new RectF();
    paint = new ShapePaint();
    points = new float[8];
    path = new Path();
    layer = layerModel;
    // The paint starts fully transparent; u sets the real alpha before any fill.
    paint.setAlpha(0);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(layerModel.p());
  }

  @Override
  public void e(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.e(outBounds, parentMatrix, applyParents);
    // The rectangle runs from the origin to (r, q) in layer space and is mapped through the
    // layer's own transform to give the reported bounds.
    rect.set(0.0F, 0.0F, (float) this.layer.r(), (float) this.layer.q());
    this.transformMatrix.mapRect(rect);
    outBounds.set(rect);
  }

  @Override
  public void g(Object property, @Nullable I60 callback) {
    super.g(property, callback);
    // A null callback clears the override. For the colour property, the paint also goes back to
    // the layer colour from p.
    if (property == C60.K) {
      if (callback == null) {
        this.colorFilterAnimation = null;
      } else {
        this.colorFilterAnimation = new ValueCallbackAdapter(callback);
      }
    } else if (property == C60.a) {
      if (callback == null) {
        this.colorAnimation = null;
        this.paint.setColor(this.layer.p());
      } else {
        this.colorAnimation = new ValueCallbackAdapter(callback);
      }
    }

  }

  @Override
  public void u(Canvas canvas, Matrix parentMatrix, int parentAlpha, @Nullable ShadowSettings shadow) {
    // If the layer colour has zero alpha, nothing is drawn, whatever animations are set.
    int alpha = Color.alpha(this.layer.p());
    if (alpha != 0) {
      Integer color = this.colorAnimation == null ? null : (Integer) this.colorAnimation.h();
      if (color != null) {
        this.paint.setColor(color);
      } else {
        this.paint.setColor(this.layer.p());
      }

      // The opacity value is a percentage from 0 to 100; with no opacity value it counts as 100.
      int contentAlpha = this.opacityAnimation.h() == null ? 100 : ((Integer) this.opacityAnimation.h().h());
      // Three factors multiply: parent alpha over 255, colour alpha over 255 and content percent
      // over 100. For example, parentAlpha 255, colour alpha 128 and content 50 give 255 × 0.502 ×
      // 0.5 ≈ 64.
      int opacity = (int) ((float) parentAlpha / 255.0F * ((float) alpha / 255.0F * contentAlpha / 100.0F) * 255.0F);
      this.paint.setAlpha(opacity);
      if (shadow != null) {
        shadow.apply(this.paint);
      } else {
        this.paint.clearShadowLayer();
      }

      if (this.colorFilterAnimation != null) {
        this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.h());
      }

      // Truncation can bring the opacity to zero, and then no path is built.
      if (opacity > 0) {
        // The corners go clockwise from the origin, (0,0), (r,0), (r,q), (0,q), and are then
        // mapped through parentMatrix into canvas space.
        this.points[0] = 0.0F;
        this.points[1] = 0.0F;
        this.points[2] = (float) this.layer.r();
        this.points[3] = 0.0F;
        this.points[4] = (float) this.layer.r();
        this.points[5] = (float) this.layer.q();
        this.points[6] = 0.0F;
        this.points[7] = (float) this.layer.q();
        parentMatrix.mapPoints(this.points);
        // The path object is reused across draws, so it is reset before the new outline is traced.
        this.path.reset();
        this.path.moveTo(this.points[0], this.points[1]);
        this.path.lineTo(this.points[2], this.points[3]);
        this.path.lineTo(this.points[4], this.points[5]);
        this.path.lineTo(this.points[6], this.points[7]);
        this.path.lineTo(this.points[0], this.points[1]);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
      }

    }
  }
}
