/*
 * Lists three entry modes: default, create from calculator, and edit.
 */
package unnamed;

public enum EntryMode {
        DEFAULT,
        CREATE_FROM_CALCULATOR,
        EDIT
    }
