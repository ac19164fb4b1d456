/*
 * Two-argument callback whose accept may throw an IOException to its caller.
 */
package unnamed;

import java.io.IOException;

public interface ThrowingBiConsumer2 {
   void accept(Object first, Object second) throws IOException;
}
