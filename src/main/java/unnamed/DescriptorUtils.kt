/*
 * Reads a descriptor's element names from a shared name cache.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.getElementNames(): Set<String> = SerialNameCache.namesOf(this)
