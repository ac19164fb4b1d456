/*
 * Adapts LinkedHashSet as the mutable builder that Bl fills for a Set<Element>: f makes an empty
 * set, s adds each value, g gives its size and q returns it as the finished set.
 */
package unnamed

class F20<Element>(
    eSerializer: o00<Element>
) : Bl<Element, Set<Element>, LinkedHashSet<Element>>(eSerializer) {

    private val b: GF0 = E20(eSerializer.a())

    override fun a(): GF0 = b
    override fun LinkedHashSet<Element>.q(): Set<Element> = this
    override fun LinkedHashSet<Element>.g(): Int = size

    // A LinkedHashSet needs no capacity preparation
    override fun LinkedHashSet<Element>.h(size: Int) {}
    override fun Set<Element>.p(): LinkedHashSet<Element> =
        this as? LinkedHashSet<Element> ?: LinkedHashSet(this)
    /**
     * The index is ignored, and add drops a duplicate, so the set can end up smaller than the
     * number of s calls.
     */
    override fun LinkedHashSet<Element>.s(index: Int, value: Element) {
        add(value)
    }

    override fun f(): LinkedHashSet<Element> = LinkedHashSet()
}
