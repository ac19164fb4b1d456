/*
 * Holds one cubic curve segment as two control points and an end vertex, each a mutable PointF.
 * The no-argument constructor starts all three at (0, 0); the other keeps the caller's objects, so
 * the setters change those same instances. Getters return the stored points themselves.
 */
package unnamed;

import android.graphics.PointF;

public class CubicSegment {

    private final PointF controlPoint1;
    private final PointF controlPoint2;
    private final PointF vertex;

    public CubicSegment() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        vertex = new PointF();
    }

    public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setControlPoint1(float x, float y) {
        controlPoint1.set(x, y);
    }

    public void setControlPoint2(float x, float y) {
        controlPoint2.set(x, y);
    }

    public void setVertex(float x, float y) {
        vertex.set(x, y);
    }

    @Override
    public String toString() {
        // The vertex comes first; for example, a vertex of (1, 2.5) prints "v=1.00,2.50". The
        // default locale is used, so the decimal separator may be a comma.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", vertex.x, vertex.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
    }
}
