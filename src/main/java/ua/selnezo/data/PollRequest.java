/*
 * Serializable record of the context in which a poll is asked; most values are final and fixed by
 * the constructor, while the document number, bundle and interviewNPS stay mutable.
 */
package ua.selnezo.data;

import java.io.Serializable;

public class PollRequest implements Serializable {

    public final String city;
    public final String customerType;
    /**
     * The constructor does not set this field; it stays null until setNumber is called.
     */
    private String docNumber;
    public final String operatorName;
    public final String serviceType;
    public final String shortAddress;
    public final String wareHouse;
    public String bundle;
    public String interviewNPS;

    public PollRequest(String wareHouse, String shortAddress, String city, String customerType, String serviceType, String operatorName, String interviewNPS) {
        this.wareHouse = wareHouse;
        this.shortAddress = shortAddress;
        this.city = city;
        this.customerType = customerType;
        this.serviceType = serviceType;
        this.operatorName = operatorName;
        this.interviewNPS = interviewNPS;
    }

    public String getDocNumber() {
        return this.docNumber;
    }

    /**
     * Compares against "Doors" ignoring case, with the literal on the left so a null serviceType
     * yields false; the other three checks work the same way with their own literal.
     */
    public boolean isCourierService() {
        return "Doors".equalsIgnoreCase(this.serviceType);
    }

    public boolean isRecipient() {
        return "Recipient".equalsIgnoreCase(this.customerType);
    }

    public boolean isSender() {
        return "Sender".equalsIgnoreCase(this.customerType);
    }

    public boolean isWarehouseService() {
        return "Warehouse".equalsIgnoreCase(this.serviceType);
    }

    public void setNumber(String docNumber) {
        this.docNumber = docNumber;
    }
}
