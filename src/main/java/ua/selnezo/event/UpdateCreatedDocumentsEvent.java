/*
 * Message with no fields or behavior; only its type carries meaning.
 */
package ua.selnezo.event;

public class UpdateCreatedDocumentsEvent {
    public UpdateCreatedDocumentsEvent() {}
}
