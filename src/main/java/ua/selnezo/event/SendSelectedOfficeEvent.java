/*
 * Immutable message carrying one OfficeItem, stored at construction and never reassigned.
 */
package ua.selnezo.event;

import ua.selnezo.items.OfficeItem;

public class SendSelectedOfficeEvent {

    public final OfficeItem office;

    public SendSelectedOfficeEvent(OfficeItem office) {
        this.office = office;
    }
}
