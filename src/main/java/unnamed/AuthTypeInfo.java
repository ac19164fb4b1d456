package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * How a phone number signs in: whether an OAuth account exists for it, the prompt to pass to the
 * OAuth login and the OAuth server's base URL.
 */
public class AuthTypeInfo {

    @SerializedName(value = "exists", alternate = {"Exists"})
    public boolean exists;

    @SerializedName(value = "promptAuth", alternate = {"PromptAuth"})
    public Boolean promptAuth;

    @SerializedName(value = "baseUrl", alternate = {"BaseUrl"})
    public String baseUrl;
}
