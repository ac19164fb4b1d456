/*
 * Describes a list-like serial structure whose elements use the given descriptor, reporting the
 * name kotlin.collections.ArrayList.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ListLikeDescriptor

internal class ArrayListSerializer(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
