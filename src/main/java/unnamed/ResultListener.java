/*
 * Callback interface through which a ResponseWrapper result is passed to onResponse.
 */
package unnamed;

public interface ResultListener {
    void onResponse(ResponseWrapper result);
}
