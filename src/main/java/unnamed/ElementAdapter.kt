/*
 * Casts each input to Collection for iteration and size, with open hooks subclasses can override
 * to change both.
 */
package unnamed

abstract class ElementAdapter(element : ElementSerializer<*>) : SerializerBase(element) {
    public override fun iterator(o: Any): Iterator<*> = (o as Collection<*>).toIterator()
    public override fun size(o: Any) = (o as Collection<*>).sizeOf()
    protected open fun Collection<*>.toIterator(): Iterator<*> = iterator()
    protected open fun Collection<*>.sizeOf(): Int = size
}
