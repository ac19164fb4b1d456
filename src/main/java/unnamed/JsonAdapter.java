package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import com.google.gson.JsonElement;

/**
 * Converts between JSON streams and objects. Subclasses supply read and write.
 */
public abstract class JsonAdapter {

    /**
     * Handles JSON null in both directions without calling the wrapped adapter.
     */
    private final class NullSafeTypeAdapter extends JsonAdapter {
        private NullSafeTypeAdapter() {
        }

        @Override
        public Object read(JsonReader3 jsonReader3) throws MalformedJsonException, MalformedURLException, UnknownHostException {
            if (jsonReader3.peek() != JsonToken2.NULL) {
                return JsonAdapter.this.read(jsonReader3);
            }
            // Consumes the null token so the reader moves past it.
            jsonReader3.nextNull();
            return null;
        }

        @Override
        public void write(l00 jsonWriter, Object obj) throws IOException {
            if (obj == null) {
                jsonWriter.Q();
            } else {
                JsonAdapter.this.write(jsonWriter, obj);
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("NullSafeTypeAdapter[");
            sb.append(JsonAdapter.this);
            sb.append("]");
            return sb.toString();
        }
    }

    public abstract Object read(JsonReader3 jsonReader3) throws MalformedJsonException, MalformedURLException, UnknownHostException;

    public abstract void write(l00 jsonWriter, Object obj) throws IOException;

    public final JsonAdapter nullSafe() {
        // Avoids wrapping an adapter that is already null-safe a second time.
        return this instanceof NullSafeTypeAdapter ? this : new NullSafeTypeAdapter();
    }

    /**
     * Writes into an in-memory tree; any IOException is rethrown unchecked as JsonIOException.
     */
    public final JsonElement toJson(Object obj) {
        try {
            JsonBuffer jsonBuffer = new JsonBuffer();
            write(jsonBuffer, obj);
            return jsonBuffer.getResult();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
