package ua.selnezo.api;

import unnamed.ApiParameter;
import unnamed.ApiRequest;
import unnamed.ApiResult;

public interface ContentService {

    @ApiRequest("login")
    ApiResult<UserData> getRestLoginFromOAuth();

    @ApiRequest
    ApiResult<UserData> getRestLoginFromOAuthTest(@ApiParameter String token);

    // Parameters for API requests
    String WHERE = "where";
    /**
     * Interface fields are implicitly public static final, so these are shared constants.
     */
    String PAGE = "page";
    String Q = "q";
    String LIMIT = "limit";
}
