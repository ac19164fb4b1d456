/*
 * Builds HTTP header maps whose values come from header factories and are resolved only when first
 * read. The Builder starts from a shared default map holding a User-Agent taken from the sanitized
 * http.agent system property, and build hands that map to the LazyHeaders constructor. getHeaders
 * runs every factory once, joins each key's non-empty values with commas, drops keys left empty
 * and caches the read-only result for later calls. Equality and hashing use the factory map, not
 * the resolved strings.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An immutable set of headers whose values are produced by {@link LazyHeaderFactory} instances
 * and resolved lazily on first access.
 */
public final class LazyHeaders implements Headers {
    /**
     * Each key maps to a list of LazyHeaderFactory. The map is wrapped unmodifiable, not copied,
     * so the caller's map must not change afterwards.
     */
    private final Map<String, List> headers;
    /**
     * Null until the first getHeaders call; volatile so that a thread seeing it non-null also sees
     * the fully built map.
     */
    private volatile Map<String, String> cachedHeaders;

    LazyHeaders(Map<String, List> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    /**
     * Concatenates the factories' outputs in list order and skips null or empty ones, so no stray
     * commas appear: factories returning "a", "" and "b" give "a,b", and an all-empty list gives
     * "".
     */
    private String joinHeaderValues(List list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = list.size(); i < size; i++) {
            LazyHeaderFactory factory = (LazyHeaderFactory) list.get(i);
            final String value = factory.buildHeader();
            if (!TextUtils.isEmpty(value)) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    /**
     * Resolves every key through joinHeaderValues and leaves out keys whose joined value is empty,
     * so a header whose factories all return nothing is absent rather than blank.
     */
    private Map buildHeaders() {
        Map result = new HashMap();
        for (Map.Entry<String, List> entry : headers.entrySet()) {
            String value = joinHeaderValues(entry.getValue());
            if (!TextUtils.isEmpty(value))  {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    /**
     * Resolves the header values once and caches the result.
     */
    @Override
    public Map<String, String> getHeaders() {
        // Double-checked locking: the unsynchronized check skips the lock once the map is built,
        // and the second check inside the lock stops two racing threads from both running the
        // factories.
        if (cachedHeaders == null) {
            synchronized (this) {
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }        
        return cachedHeaders;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            // Compares factory lists rather than resolved values, so no factory runs during equals
            // or hashCode.
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" +
            "headers=" + headers +
            '}';
    }

    /**
     * Factory returning a fixed string; equality on that string lets two header sets built from
     * the same literal values compare equal.
     */
    static final class StringHeaderFactory implements LazyHeaderFactory {
        private final String value;

        StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public String buildHeader() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{" +
                    "value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * A builder for creating immutable {@link LazyHeaders} instances.
     *
     * <p>By default the headers contain a User-Agent header taken from the "http.agent" system property.</p>
     */
    public static final class Builder {
        /**
         * Declared before DEFAULT_HEADERS because static fields initialize in textual order and
         * getDefaultHeaders reads this value.
         */
        private static final String DEFAULT_USER_AGENT = sanitizeUserAgent();
        private static final Map<String, List> DEFAULT_HEADERS = getDefaultHeaders();

        /**
         * Starts as the shared unmodifiable default map, so each build from a fresh builder wraps
         * that same instance.
         */
        private Map<String, List> headers = DEFAULT_HEADERS;

        private boolean dirty = true;
        private boolean defaultHeadersEnabled = true;

        /**
         * Returns the system user agent with control and non-ASCII characters replaced by '?'.
         */
        static String sanitizeUserAgent() {
            final String defaultUserAgent = System.getProperty("http.agent");

            // A missing or empty property is returned unchanged, which leaves the default map
            // without a User-Agent.
            if (TextUtils.isEmpty(defaultUserAgent)) {
                return defaultUserAgent;
            }
            int length = defaultUserAgent.length();
            final StringBuilder sb = new StringBuilder(defaultUserAgent.length());
            for (int i = 0; i < length; i++) {
                final char c = defaultUserAgent.charAt(i);
                if ((c > '\u001f' || c == '\t') && c < '\u007f' ) {
                    sb.append(c);
                } else {
                    sb.append('?');
                }
            }
            return sb.toString();
        }

        private static Map<String, List> getDefaultHeaders() {
            Map<String, List> temp = new HashMap<>(2);
            if (!TextUtils.isEmpty(DEFAULT_USER_AGENT)) {
                temp.put("User-Agent", Collections.singletonList(new StringHeaderFactory(DEFAULT_USER_AGENT)));
            }
            return Collections.unmodifiableMap(temp);
        }

        /**
         * Returns a new immutable {@link LazyHeaders} instance with the current headers.
         */
        public LazyHeaders build() {
            dirty = true;
            return new LazyHeaders(headers);
        }
    }
}
