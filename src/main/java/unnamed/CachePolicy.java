/*
 * Two cache policy constants, DEFAULT and CACHE, in declaration order.
 */
package unnamed;

public enum CachePolicy {

  DEFAULT,

  CACHE,
}
