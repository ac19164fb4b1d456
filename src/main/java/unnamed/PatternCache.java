/*
 * Caches compiled regular expressions by their source text, keeping at most maxSize entries and
 * evicting the least recently used. For example, with maxSize 2, compiling a, b, a, c evicts b.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {

    private LruMap cache;

    public PatternCache(int maxSize) {
        cache = new LruMap(maxSize);
    }

    public Pattern compile(String pattern) {
        // The lookup and the insert are locked separately, so two threads that miss on the same
        // text may both compile it, and the later put replaces the earlier one.
        Pattern result = (Pattern) cache.get(pattern);
        if (result == null) {
            result = Pattern.compile(pattern);
            cache.put(pattern, result);
        }
        return result;
    }

    private static class LruMap {

        private int maxSize;
        private LinkedHashMap map;

        public LruMap(final int maxSize) {
            this.maxSize = maxSize;
            // The access-order flag makes every get move its entry to the newest position. The
            // capacity maxSize*4/3+1 lets maxSize entries fit under the 0.75 load factor without a
            // resize.
            map = new LinkedHashMap((maxSize * 4 / 3) + 1, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry eldest) {
                    return size() > LruMap.this.maxSize;
                }
            };
        }

        /**
         * get is synchronized as well, because in access order a read reorders the map.
         */
        public synchronized Object get(Object key) {
            return map.get(key);
        }

        public synchronized void put(Object key, Object value) {
            map.put(key, value);
        }
    }

}
