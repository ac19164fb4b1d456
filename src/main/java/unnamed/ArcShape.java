/*
 * Adds an arc to a path, then a straight line to the point at angle degrees on a circle whose
 * radius is yOffset times radius.
 */
package unnamed;

public class ArcShape extends Shape {

    float startAngle = -1;

    @Override
    public void addArc(PathBuilder builder, float angle, float radius, float yOffset) {
        builder.arcTo(0F, yOffset * radius, 180F, 180 - angle);
        float x = (float) (Math.sin(Math.toRadians(angle)) * yOffset * radius);
        float y = (float) (Math.sin(Math.toRadians(90 - angle)) * yOffset * radius);
        builder.lineTo(x, y);
    }
}
