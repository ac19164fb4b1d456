/*
 * Carries a login number string; the constructor always overwrites the empty-string default, even
 * with null.
 */
package ua.selnezo.event;

public class LoginSmsEvent {
    private String loginNumber = "";

    public LoginSmsEvent(String loginNumber) {
        this.loginNumber = loginNumber;
    }

    public String getLoginNumber() {
        return loginNumber;
    }
}
