/*
 * Receives result notifications for a transport context as an int code, optionally with an extra
 * boolean flag.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

public interface ResultCallback
{
    void notifyResult(final TransportContext transportContext, final int result);
    
    void notifyResultWithFlag(final TransportContext transportContext, final int result, final boolean flag);
}
