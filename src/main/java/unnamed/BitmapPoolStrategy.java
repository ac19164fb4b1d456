/*
 * Contract for a bitmap pool's storage policy: store, fetch by size and config, evict the last
 * entry, and compute keys and byte sizes.
 */
package unnamed;

import android.graphics.Bitmap;

interface BitmapPoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String getKey(int width, int height, Bitmap.Config config);

    String getBitmapKey(Bitmap bitmap);

    int getBitmapSize(Bitmap bitmap);
}
