/*
 * Immutable message holding one raw Class value fixed at construction.
 */
package ua.selnezo.event;

public class SyncMainDataFinishedEvent {
    public final Class modelClass;
    public SyncMainDataFinishedEvent(Class modelClass) {
        this. modelClass = modelClass;
    }
}
