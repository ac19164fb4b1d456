/*
 * Base for a closeable holder of a DProvider resource and its DataTransportImpl metadata, built
 * through a Builder that takes a Context.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

abstract class ResourceHolder implements Closeable
{
    @Override
    public void close() throws IOException {
        // Closing delegates to the resource only; the metadata is not closed here.
        this.getResource().close();
    }
    
    abstract DProvider getResource();
    
    abstract DataTransportImpl getMetadata();
    
    interface Builder
    {
        Builder withContext(final Context context);
        
        ResourceHolder build();
    }
}
