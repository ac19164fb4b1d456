/*
 * Immutable message whose int type encodes the change. The factories map added to 0, read to 1 and
 * deleted to 2, and isAdded tests for 0, so getWasAdded().isAdded() is true and
 * getWasRead().isAdded() is false.
 */
package ua.selnezo.event;

public class UpdateMessagesCountEvent {

    public final int type;

    private UpdateMessagesCountEvent() {
        type = 0;
    }

    public UpdateMessagesCountEvent(int type) {
        this.type = type;
    }

    public static UpdateMessagesCountEvent getWasRead() {
        return new UpdateMessagesCountEvent(1);
    }

    public static UpdateMessagesCountEvent getWasAdded() {
        return new UpdateMessagesCountEvent(0);
    }

    public static UpdateMessagesCountEvent getWasDeleted() {
        return new UpdateMessagesCountEvent(2);
    }

    public boolean isAdded() {
        return type == 0;
    }
}
