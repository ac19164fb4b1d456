/*
 * Lists three button roles, POSITIVE, NEUTRAL and NEGATIVE, as named constants.
 */
package unnamed;

public enum ButtonType {
    POSITIVE, NEUTRAL, NEGATIVE
}
