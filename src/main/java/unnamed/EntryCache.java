/*
 * Keeps one process-wide, least-recently-used store of up to 20 Lottie compositions keyed by URL;
 * a null URL is ignored on put and is always a miss on get.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import androidx.collection.LruCache;

public class EntryCache {
  private static final EntryCache instance = new EntryCache();
  private final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  EntryCache() {}

  public static EntryCache getInstance() {
    return instance;
  }

  public LottieComposition get(String url) {
    if (url == null) {
      return null;
    }
    return cache.get(url);
  }

  public void put(String url, LottieComposition composition) {
    if (url == null) {
      return;
    }
    cache.put(url, composition);
  }
}
