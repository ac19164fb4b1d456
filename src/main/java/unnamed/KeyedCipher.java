/*
 * A KeyedCipherBase built from the given key bytes whose engine factory creates a CipherEngineImpl
 * from key bytes and a position value.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class KeyedCipher extends KeyedCipherBase {
    public KeyedCipher(byte[] key) throws GeneralSecurityException {
        super(key);
    }

    @Override
    ChaCha20Engine createEngine(byte[] keyBytes, int pos) throws InvalidKeyException {
        return new CipherEngineImpl(keyBytes, pos);
    }
}
