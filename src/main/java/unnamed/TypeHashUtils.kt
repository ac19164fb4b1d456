package unnamed

object TypeHashUtils {
        fun hashSignature(descriptor: GF0, typeParams: Array<GF0>): Int {
            // include both name and parameters
            val nameHash = descriptor.h().hashCode() * 31 + typeParams.contentHashCode()
            val elements = IF0.a(descriptor)
            // include names of children types
            val namesHash = elements.asSequence().map { it.h() }.fold(1) { acc, name -> acc * 31 + name.hashCode() }
            // include all children types kinds
            val kindsHash = elements.asSequence().map { it.kind }.fold(1) { acc, kind -> acc * 31 + kind.hashCode() }
            // Each part is folded in with multiplier 31, so child order matters. Overflow wraps
            // silently.
            return ((nameHash) * 31 + namesHash) * 31 + kindsHash
        }
    }
