/*
 * A three-valued enum whose constants are captured once as Kotlin EnumEntries and returned as-is
 * by getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DiscriminatorMode> getEntries() {
        return $ENTRIES;
    }
}
