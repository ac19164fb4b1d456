/*
 * Static helper returning a new KeyGenParameterSpec builder for an Android Keystore alias and the
 * given purpose bit flags.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

public abstract class KeyGenSpecBuilders {

    public static KeyGenParameterSpec.Builder newBuilder(String keystoreAlias, int purposes) {
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }
}
