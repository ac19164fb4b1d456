/*
 * Holds registered Tink KmsClient instances. getClient returns the first one, in list order, whose
 * doesSupport accepts the key URI, and throws GeneralSecurityException if none does. The
 * copy-on-write list iterates over a snapshot.
 */
package unnamed;

import com.google.crypto.tink.KmsClient;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry
{
    private static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static KmsClient getClient(String keyUri) throws GeneralSecurityException
    {
        Iterator it = clients.iterator();
        while (it.hasNext())
        {
            KmsClient client = (KmsClient) it.next();
            if (client.doesSupport(keyUri))
            {
                return client;
            }
        }
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }
}
