/*
 * Draws one edge as an arc whose size scales with the interpolation value.
 */
package unnamed;

public class ArcEdgeTreatment extends Shape {
  float cornerSize = -1.0F;

  @Override
  public void drawEdge(PathBuilder AShapePath, float angle, float interpolation, float size) {
    AShapePath.begin(0.0F, size * interpolation, 180.0F, 180.0F - angle);
    // For example, size 10 at interpolation 0.5 gives a diameter of 10.
    float diameter = size * 2.0F * interpolation;
    AShapePath.addArc(0.0F, 0.0F, diameter, diameter, 180.0F, angle);
  }
}
