/*
 * Marker type adding no members to Provider3.
 */
package unnamed;

public interface ScopedMarker extends Provider3 {
}
