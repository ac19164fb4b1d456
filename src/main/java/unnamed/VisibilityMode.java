/*
 * Three visibility policies: always shown, adaptive, or never shown.
 */
package unnamed;

public enum VisibilityMode {
    ALWAYS, ADAPTIVE, NEVER
}
