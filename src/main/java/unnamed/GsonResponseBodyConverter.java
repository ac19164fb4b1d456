/*
 * Converts an HTTP response body to an object with a Gson TypeAdapter, failing with
 * JsonIOException if anything follows the parsed value, and closes the body whether parsing
 * succeeds or throws.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import retrofit2.Converter;

import com.google.gson.JsonIOException;
import com.google.gson.stream.MalformedJsonException;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter implements Converter {
    private final Gson gson;
    private final TypeAdapter adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public Object readJson(ResponseBody body) throws IOException {
        JsonReader jsonReader = this.gson.newJsonReader(body.charStream());
        try {
            Object result = this.adapter.read(jsonReader);
            // Peeking after the read catches trailing content, e.g. a second JSON value after the
            // first.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            body.close();
        }
    }

    @Override
    public Object convert(Object value) throws IOException {
        // The value must be a ResponseBody; any other type throws ClassCastException.
        return readJson((ResponseBody) value);
    }
}
