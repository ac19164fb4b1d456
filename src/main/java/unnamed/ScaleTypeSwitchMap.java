/*
 * Empty abstract type with no members, carrying no state or behavior.
 */
package unnamed;

public abstract class ScaleTypeSwitchMap {
}
