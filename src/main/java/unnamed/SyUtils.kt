/*
 * Reads a TextSerializationFormat's moduleRegistry through the extension property root.
 */
package unnamed

val TextSerializationFormat.root: DescriptorValueCache
    get() = moduleRegistry
