/*
 * Combines a serial descriptor's name, its type-parameter descriptors, and the serial names and
 * kinds of its element descriptors into one Int, using a multiply-by-31 scheme.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

object TypeHashUtils {
        fun hashSignature(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
            // include both name and parameters
            val nameHash = descriptor.serialName.hashCode() * 31 + typeParams.contentHashCode()
            val elements = descriptor.elementDescriptors
            // include names of children types
            val namesHash = elements.asSequence().map { it.serialName }.fold(1) { acc, name -> acc * 31 + name.hashCode() }
            // include all children types kinds
            val kindsHash = elements.asSequence().map { it.kind }.fold(1) { acc, kind -> acc * 31 + kind.hashCode() }
            // Int arithmetic wraps on overflow, and different descriptors can still produce the
            // same value.
            return ((nameHash) * 31 + namesHash) * 31 + kindsHash
        }
    }
