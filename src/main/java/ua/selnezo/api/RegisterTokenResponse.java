/*
 * Reply body with a single success flag, which toString prints as {success=true} or
 * {success=false}.
 */
package ua.selnezo.api;

public class RegisterTokenResponse {
    public boolean success;

    @Override
    public String toString() {
        return "{" +
                "success=" + success +
                '}';
    }
}
