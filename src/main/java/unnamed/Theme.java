/*
 * Two-value choice between a light and a dark appearance.
 */
package unnamed;

public enum Theme {
    LIGHT,
    DARK
}
