package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Reports an integer result for a transport context; the second form adds a boolean flag.
 */
public interface ResultCallback
{
    void notifyResult(final TransportContext p0, final int p1);
    
    void notifyResultWithFlag(final TransportContext p0, final int p1, final boolean p2);
}
