package ua.selnezo.api;

import unnamed.ApiBody;
import unnamed.JsonParams;
import unnamed.ApiCall;
import unnamed.ApiEndpoint;

public interface VoteService {

    String VOTE_API_URL_ROOT = "./";

    /**
     * getCohort sends params as the body to the service root path.
     */
    @ApiEndpoint(VOTE_API_URL_ROOT)
    ApiCall<VoteResponse> getCohort(@ApiBody JsonParams params);
}
