/*
 * Source of a Tink keyset, read either as a plain Keyset or as an EncryptedKeyset; both reads may
 * throw IOException.
 */
package unnamed;

import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.Keyset;

import java.io.IOException;

public interface KeysetReader
{
    Keyset read() throws IOException;
    
    EncryptedKeyset readEncrypted() throws IOException;
}
