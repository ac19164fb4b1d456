/*
 * Wraps an element descriptor in a30 and always reports the fixed name kotlin.Array from h().
 */
package unnamed

class ObjectArrayDescriptor(elementDesc: GF0) : a30(elementDesc, null) {
    override fun h(): String = "kotlin.Array"
}
