/*
 * Turns Retrofit callbacks into two abstract hooks, onSuccess with an APIResponse and onFailure
 * with an APIError, and converts server error codes into readable text. onResponse records the
 * clock offset from the server's Date header and stores the body in apiResponse. It then either
 * passes that body to onSuccess, even when its success flag is false, or parses the error body and
 * reports a failure. getErrorMessage() reads apiResponse and caches the text and a
 * registration-error flag in fields that the string-based onFailure overloads and
 * getErrorMessage(Throwable) read later, so it only yields server text after apiResponse is set.
 * The static overloads map codes to messages through two parallel resource string arrays.
 */
package ua.selnezo.api;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.Settlement;

import unnamed.GsonUtils;
import unnamed.Logger3;
import unnamed.ResourceStrings;
import unnamed.ToastHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback class for API calls.
 *
 * @param <T> the response class
 */
public abstract class APICallback<T> implements Callback<T> {

    /**
     * The successful response.
     *
     * @param response the response.
     */
    public abstract void onSuccess(APIResponse response);

    /**
     * The failure callback with an {@link APIError}.
     *
     * @param apiError error model.
     */
    public abstract void onFailure(APIError apiError);

    /**
     * Locale.US lets the English day and month names in HTTP Date headers parse whatever the
     * device locale is; the field is static, so every instance shares it.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.US);
    /**
     * Set by getErrorMessage() when either of two fixed error codes is present, and passed into
     * APIError by the string-based failure overloads.
     */
    private boolean mRegistrationError;
    /**
     * Last coded error text. Only getErrorMessage() assigns it, and getErrorMessage(Throwable)
     * returns it in preference to the exception's message.
     */
    private String mErrorMessage;

    /**
     * When null, failures from the Retrofit callbacks are labelled with the request URL instead.
     */
    String calledApiMethodName;
    /**
     * Holds the successful body or the parsed error body; getErrorMessage() and getSettlements()
     * read it.
     */
    protected APIResponse apiResponse;

    /**
     * The failure callback with the failure request.
     *
     * @param calledApiMethodName the API method that was called when onFailure was called.
     */
    public void onFailure(String calledApiMethodName) {
        Logger3.debug("called from: " + Logger3.getCallerInfo());

        // Re-reads apiResponse, refreshing mErrorMessage and mRegistrationError before they are
        // passed on below.
        String errorMessage = getErrorMessage();

        if (TextUtils.isEmpty(errorMessage)) {
            onFailure(new APIError(calledApiMethodName, ResourceStrings.getString(2131890657)));
        } else {
            // A non-empty result is only returned after being stored in mErrorMessage, so the last
            // flag is always true in this branch.
            onFailure(new APIError(calledApiMethodName, errorMessage,
                    mRegistrationError, !TextUtils.isEmpty(mErrorMessage)));
        }
    }

    /**
     * The failure callback with the failure response and an {@link APIError}.
     *
     * @param calledApiMethodName the API method that was called when onFailure was called.
     * @param t                   error of the request.
     */
    public void onFailure(String calledApiMethodName, Exception t) {
        Logger3.debug("called from: " + Logger3.getCallerInfo());

        String errorMessage = getErrorMessage();

        if (TextUtils.isEmpty(errorMessage)) {
            // Falls back to the exception's own message, where the one-argument overload uses a
            // fixed resource string; t must be non-null here.
            onFailure(new APIError(calledApiMethodName, t.getMessage()));
        } else {
            onFailure(new APIError(calledApiMethodName, errorMessage,
                    mRegistrationError, !TextUtils.isEmpty(mErrorMessage)));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Logger3.debug("called from: " + Logger3.getCallerInfo());

        try {
            // Stores server time minus device time in milliseconds, so a header 3000 ms ahead of
            // the device clock gives 3000. A missing or unparsable header lands in the catch and
            // leaves the previous value.
            NovaPoshtaApp.startTime = dateFormat.parse(response.headers().get("Date")).getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            //ignored if the header is absent or unparsable
        }

        // Only an APIResponse body takes this path; a body of any other type is handled like an
        // error response.
        if (response.body() != null && response.body() instanceof APIResponse) {
            apiResponse = (APIResponse) response.body();

            // An unsuccessful body still goes to onSuccess; this call fills mErrorMessage and
            // mRegistrationError for the subclass to read.
            if (!apiResponse.success) {
                getErrorMessage(); //parse errors
            }

            onSuccess(apiResponse);
        } else {
            //try to parse error in other way
            try {
                // errorBody() is null for a successful response and may not be JSON; either
                // failure is caught and printed, and apiResponse keeps its earlier value.
                apiResponse = GsonUtils.apiGson.fromJson(response.errorBody().string(), APIResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fallback order: coded message, then response.message(), then fixed text.
            String errorMessage = getErrorMessage();

            //or get system error message
            if (TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(response.message())) {
                errorMessage = response.message();
            }

            //if parsing failed so error is empty;
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "Invalid response format";
            }

            // For example, a 404 with an unparsable body and message "Not Found" reports "Not
            // Found" with code 404, together with whatever apiResponse holds, possibly null.
            onFailure(new APIError(calledApiMethodName != null ? calledApiMethodName : String.valueOf(call.request().url()),
                    errorMessage, response.code(), apiResponse));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger3.debug("called from: " + Logger3.getCallerInfo() + " error: " + t);

        // Uses the cached server text if an earlier response was parsed; otherwise the exception
        // message is read as error codes.
        String errorMessage = getErrorMessage(t);

        onFailure(new APIError(calledApiMethodName != null ? calledApiMethodName : String.valueOf(call.request().url()),
                errorMessage));
    }

    //get settlements of APIResult
    protected ArrayList<Settlement> getSettlements() {
        // Takes "settlements" from the first info element, which must be a JSON object. Returns
        // null when apiResponse or info is missing, info is empty, or the field is absent.
        if (apiResponse != null) {
            JsonArray info = apiResponse.info;
            if (info != null && info.size() > 0) {
                JsonElement settlements = ((JsonObject) info.get(0)).get("settlements");
                if (settlements != null) {
                    JsonArray settlementsArray = settlements.getAsJsonArray();
                    if (settlementsArray != null) {
                        return GsonUtils.fromJsonElement(settlementsArray, new TypeToken<ArrayList<Settlement>>() {
                        }.getType());
                    }
                }
            }
        }
        return null;
    }

    //parse errors codes and convert them to text
    public static String getErrorMessage(String[] oErrors) {
        Logger3.debug("called from: " + Logger3.getCallerInfo());

        StringBuilder errorsList = new StringBuilder("");
        boolean needDelimiter = false;

        String[] codes = ResourceStrings.getStringArray(2130903040);
        String[] messages = ResourceStrings.getStringArray(2130903041);

        // Each code, with whitespace removed, is compared to every whitespace-stripped entry of
        // the first array, and a match appends the message at the same index of the second array.
        // With codes {A,B} and messages {mA,mB}, input {" B","C"} gives "mB"; unmatched codes are
        // dropped, and empty input gives "".
        for (String oError : oErrors) {
            String code = oError.replaceAll("\\s", "");
            for (int j = 0; j < codes.length; ++j) {
                if (code.equals(codes[j].replaceAll("\\s", ""))) {
                    if (needDelimiter) {
                        errorsList.append("\n");
                    } else {
                        needDelimiter = true;
                    }
                    errorsList.append(messages[j]);
                }
            }
        }
        return errorsList.toString().trim();
    }

    //parse errors codes and convert them to text
    public static String getErrorMessage(String error) {
        Logger3.debug("called from: " + Logger3.getCallerInfo() + " error: " + error);

        // Null or empty input gives "" without touching the resource arrays.
        if (TextUtils.isEmpty(error)) return "";

        if(error.contains(",")) {
            // A comma list such as "A,B" goes through the array overload and gives "mA\nmB" when
            // both codes are known.
            return getErrorMessage(error.split(","));
        } else {
            boolean needDelimiter = false;
            StringBuilder errorsList = new StringBuilder("");

            String[] codes = ResourceStrings.getStringArray(2130903040);
            String[] messages = ResourceStrings.getStringArray(2130903041);

            // A single code is matched the same way as in the array overload; a code listed twice
            // in the array would produce two lines.
            String oError = error.replaceAll("\\s", "");
            for (int j = 0; j < codes.length; ++j) {
                if (oError.equals(codes[j].replaceAll("\\s", ""))) {
                    if (needDelimiter) {
                        errorsList.append("\n");
                    } else {
                        needDelimiter = true;
                    }
                    errorsList.append(messages[j]);
                }
            }
            return errorsList.toString().trim();
        }
    }

    public String getErrorMessage() {
        Logger3.debug("called from: " + Logger3.getCallerInfo() + " mErrorMessage: " + mErrorMessage);

        if (apiResponse != null && apiResponse.hasErrors()) {
            //external error make toast
            ArrayList<String> errors = new ArrayList<>(Arrays.asList(apiResponse.getErrors()));
            // An exact "External Service failure" entry shows the coded text as a toast and
            // returns "". Callers then use their own fallback, and both cached fields keep their
            // earlier values.
            if (errors.contains("External Service failure")) {
                ToastHelper.showToastText(apiResponse.getErrorMessageByCode());
                return "";
            }
            mRegistrationError = apiResponse.hasErrorCode("20000101004")
                    || apiResponse.hasErrorCode("20000100566");
            // The assignment caches the text that getErrorMessage(Throwable) and the string-based
            // failure overloads rely on.
            return mErrorMessage = apiResponse.getErrorMessageByCode();
        } else {
            return "";
        }
    }

    public String getErrorMessage(Throwable t) {
        Logger3.debug("called from: " + Logger3.getCallerInfo());

        // mErrorMessage is assigned only in getErrorMessage(), so this returns server text only
        // after a response on this callback was parsed.
        if (!TextUtils.isEmpty(mErrorMessage)) {
            return mErrorMessage;
        }

        return getErrorMessageFromError(t);
    }

    //parse errors codes and convert them to text
    private static String getErrorMessageFromError(Throwable t) {
        Logger3.debug("called from: " + Logger3.getCallerInfo());

        if (t == null) return "";

        String error = t.getMessage();

        if (!TextUtils.isEmpty(error)) {
            // Strips brackets and whitespace, so a message "[A, B]" becomes "A,B" and goes through
            // the comma path; a message with no known code yields "".
            error = error.replaceAll("[\\[\\]\\s]", "");
            return getErrorMessage(error);
        }

        return "";
    }
}
