/*
 * Encrypts with a fresh random 12-byte nonce on every call and stores that nonce in front of the
 * output, so decrypt reads it back from the first 12 bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class GcmCipher implements Cipher2 {
  private final KeyedCipher keyedCipher;

  public GcmCipher(byte[] key) throws GeneralSecurityException {
    keyedCipher = new KeyedCipher(key);
  }

  @Override
  public byte[] encrypt(byte[] plaintext, byte[] ad) throws GeneralSecurityException {
    // The buffer: nonce prefix + sealedData.
    ByteBuffer b = ByteBuffer.allocate(plaintext.length + 28);
    byte[] nonce = RandomBytes.generate(12);
    b.put(nonce);
    keyedCipher.encryptInto(b, nonce, plaintext, ad);
    return b.array();
  }

  @Override
  public byte[] decrypt(byte[] ciphertext, byte[] ad) throws GeneralSecurityException {
    // We have to drop the nonce prefix.
    if (ciphertext.length < 28) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    // Inputs shorter than 28 bytes are rejected first; a 28-byte input therefore yields a 12-byte
    // nonce and a 16-byte remainder that is passed to decryptFrom.
    byte[] nonce = Arrays.copyOf(ciphertext, 12);
    ByteBuffer b =
        ByteBuffer.wrap(ciphertext, 12, ciphertext.length - 12);
    return keyedCipher.decryptFrom(b, nonce, ad);
  }
}
