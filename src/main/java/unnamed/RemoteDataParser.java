package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.util.FileInputStreamWithReset;

/**
 * Stores large API responses through a file: the "data" array of a response stream is copied to a
 * file in the cache directory (one file per model class), and the file is then imported into Realm
 * by DBHelper.checkAndUpdate and deleted.
 */
public abstract class RemoteDataParser {

    /**
     * Returns the file holding the response's "data" array, or null when the stream is null or
     * can't be read. The stream is closed in every case.
     */
    public static File parseStream(InputStream stream, Class<?> modelClass) {
        if (stream == null) {
            Logger3.error("parseStream() stream is null for: " + modelClass.getSimpleName());
            return null;
        }
        File file = new File(NovaPoshtaApp.getAppContext().getCacheDir(), modelClass.getSimpleName());
        boolean ok = !file.exists() || file.delete();
        if (ok) {
            JsonReader reader = new JsonReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            reader.setLenient(true);
            try {
                writeDataArray(reader, modelClass, file);
            } catch (Exception | StackOverflowError e) {
                ErrorLogger.logException(e);
                ok = false;
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger3.logException(e);
                }
            }
        }
        try {
            stream.close();
        } catch (IOException e) {
            Logger3.logException(e);
        }
        if (ok && file.canRead()) {
            return file;
        }
        ErrorLogger.logError("parseStream() failed for: " + modelClass.getSimpleName());
        if (!file.delete()) {
            file.deleteOnExit();
        }
        return null;
    }

    public static File parseResponse(InputStream stream, Class<?> modelClass) {
        return parseStream(stream, modelClass);
    }

    public static File requestToFile(InputStream stream, Class<?> modelClass) {
        return parseStream(stream, modelClass);
    }

    /**
     * Imports the request's file into Realm and deletes the file. True when the file held data
     * and the import ran through. Status documents stored here are the user's own, never attached
     * ones (as the legacy twin stores its main portion), so for them the request's flag is not
     * handed on: checkAndUpdate would store them as attached.
     */
    public static boolean parseRequest(WarehouseParseRequest request) {
        File file = request.file;
        boolean result = false;
        if (file != null && file.canRead() && file.length() > 0) {
            try (InputStream input = new FileInputStreamWithReset(file)) {
                result = DBHelper.checkAndUpdate(input, request.modelClass, request.existingRefs,
                        request.isAttachedTTN && request.modelClass != StatusDocuments.class,
                        request.creditDocs, false, request.filter);
            } catch (IOException e) {
                ErrorLogger.logException(e);
            }
            if (!result) {
                ErrorLogger.logError("Storing failed for: " + request.modelClass.getSimpleName() + " file: " + file);
            }
        } else {
            ErrorLogger.logError("File is not readable or empty: " + file);
        }
        if (file != null && !file.delete()) {
            file.deleteOnExit();
        }
        return result;
    }

    public static boolean parse(WarehouseParseRequest request) {
        return parseRequest(request);
    }

    public static boolean parseAndStore(WarehouseParseRequest request) {
        return parseRequest(request);
    }

    public static boolean execute(WarehouseParseRequest request) {
        return parseRequest(request);
    }

    /**
     * Walks the response token by token and copies the items of the array under "data" into the
     * file as a JSON array, each item read as modelClass and written back.
     */
    private static void writeDataArray(JsonReader reader, Class<?> modelClass, File file) throws IOException {
        String name = null;
        while (reader.hasNext() || reader.peek() != JsonToken.END_DOCUMENT) {
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    if ("data".equals(name)) {
                        reader.beginArray();
                        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                            writer.write("[");
                            boolean first = true;
                            while (reader.hasNext()) {
                                Object item = JsonParser.apiGson.fromJson(reader, modelClass);
                                if (!first) {
                                    writer.write(",");
                                }
                                writer.write(JsonParser.apiGson.toJson(item));
                                first = false;
                            }
                            writer.write("]");
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                    break;
                case END_ARRAY:
                    reader.endArray();
                    break;
                case BEGIN_OBJECT:
                    reader.beginObject();
                    break;
                case END_OBJECT:
                    reader.endObject();
                    break;
                case NAME:
                    name = reader.nextName();
                    break;
                case END_DOCUMENT:
                    return;
                default:
                    reader.skipValue();
                    break;
            }
        }
    }
}
