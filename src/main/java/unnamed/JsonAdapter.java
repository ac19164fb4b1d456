package unnamed;

import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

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
        public Object read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() != JsonToken.NULL) {
                return JsonAdapter.this.read(jsonReader);
            }
            // Consumes the null token so the reader moves past it.
            jsonReader.nextNull();
            return null;
        }

        @Override
        public void write(JsonWriter jsonWriter, Object value) throws IOException {
            if (value == null) {
                jsonWriter.nullValue();
            } else {
                JsonAdapter.this.write(jsonWriter, value);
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

    public abstract Object read(JsonReader jsonReader) throws IOException;

    public abstract void write(JsonWriter jsonWriter, Object value) throws IOException;

    public final JsonAdapter nullSafe() {
        // Avoids wrapping an adapter that is already null-safe a second time.
        return this instanceof NullSafeTypeAdapter ? this : new NullSafeTypeAdapter();
    }

    /**
     * Writes into an in-memory tree; any IOException is rethrown unchecked as JsonIOException.
     */
    public final JsonElement toJson(Object value) {
        try {
            JsonTreeWriter jsonBuffer = new JsonTreeWriter();
            write(jsonBuffer, value);
            return jsonBuffer.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
