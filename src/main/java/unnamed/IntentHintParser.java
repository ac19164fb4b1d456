/*
 * Turns an Intent's extras into ZXing decode hints, matching each extra key to a hint name, and
 * returns them in an EnumMap; with no extras or an empty bundle it returns null instead of an
 * empty map.
 */
package unnamed;

import com.google.zxing.DecodeHintType;

import android.content.Intent;
import android.os.BaseBundle;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class IntentHintParser {
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public static Map parseIntentHints(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return null;
        }

        Map result = new EnumMap(DecodeHintType.class);

        for (DecodeHintType hintType : DecodeHintType.values()) {

            // These three hints are never read from extras, even when a key with their name is
            // present.
            if (hintType == DecodeHintType.CHARACTER_SET
                    || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || hintType == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }

            String key = hintType.name();
            if (extras.containsKey(key)) {
                // Hints with a Void value type are flags: their mere presence maps to
                // Boolean.TRUE.
                if (hintType.getValueType().equals(Void.class)) {
                    // Fine, just treat as true
                    result.put(hintType, Boolean.TRUE);
                } else {
                    Object value = extras.get(key);
                    // Other hints are kept only when the extra's value is an instance of the
                    // hint's value type; a mismatched value is dropped.
                    if (hintType.getValueType().isInstance(value)) {
                        result.put(hintType, value);
                    } else {
                        new StringBuilder().append("Ignoring hint ").append(hintType)
                                .append(" because it is not assignable from ").append(value);
                    }
                }
            }
        }

        new StringBuilder().append("Hints from the Intent: ").append(result);

        return result;
    }
}
