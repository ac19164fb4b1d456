package unnamed

/**
 * Only the name differs; key and value descriptors are passed through unchanged.
 */
internal class LinkedHashMapDescriptor(keyDesc: TypeDescriptor, valueDesc: TypeDescriptor) :
    KeyValueDescriptor("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
