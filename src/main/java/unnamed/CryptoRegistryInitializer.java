/*
 * Registers Tink MAC and AEAD key managers once, when the class is first initialized, and exposes
 * each AEAD key type string as a constant. The static block calls init, which calls registerAll.
 * In registerAll, MAC and the AEAD wrapper are registered first, then the two AES managers, then
 * the rest unless FIPS-only mode is on.
 */
package unnamed;

import com.google.crypto.tink.proto.RegistryConfig;

import java.security.GeneralSecurityException;

public abstract class CryptoRegistryInitializer {

    /**
     * Each key type string comes from a fresh manager instance. Static fields initialize in
     * textual order before the static block, so these values are read before any registration
     * runs.
     */
    public static final String keyTypeAesCtrHmacAead =
            new AesCtrHmacAeadKeyManager().getKeyType();

    public static final String keyTypeAesGcm =
            new AesGcmKeyManager().getKeyType();

    public static final String keyTypeAesGcmSiv =
            new AesGcmSivKeyManager().getKeyType();

    public static final String keyTypeAesEax =
            new AesEaxKeyManager().getKeyType();
    public static final String keyTypeKmsAead =
            new KmsAeadKeyManager().getKeyType();
    public static final String keyTypeKmsEnvelopeAead =
            new KmsEnvelopeAeadKeyManager().getKeyType();
    public static final String keyTypeChaCha20Poly1305 =
            new ChaCha20Poly1305KeyManager().getKeyType();
    public static final String keyTypeXChaCha20Poly1305 =
            new XChaCha20Poly1305KeyManager().getKeyType();

    /**
     * The three RegistryConfig fields all refer to one shared default instance; they are aliases,
     * not separate configurations.
     */
    public static final RegistryConfig defaultRegistryConfig = RegistryConfig.getDefaultInstance();
    public static final RegistryConfig registryConfig = defaultRegistryConfig;
    public static final RegistryConfig registryConfigCopy = registryConfig;

    static {
        // Registration runs once during class initialization. A GeneralSecurityException becomes
        // ExceptionInInitializerError, which fails the load, and later uses of the class then fail
        // with NoClassDefFoundError.
        try {
            init();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Public entry that repeats the same registration as the static block.
     */
    public static void init() throws GeneralSecurityException {
        registerAll();
    }

    /**
     * The order is fixed: MAC and the AEAD wrapper first, then AES-CTR-HMAC and AES-GCM, which are
     * registered in both modes.
     */
    public static void registerAll() throws GeneralSecurityException {
        MacConfig.register();
        AeadWrapper.register();

        AesCtrHmacAeadKeyManager.register(true);
        AesGcmKeyManager.register(true);

        // In FIPS-only mode the remaining key types stay unregistered.
        if (TinkFips.useOnlyFips()) {
            return;
        }

        AesEaxKeyManager.register(true);
        AesGcmSivKeyManager.register(true);
        ChaCha20Poly1305KeyManager.register(true);
        KmsAeadKeyManager.register(true);
        KmsEnvelopeAeadKeyManager.register(true);
        XChaCha20Poly1305KeyManager.register(true);
    }

}
