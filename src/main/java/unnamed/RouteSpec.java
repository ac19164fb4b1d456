/*
 * Pairs a row index with RouteParams; create builds a SimpleRouteSpec, and getValue converts the
 * params with toRoute on each call.
 */
package unnamed;

public abstract class RouteSpec {
    public static RouteSpec create(int row_index, RouteParams route_params) {
        return new SimpleRouteSpec(row_index, route_params);
    }

    public abstract int getIndex();

    public abstract RouteParams getSpec();

    public Route getValue() {
        return getSpec().toRoute();
    }
}
