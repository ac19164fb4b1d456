/*
 * Creates ApiRequest objects for a URL and response class, optionally signed with request
 * parameters, each reporting to a listener.
 */
package unnamed;

public interface RequestFactory {

    ApiRequest createRequest(String requestUrl, Class aClass, ResponseListener sResponseResultsListener);

    ApiRequest createSignedRequest(String requestUrl, Class aClass, RequestParams params, ResponseListener sResponseResultsListener);

}
