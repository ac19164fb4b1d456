/*
 * Gson adapter that reads and writes java.sql.Date as text in the MMM d, yyyy pattern, passing
 * JSON null through as null. FACTORY supplies it only when Gson asks for that exact type.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

final class SqlDateTypeAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken type) {
            // Returning null for any other type lets Gson try its other factories.
            return type.getRawType() == Date.class ? new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so every use below happens inside synchronized(this).
     * It uses the default locale and time zone.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override
    public Date read(JsonReader jsonReader3) throws IOException {
        if (jsonReader3.peek() == JsonToken.NULL) {
            jsonReader3.nextNull();
            return null;
        }
        String date = jsonReader3.nextString();
        synchronized (this) {
            // The zone is saved here so that any time zone change made during parsing is undone in
            // finally before the next use.
            TimeZone timeZone = dateFormat.getTimeZone();
            try {
                return new Date(dateFormat.parse(date).getTime());
            } catch (ParseException e) {
                // A failure reports both the input text and the reader's JSON path.
                throw new JsonSyntaxException("Failed parsing '" + date + "' as SQL Date; at path " + jsonReader3.getPath(), e);
        } finally {
                dateFormat.setTimeZone(timeZone);
            }
        }
    }

    @Override
    public void write(JsonWriter writer, Object object) throws IOException {
        writeDate(writer, (Date) object);
    }

    public void writeDate(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateString;
        synchronized (this) {
            dateString = dateFormat.format(value);
        }
        out.value(dateString);
    }
}
