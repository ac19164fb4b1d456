/*
 * One-argument function whose apply may throw IOException.
 */
package unnamed;

import java.io.IOException;

@FunctionalInterface
public interface IoFunction<T, R> {
  R apply(T in) throws IOException;
}
