/*
 * Keeps a FlagsBuilder that only applyFlags can change, by reassigning it to whatever withFlags
 * returns for the fixed kind and a flag set built from the call's switches.
 */
package unnamed

import unnamed.FlagSpec.FlagsBuilder

class BuilderFlags(private val kind: Int, builder: FlagsBuilder) {

    var builder: FlagsBuilder = builder
        private set

    fun applyFlags(
        bold: Boolean = false,
        underline: Boolean = false,
        oblique: Boolean = false,
        strikethrough: Boolean = false,
        monospaced: Boolean = false,
        clear: Boolean = false,
        removeOnConflict: Boolean = false,
    ) {
        // Every switch defaults to false, so a call with no arguments still passes an all-false
        // flag set and removeOnConflict false to withFlags.
        builder = builder.withFlags(
            kind,
            FlagFactory.of(
                bold,
                underline,
                oblique,
                strikethrough,
                monospaced,
                clear,
            ),
            removeOnConflict,
        )
    }
}
