package unnamed

fun selectActive(): Function1<Iterable<SelectableItem>, SelectableItem> =
    firstSelector()
        .filtered { it.isActive }

/**
 * Tries the active selector first, with the inactive one passed to orElse as the alternative.
 */
fun selectActiveFirst(): Function1<Iterable<SelectableItem>, SelectableItem> =
    selectActive() orElse selectInactive()

fun selectInactive(): Function1<Iterable<SelectableItem>, SelectableItem> =
    firstSelector()
        .filtered { !it.isActive }

private fun firstSelector(): Function1<Iterable<SelectableItem>, SelectableItem> =
    FirstMatchSelector
