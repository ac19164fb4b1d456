/*
 * Gives access to one generated component, typed only as Object.
 */
package unnamed;

public interface Holder {
  Object generatedComponent();
}
