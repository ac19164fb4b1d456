/*
 * Gson fills these public fields from a JSON reply whose keys match the SerializedName values.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

public class AuthTypeResponse {
    @SerializedName(value = "BaseAuthEndpoint")
    public String baseAuthEndpoint;
    @SerializedName(value = "UseOAuth2")
    public boolean useOAuth2;
    /**
     * Boxed Boolean stays null when the key is absent, while primitive useOAuth2 then stays false.
     */
    @SerializedName(value = "UserExists")
    public Boolean userExists;

}
