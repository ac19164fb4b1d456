/*
 * Carries a document number that is fixed at construction and a public callDetailedInfo flag. The
 * flag stays false unless setCallDetailedInfo is called after creation.
 */
package ua.selnezo.event;

public class OnAddSingleDocumentEvent {


    private final String documentNumber;
    public  boolean callDetailedInfo;

    public OnAddSingleDocumentEvent(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setCallDetailedInfo(boolean callDetailedInfo){
        this.callDetailedInfo = callDetailedInfo;
    }
}
