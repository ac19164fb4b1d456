package ua.selnezo.api.auto_complete.service;

import java.util.Map;

import ua.selnezo.api.auto_complete.responses.PredictionResponse;

import unnamed.ApiCall;
import unnamed.ApiGet;
import unnamed.EncodedFlag;

public interface ApiService {
    /**
     * The params map supplies every query value for this request.
     */
    @ApiGet("place/autocomplete/json")
    ApiCall<PredictionResponse> getPredictions(@EncodedFlag Map<String, String> params);
}
