/*
 * Abstract RequestPerformer whose subclasses run a request with extra headers and return an
 * HttpResult, or throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class BaseRequestStack implements RequestPerformer {

    public abstract HttpResult performRequest(com.android.volley.e request,
                                              Map additionalHeaders) throws IOException;

}
