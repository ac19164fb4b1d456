/*
 * Builds a MappedObject from a raw Map. Implementations decide how the entries are mapped.
 */
package unnamed;

import java.util.Map;

public interface PostomatCodeFactory {

    MappedObject create(Map map);

}
