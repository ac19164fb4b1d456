package unnamed;

/**
 * Built only through Builder; url is never null.
 */
public final class HttpRequest {
  /** Returns this request's headers. */
  public YQ headers() {
    return headers;
  }

  public WR url() {
    return url;
  }

  @Override public String toString() {
    return "Request{url=" + url + '}';
  }

  private final WR url;
  private final YQ headers;

  private HttpRequest(Builder builder) {
    this.url = builder.url;
    this.headers = builder.headersBuilder.c();
  }


  public static class Builder {
    private WR url;
    private YQ.b headersBuilder;

    public Builder() {
      this.headersBuilder = new YQ.b();
    }


    public HttpRequest build() {
      // A missing url fails here; url(null) is already rejected with IllegalArgumentException.
      if (url == null) throw new IllegalStateException("url == null");
      return new HttpRequest(this);
    }

    /**
     * Adds a header with {@code name} and {@code value}.
     */
    public Builder addHeader(String name, String value) {
      headersBuilder.f(name, value);
      return this;
    }

    public Builder url(WR url) {
      if (url == null) throw new IllegalArgumentException("url == null");
      this.url = url;
      return this;
    }
  }
}
