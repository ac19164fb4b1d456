/*
 * Declares a resolver that maps a Glide Resource, with context and size, to a Resource.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

public interface AddressResolver2 extends DigestableKey {
  Resource resolve(Context context, Resource resource, int width, int height);
}
