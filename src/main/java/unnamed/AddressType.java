package unnamed;

/**
 * Whose address an input screen edits: the plain profile address, or the sender's or recipient's
 * of the document being created (passed in extras as "SenderReceiverMode").
 */
public enum AddressType {
    DEFAULT,
    SENDER,
    RECEIVER
}
