/*
 * Caches an ArrayMap's hash code; each overridden mutating method clears the cache so that the
 * next hashCode() call recomputes it.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedArrayMap extends ArrayMap {

    private int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero means "not computed", so a map whose real hash is zero, such as an empty one, is
        // rehashed on every call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }

        return cachedHash;
    }

    @Override
    public Object put(Object keyObj, Object valueObj) {
        cachedHash = 0;
        return super.put(keyObj, valueObj);
    }

    @Override
    public void putAll(SimpleArrayMap array) {
        cachedHash = 0;
        super.putAll(array);
    }

    @Override
    public Object removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public Object setValueAt(int index, Object newValue) {
        cachedHash = 0;
        return super.setValueAt(index, newValue);
    }
}
