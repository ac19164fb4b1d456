/*
 * Encrypts and decrypts with AES-GCM through an AeadDelegate, refusing to build at all unless the
 * FIPS requirement for BoringCrypto is met. Each encrypt call draws a fresh 12-byte random nonce
 * and passes it with the plaintext and associated data to the delegate. Decrypt expects the input
 * to start with that 12-byte nonce, splits it off and hands both the nonce and the full buffer
 * back to the delegate.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesGcmCipher implements Cipher2 {
    /**
     * Set once in the static block and checked by every constructor call.
     */
    public static final FipsUtil.FipsRequirement boringCryptoRequirement;
    /** Used for encryption and decryption */
    private final AeadDelegate aead;

    static {
        boringCryptoRequirement = FipsUtil.FipsRequirement.ALGORITHM_REQUIRES_BORINGCRYPTO;
    }

    public AesGcmCipher(byte[] key) throws GeneralSecurityException {
        // When the requirement is not compatible, the constructor throws and no instance exists,
        // so encrypt and decrypt never run without a delegate.
        if (boringCryptoRequirement.isCompatible()) {
            this.aead = new AeadDelegate(key, true);
            return;
        }
        throw new GeneralSecurityException(
                "Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // GCM needs a nonce that is never reused under one key, so a new random one is drawn on
        // every call.
        byte[] ivCiphertext = RandomBytes.generate(12);
        return aead.encryptWithNonce(ivCiphertext, plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ivCiphertext, byte[] associatedData)
            throws GeneralSecurityException {
        // Only the leading 12 bytes are copied as the nonce; the whole buffer, nonce included,
        // still goes to the delegate.
        byte[] iv = Arrays.copyOf(ivCiphertext, 12);
        return aead.decryptWithNonce(iv, ivCiphertext, associatedData);
    }
}
