/*
 * Single-method interface that yields an AdInstance on demand.
 */
package unnamed;

public interface Provider2 {
  public AdInstance provide();
}
