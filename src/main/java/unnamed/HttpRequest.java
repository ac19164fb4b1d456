/*
 * Immutable request holding a URL and headers, created through the nested Builder. The builder
 * collects headers and a required URL, and build freezes the headers into a Headers object.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class HttpRequest {
  /** Returns this request's headers. */
  public Headers headers() {
    return headers;
  }

  public HttpUrl url() {
    return url;
  }

  @Override public String toString() {
    return "Request{url=" + url + '}';
  }

  private final HttpUrl url;
  private final Headers headers;

  private HttpRequest(Builder builder) {
    this.url = builder.url;
    // Headers are built here, so later addHeader calls on the same builder leave this request
    // unchanged.
    this.headers = builder.headersBuilder.build();
  }


  public static class Builder {
    private HttpUrl url;
    private Headers.Builder headersBuilder;

    public Builder() {
      this.headersBuilder = new Headers.Builder();
    }


    public HttpRequest build() {
      // url(null) is already rejected, so this catches only a builder whose url was never set.
      if (url == null) throw new IllegalStateException("url == null");
      return new HttpRequest(this);
    }

    /**
     * Adds a header with {@code name} and {@code value}.
     */
    public Builder addHeader(String name, String value) {
      headersBuilder.add(name, value);
      return this;
    }

    public Builder url(HttpUrl url) {
      if (url == null) throw new IllegalArgumentException("url == null");
      this.url = url;
      return this;
    }
  }
}
