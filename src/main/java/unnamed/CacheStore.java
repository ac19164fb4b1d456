/*
 * Declares cache lookups by route, resource path, sequence range and sorted block set, plus header
 * storage and a limit setter.
 */
package unnamed;

import java.util.Map;
import java.util.SortedSet;

public interface CacheStore {
    RouteSpec getRecord(Route query);

    Map getBlockGroup(ResourcePath name, int maxClusterSize);

    Map getRange(String injectee, int nameMinSequence, int nameMaxSequence);

    Map getAllBlocks(SortedSet injectors);

    void putHeaders(int requestId, Map values);

    void setLimit(int limit);

}
