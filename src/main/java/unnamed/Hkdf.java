/*
 * Derives size bytes from ikm with HMAC: the salt-keyed MAC of ikm becomes a pseudorandom key,
 * which then MACs the previous block, info and a one-byte counter starting at 1, and the blocks
 * are concatenated with the last one cut to fit.
 */
package unnamed;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class Hkdf {

  public static byte[] hkdf(String algorithm, byte[] ikm, byte[] salt, byte[] info,
      int size) throws GeneralSecurityException {
    Mac mac = EngineFactory.MAC.getInstance(algorithm);
    // The counter fits in one byte, so at most 255 blocks are produced; a 32-byte MAC caps size at
    // 8160.
    if (size > mac.getMacLength() * 255) {
      throw new GeneralSecurityException("size too large");
    }
    if (salt == null || salt.length == 0) {
      // Without a salt, a zero-filled key of the MAC's length is used.
      mac.init(new SecretKeySpec(new byte[mac.getMacLength()], algorithm));
    } else {
      mac.init(new SecretKeySpec(salt, algorithm));
    }
    byte[] key = mac.doFinal(ikm);
    byte[] result = new byte[size];
    mac.init(new SecretKeySpec(key, algorithm));
    int ctr = 1;
    int pos = 0;
    byte[] digest = new byte[0];
    for (;;) {
      mac.update(digest);
      mac.update(info);
      mac.update((byte) ctr);
      digest = mac.doFinal();
      if (digest.length + pos >= size) {
        System.arraycopy(digest, 0, result, pos, size - pos);
        break;
      }
      System.arraycopy(digest, 0, result, pos, digest.length);
      pos += digest.length;
      ctr++;
    }
    return result;
  }
}
