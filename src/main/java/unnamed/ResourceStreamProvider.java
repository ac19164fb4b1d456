/*
 * Loads phone-number metadata as a classpath resource relative to this class, logging a warning
 * and returning null when the path is not found.
 */
package unnamed;

import com.google.i18n.phonenumbers.MetadataLoader;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceStreamProvider implements MetadataLoader {

    private static final Logger LOGGER = Logger.getLogger(ResourceStreamProvider.class.getName());

    @Override
    public InputStream loadMetadata(String resourcePath) {
        // A path without a leading slash resolves inside this class's package.
        final InputStream inputStream =
                ResourceStreamProvider.class.getResourceAsStream(resourcePath);

        if (inputStream == null) {
            LOGGER.log(Level.WARNING, String.format("File %s not found", resourcePath));
        }

        return inputStream;
    }
}
