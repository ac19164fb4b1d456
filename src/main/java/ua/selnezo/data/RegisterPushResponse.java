/*
 * Gson envelope for a server reply: a success flag, errors and warnings in several forms, and a
 * data array whose element type declares no fields. @Keep stops code shrinking from removing or
 * renaming these fields.
 */
package ua.selnezo.data;

import androidx.annotation.Keep;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;


public class RegisterPushResponse {

    @Keep
    public JsonArray info;

    @Keep
    private String[] errors;

    @Keep
    private String[] errorCodes;

    @Keep
    private String[] translatedErrors;

    @Keep
    public Data[] data;

    @Keep
    public boolean success;

    @Keep
    public JsonElement warnings;

    @Keep
    public JsonArray warningCodes;

    public class Data {

    }

    public RegisterPushResponse.Data[] getResponse() {
        return this.data;
    }

    public void setResponse(RegisterPushResponse.Data[] data) {
        this.data = data;
    }
}
