/*
 * Sends an optional JSON object as the request body through Volley and turns the reply bytes into
 * a JSONObject. The bytes are decoded with the charset from the response headers, or UTF-8 when
 * none is given, and the result carries cache metadata parsed from those headers.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonRequest extends JsonRequest {
    public BaseJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        // A null JSON object is passed on as a null body string rather than the text "null".
        super(method, url, jsonRequest != null ? jsonRequest.toString() : null, listener, errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject json = new JSONObject(jsonString);
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException exception) {
            return Response.error(new ParseError(exception));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
