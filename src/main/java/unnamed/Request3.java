/*
 * Request contract: run or cancel it, read the response body and class, or enqueue it with a
 * callback.
 */
package unnamed;

public interface Request3 {

    void execute();

    void cancel();

    DataSource getResponseBody();

    Class getResponseClass();

    interface RequestCallback {
        void onResponse(Object response);

        void onError(Exception error);
    }
    void enqueue(RequestData requestInput, RequestCallback callback);
}
