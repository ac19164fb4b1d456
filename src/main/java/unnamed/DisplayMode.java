/*
 * Declares two constants, PERCENT and INDEX, with no fields or methods.
 */
package unnamed;

public enum DisplayMode {
    PERCENT, INDEX
}
