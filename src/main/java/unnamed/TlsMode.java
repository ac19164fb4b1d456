/*
 * Enumerates three TLS configuration modes: FAKE, MTLS and CUSTOM_MANAGERS.
 */
package unnamed;

public enum TlsMode {
    FAKE,
    MTLS,
    CUSTOM_MANAGERS
}
