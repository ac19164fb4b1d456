/*
 * Returns the first item satisfying SelectionPredicate, throwing when none matches.
 */
package unnamed

internal object FirstMatchSelector : Function1<Iterable<SelectableItem>, SelectableItem> {
    override fun invoke(iterable: Iterable<SelectableItem>): SelectableItem =
        iterable.first(SelectionPredicate)
}
