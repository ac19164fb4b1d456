/*
 * Carries a register number string; the constructor always replaces the empty-string default with
 * its argument.
 */
package ua.selnezo.event;

public class RegisterSmsEvent {

    private String registerNumber = "";

    public RegisterSmsEvent(String number) {
        this.registerNumber = number;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }
}
