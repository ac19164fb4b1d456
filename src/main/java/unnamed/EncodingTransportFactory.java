/*
 * Builds encoded requests for a fixed set of encodings, sharing one transport context and one
 * encoder across every request it makes.
 */
package unnamed;

import java.util.Set;

final class EncodingTransportFactory implements RequestFactory {

  private final Set supportedEncodings;
  private final TransportContext transportContext;
  private final PayloadEncoder encoder;

  EncodingTransportFactory(Set supportedEncodings, TransportContext transportContext, PayloadEncoder encoder) {
    this.supportedEncodings = supportedEncodings;
    this.transportContext = transportContext;
    this.encoder = encoder;
  }

  @Override
  public Request createRequest(String endpoint, Class method, RequestOptions options) {
    // Plain requests default to the "proto" encoding and go through the same support check.
    return createSignedRequest(endpoint, method, Encoding.of("proto"), options);
  }

  @Override
  public Request createSignedRequest(
      String endpoint, Class method, Encoding encoding, RequestOptions options) {
    // An encoding outside the supplied set fails with an IllegalArgumentException that lists the
    // supported ones.
    if (!supportedEncodings.contains(encoding)) {
      throw new IllegalArgumentException(
          String.format(
              "%s is not supported byt this factory. Supported encodings are: %s.",
              encoding, supportedEncodings));
    }
    return new EncodedRequest(transportContext, endpoint, encoding, options, encoder);
  }
}
