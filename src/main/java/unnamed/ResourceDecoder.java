/*
 * Two-step decoder contract: handles reports whether a source can be decoded with the given
 * options, and decode turns it into a Resource, either step possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder {
    boolean handles(Object handleType, DecodeOptions resourceId) throws IOException;

    Resource decode(Object handle, int resourceId1, int resourceId2, DecodeOptions wrapper) throws IOException;
}
