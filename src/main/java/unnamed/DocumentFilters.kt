package unnamed

fun selectActive(): Function1<Iterable<SelectableItem>, SelectableItem> =
    firstSelector()
        .filtered { it.isActive }

/**
 * Tries the inactive selector first, with the active one passed to orElse as the alternative.
 */
fun selectActiveFirst(): Function1<Iterable<SelectableItem>, SelectableItem> =
    selectInactive() orElse selectActive()

fun selectInactive(): Function1<Iterable<SelectableItem>, SelectableItem> =
    firstSelector()
        .filtered { !it.isActive }

private fun firstSelector(): Function1<Iterable<SelectableItem>, SelectableItem> =
    FirstMatchSelector
