/*
 * Message carrying one int status code, set by the only constructor and exposed through a getter.
 */
package ua.selnezo.event;

public class UpdateListAfterFinishEvent {
    int payedStatusCode;

    public int getPayedStatusCode() {
        return payedStatusCode;
    }

    public UpdateListAfterFinishEvent(int payedStatusCode) {
        this.payedStatusCode = payedStatusCode;
    }
}
