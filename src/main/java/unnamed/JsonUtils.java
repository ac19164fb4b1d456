/*
 * Appends a map of string values to a builder as a JSON object, in the map's iteration order,
 * writing null values as the literal null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public abstract class JsonUtils {
    public static void appendJsonMap(StringBuilder builder, HashMap map) {
        Set<String> keys = map.keySet();
        builder.append("{");
        boolean first = true;
        for (String key : keys) {
            String value = (String) map.get(key);
            // The first pair gets no leading comma, and an empty map yields {}.
            if (!first) {
                builder.append(",");
            } else {
                first = false;
            }
            // For example, a map holding a=1 and b=null produces {"a":"1","b":null}.
            builder.append("\"");
            builder.append(key);
            builder.append("\":");
            if (value == null) {
                builder.append("null");
            } else {
                builder.append("\"");
                builder.append(value);
                builder.append("\"");
            }
        }
        builder.append("}");
    }
}
