/*
 * Computes the point for a point-valued keyframe, either from the result of field e or by
 * interpolating between the keyframe's start and end points.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class dp0 extends K00 {
  /**
   * Every interpolated call returns this same PointF, so a caller that keeps the result must copy
   * it before the next call.
   */
  private final PointF reusablePoint = new PointF();

  public dp0(List keyframes) {
    super(keyframes);
  }

  @Override
  public PointF i(J00 keyframe, float keyframeProgress) {
    // One progress value is passed for all three parameters, so x and y advance together.
    return j(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  @Override
  protected PointF j(
      J00 keyframe,
      float keyframeProgress,
      float interpolatedKeyframeProgress,
      float linearKeyframeProgress) {
    if (keyframe.b == null || keyframe.c == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointF startPoint = (PointF) keyframe.b;
    PointF endPoint = (PointF) keyframe.c;

    // A non-null result from e.b takes precedence; a null result falls through to interpolation.
    if (e != null) {
      PointF value =
          (PointF)
              e.b(
                  keyframe.g,
                  keyframe.h,
                  startPoint,
                  endPoint,
                  keyframeProgress,
                  e(),
                  f());
      if (value != null) {
        return value;
      }
    }

    // x and y are interpolated with separate progress values.
    reusablePoint.set(
        startPoint.x + interpolatedKeyframeProgress * (endPoint.x - startPoint.x),
        startPoint.y + linearKeyframeProgress * (endPoint.y - startPoint.y));
    return reusablePoint;
  }
}
