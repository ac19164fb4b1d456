package ua.selnezo.data;

import unnamed.VF0;

public class AuthTypeResponse {
    @VF0(value = "BaseAuthEndpoint")
    public String baseAuthEndpoint;
    @VF0(value = "UseOAuth2")
    public boolean useOAuth2;
    /**
     * Boxed Boolean, so it can be null, unlike useOAuth2, which defaults to false.
     */
    @VF0(value = "UserExists")
    public Boolean userExists;

}
