/*
 * Extends the ChaCha20 engine to 192-bit nonces. The key and the first four nonce words go through
 * HChaCha20 to derive a subkey. The block state is then built from that subkey, the counter, a
 * zero word and the last two nonce words.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.util.Arrays;

/**
 * XChaCha20 stream cipher.
 * Uses HChaCha20 key derivation followed by ChaCha20 stream cipher with derived key.
 */
public class XChaCha20Engine extends ChaCha20Engine {
    public XChaCha20Engine(byte[] key,
                           int counter) throws InvalidKeyException {
        super(key, counter);
    }

    static int[] hChaCha20(int[] key, int[] x) {
        int[] out = new int[16];
        ChaChaCore.setSigmaAndKey(out, key);
        out[12] = x[0];
        out[13] = x[1];
        out[14] = x[2];
        out[15] = x[3];
        ChaChaCore.shuffleState(out);
        // After shuffleState, words 0-3 and 12-15 make up the 256-bit subkey; copying 12-15 into
        // 4-7 lets the first eight words be returned as it.
        out[4] = out[12];
        out[5] = out[13];
        out[6] = out[14];
        out[7] = out[15];
        return Arrays.copyOf(out, 8);
    }

    @Override
    int[] createInitialState(int[] nonce, int counter) {
        // The nonce is counted in 32-bit words, so 24 bytes means 6 words; a 3-word nonce, for
        // example, is rejected and reported as 96-bit.
        if(nonce.length != nonceSizeInBytes()/4){
            throw new IllegalArgumentException(String.format("%s uses %d-bit nonces, but got a %d-bit nonce",
                    "XChaCha20", 192, nonce.length*32));
        }

        int[] subKey = hChaCha20(key, nonce);
        int[] initState = new int[16];
        ChaChaCore.setSigmaAndKey(initState, subKey);
        initState[12] = counter;
        // Word 13 is fixed at zero, and words 14-15 take nonce words 4 and 5, which HChaCha20 did
        // not use.
        initState[13] = 0;
        initState[14] = nonce[4];
        initState[15] = nonce[5];
        return initState;
    }

    @Override
    int nonceSizeInBytes() {
        return 24;
    }
}
