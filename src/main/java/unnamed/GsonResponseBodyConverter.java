package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.MalformedJsonException;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter implements Dq {
    private final oQ gson;
    private final DV0 adapter;

    GsonResponseBodyConverter(oQ gson, DV0 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public Object readJson(ResponseBody body) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        RZ jsonReader = this.gson.u(body.charStream());
        try {
            Object result = this.adapter.b(jsonReader);
            // After one value is read, the reader must be at END_DOCUMENT; trailing content after
            // that value fails the whole body.
            if (jsonReader.N0() != ZZ.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on success and also when reading or the consumption check throws.
            body.close();
        }
    }

    @Override
    public Object convert(Object value) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        // The value must be a ResponseBody, or the cast throws ClassCastException.
        return readJson((ResponseBody) value);
    }
}
