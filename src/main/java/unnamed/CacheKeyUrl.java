/*
 * Builds a Glide cache key from a URL, given either as a URL object or as a non-empty string,
 * together with request headers. Equality, hashing and the disk-cache digest all rest on
 * getUrlString, which prefers the string form; equality and the hash also include the headers.
 * Derived values (the digest bytes, an encoded URL string, a parsed URL and the hash) are computed
 * lazily on first use and kept in fields.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class CacheKeyUrl implements DigestableKey {
    private final URL url;
    private final String stringUrl;
    private final Headers headers;

    /**
     * Lazily filled caches: each is computed on first use and then reused.
     */
    private String cachedStringUrl;
    private volatile byte[] cachedBytes;
    private URL cachedUrl;
    private int cachedHash;

    public CacheKeyUrl(URL url) {
        this(url, Headers.DEFAULT);
    }

    public CacheKeyUrl(String url) {
        this(url, Headers.DEFAULT);
    }

    public CacheKeyUrl(URL url, Headers headers) {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public CacheKeyUrl(String url, Headers headers) {
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    private byte[] getCacheKeyBytes() {
        if (cachedBytes == null) {
            // The digest bytes cover only the URL string and not the headers, so two keys that
            // differ only in headers share a disk-cache digest while still comparing unequal.
            cachedBytes = getUrlString().getBytes(DigestableKey.UTF8);
        }
        return cachedBytes;
    }

    private String getSafeUrlString() {
        if (TextUtils.isEmpty(cachedStringUrl)) {
            String toEncode = stringUrl;
            if (TextUtils.isEmpty(toEncode)) {
                toEncode = Preconditions.checkNotNull(url).toString();
            }
            // Characters outside the allowed set are percent-encoded, so a space becomes %20; '%'
            // is kept, so sequences that are already encoded are not encoded twice.
            cachedStringUrl = Uri.encode(toEncode, "@#&=*+-_.,:!?()/~'%;$");
        }
        return cachedStringUrl;
    }

    private URL buildUrl() throws MalformedURLException {
        if (cachedUrl == null) {
            cachedUrl = new URL(getSafeUrlString());
        }
        return cachedUrl;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        digest.update(getCacheKeyBytes());
    }

    public String getUrlString() {
        // A key built from a URL and one built from the same text as a string reduce to this same
        // value, so they compare equal when their headers match.
        return stringUrl != null ? stringUrl : Preconditions.checkNotNull(url).toString();
    }

    public Map getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheKeyUrl) {
            CacheKeyUrl other = (CacheKeyUrl) o;
            return getUrlString().equals(other.getUrlString())
                    && headers.equals(other.headers);
        }
        return false;
    }

    public URL toUrl() throws MalformedURLException {
        return buildUrl();
    }

    @Override
    public int hashCode() {
        // Zero means "not computed yet"; if the combined hash is truly 0, it is recomputed on each
        // call and gives the same result.
        if (cachedHash == 0) {
            cachedHash = getUrlString().hashCode();
            cachedHash = 31 * cachedHash + headers.hashCode();
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        return getUrlString();
    }
}
