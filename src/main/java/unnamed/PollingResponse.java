/*
 * Reads a JSON object from a Reader and returns the first nextRequestWaitMillis field found,
 * wrapped by create. Other fields are skipped whole, and the JsonReader, and with it the reader,
 * is closed on every exit path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class PollingResponse {
    static PollingResponse create(long nextRequestWaitMillis) {
        return new PollingResponseImpl(nextRequestWaitMillis);
    }

    public abstract long getNextRequestWaitMillis();

    public static PollingResponse parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may be a quoted string or a bare number. A string such as "5000"
                    // goes through Long.parseLong, which throws NumberFormatException on
                    // non-numeric text.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return create(Long.parseLong(jsonReader.nextString()));
                    }
                    return create(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // Reached only when the object closes without the field.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
