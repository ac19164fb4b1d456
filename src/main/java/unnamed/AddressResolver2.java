package unnamed;

import android.content.Context;

public interface AddressResolver2 extends DigestableKey {
  /**
   * Returns a resource for the given context, width and height.
   */
  Resource resolve(Context context, Resource resource, int width, int height);
}
