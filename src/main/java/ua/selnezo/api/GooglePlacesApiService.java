package ua.selnezo.api;

import unnamed.ApiCall;
import unnamed.ApiEndpoint;
import unnamed.FormField;

interface GooglePlacesApiService {

    /**
     * All four values are declared as String, so the caller must format location and radius as
     * text before calling.
     */
    @ApiEndpoint("json")
    ApiCall<PlacesResponse> getPlaces(@FormField("location") String location,
                                      @FormField("radius") String radius,
                                      @FormField("key") String apiKey,
                                      @FormField("language") String lang);

}
