/*
 * Carries the status and error message of an autocomplete reply; the reply counts as successful
 * only when the status is exactly "OK".
 */
package ua.selnezo.api.auto_complete.responses;

public class BaseResponse {

    private String status;
    private String error_message;

    public String getStatus() {
        return status;
    }

    public boolean isFailure() {
        return !isSucceeded();
    }

    public boolean isSucceeded() {
        return status.equals("OK");
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "mStatus='" + status + '\'' +
                ", mErrorMessage='" + error_message + '\'' +
                '}';
    }
}
