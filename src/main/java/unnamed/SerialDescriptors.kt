/*
 * Resolves descriptors to their concrete form and picks a write mode from them.
 */
package unnamed

internal fun SerialDescriptor.resolveDescriptor(module: SerialModule): SerialDescriptor {
    // A contextual descriptor is swapped for the one the module registers, and that result is
    // resolved again. If nothing is registered, the descriptor itself is returned.
    return if (this.kind == SerialKind.CONTEXTUAL) {
        DescriptorLookup.lookup(module, this)?.let { it.resolveDescriptor(module) } ?: this
    } else {
        // An inline descriptor is resolved through its single element, so an inline wrapper around
        // a contextual type ends at the registered descriptor.
        if (this.isInline) this.getElementDescriptor(0).resolveDescriptor(module) else this
    }
}

/**
 * Polymorphic kinds, lists and maps get their own modes, and all other kinds are written as
 * objects.
 */
internal fun TextSerializationFormat.selectWriteMode(desc: SerialDescriptor): ParserMode {
    return when (desc.kind) {
        is PolymorphicKind -> ParserMode.POLY_OBJ
        StructureKind.LIST -> ParserMode.LIST
        StructureKind.MAP -> {
            // A map is written in MAP mode only when its resolved key is primitive or an enum.
            // Structured keys need allowStructuredMapKeys, which gives LIST mode; without it, an
            // exception is thrown.
            val keyDesc = desc.getElementDescriptor(0).resolveDescriptor(serializersModule)
            when (keyDesc.kind) {
                is PrimitiveKind, SerialKind.ENUM -> ParserMode.MAP
                else -> {
                    if (configuration.allowStructuredMapKeys) ParserMode.LIST
                    else throw DescriptorException.create(keyDesc)
                }
            }
        }
        else -> ParserMode.OBJ
    }
}
