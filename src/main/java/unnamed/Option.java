package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A keyed option with an optional value. The key's bytes are passed to its updater when a
 * digest is updated; options are equal when their keys are equal.
 *
 * @param <T> The type of the value.
 */
public final class Option<T> {
    // updater that leaves the digest untouched
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                }
            };

    private final T defaultValue;
    private final CacheKeyUpdater<T> cacheKeyUpdater;

    // Lazily initialized only if required by the cache key updater.
    private volatile byte[] keyBytes;

    private final String key;

    private Option(
            String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = value;
        this.cacheKeyUpdater = Preconditions.checkNotNull(cacheKeyUpdater);
    }

    /**
     * Returns a new Option with the given key, optional value, and updater.
     */
    public static <T> Option<T> disk(String key, T value,
                                  CacheKeyUpdater<T> cacheKeyUpdater) {
        return new Option<T>(key, value, cacheKeyUpdater);
    }

    /**
     * Returns the updater that does nothing.
     */
    @SuppressWarnings("unchecked")
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * Returns an Option with the given key and a value of null.
     */
    public static <T> Option<T> memory(String key) {
        return new Option<T>(key, null, Option.<T>emptyUpdater());
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Returns an Option with the given key and value that does not change the digest.
     */
    public static <T> Option<T> memory(String key, T value) {
        return new Option<T>(key, value, Option.<T>emptyUpdater());
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }

        return false;
    }

    public void update(Object arg, MessageDigest messageDigest) {
        @SuppressWarnings("unchecked")
        T castArg = (T) arg;
        cacheKeyUpdater.update(getKeyBytes(), castArg, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    /**
     * Updates a digest with the key bytes and value of an option.
     *
     * @param <T> The type of the Option's value that will get passed into the updater.
     */
    public interface CacheKeyUpdater<T> {
        void update(
                byte[] idBytes, T value, MessageDigest messageDigest);
    }
}
