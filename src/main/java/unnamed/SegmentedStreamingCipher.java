/*
 * Base for stream ciphers that work in fixed-size segments. Subclasses supply the key deriver, the
 * segment, header and nonce sizes, and a segment decrypter for each header. The encrypting and
 * decrypting streams are built from this object and read all of these from it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

abstract class SegmentedStreamingCipher implements StreamingCipher {

	public abstract SegmentKeyDeriver getKeyDeriver();

	public abstract int getCiphertextSegmentSize();

	public abstract int getHeaderLength();

	public abstract SegmentDecrypter newSegmentDecrypter(byte[] headerBytes) throws GeneralSecurityException;

	public abstract int getNonceLength();

	public abstract int getPlaintextSegmentSize();

	@Override
	public OutputStream newEncryptingStream(OutputStream ciphertext, byte[] aad) throws IOException, GeneralSecurityException {
		return new EncryptingStream(this, ciphertext, aad);
	}

	@Override
	public InputStream newDecryptingStream(InputStream ciphertext, byte[] aad) {
		return new DecryptingStream(this, ciphertext, aad);
	}
}
