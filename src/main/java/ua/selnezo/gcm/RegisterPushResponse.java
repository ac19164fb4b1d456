/*
 * Holds the success flag, errors, info, warnings and data array returned for a group push
 * confirmation request.
 */
package ua.selnezo.gcm;

public class RegisterPushResponse {
    public boolean success;
    public String errors;
    public String[] info;
    public String[] warnings;

    public Data[] data;

    public Data[] getResponse() {
        return data;
    }

    public void setResponse(Data[] response) {
        this.data = response;
    }

    public class Data {
    }

}
