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
    private static final b<Object> e =
            new b<Object>() {
                @Override
                public void a(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                }
            };

    private final T a;
    private final b<T> b;

    // Lazily initialized only if required by the cache key updater.
    private volatile byte[] d;

    private final String key;

    private Option(
            String key, T value, b<T> cacheKeyUpdater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.a = value;
        this.b = Preconditions.checkNotNull(cacheKeyUpdater);
    }

    /**
     * Returns a new Option with the given key, optional value, and updater.
     */
    public static <T> Option<T> a(String key, T value,
                                  b<T> cacheKeyUpdater) {
        return new Option<T>(key, value, cacheKeyUpdater);
    }

    /**
     * Returns the updater that does nothing.
     */
    @SuppressWarnings("unchecked")
    private static <T> b<T> b() {
        return (b<T>) e;
    }

    /**
     * Returns an Option with the given key and a value of null.
     */
    public static <T> Option<T> e(String key) {
        return new Option<T>(key, null, Option.<T>b());
    }

    private byte[] d() {
        if (d == null) {
            d = key.getBytes(Key.CHARSET);
        }
        return d;
    }

    /**
     * Returns an Option with the given key and value that does not change the digest.
     */
    public static <T> Option<T> f(String key, T value) {
        return new Option<T>(key, value, Option.<T>b());
    }

    public T c() {
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }

        return false;
    }

    public void g(Object arg, MessageDigest messageDigest) {
        @SuppressWarnings("unchecked")
        T castArg = (T) arg;
        b.a(d(), castArg, messageDigest);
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
    public interface b<T> {
        void a(
                byte[] idBytes, T value, MessageDigest messageDigest);
    }
}
