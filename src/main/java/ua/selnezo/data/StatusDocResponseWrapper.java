/*
 * Carries one status documents result, held either as a parsed JSON array or as a file, and writes
 * it to the database. isValid decides whether there is anything to store. storeDocs picks the
 * in-memory array over the file, and deleteFiles removes the file afterwards.
 */
package ua.selnezo.data;

import java.io.File;
import java.util.ArrayList;

import ua.selnezo.api.APIError;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.StoreFilter;
import ua.selnezo.db.model.StatusDocuments;

import unnamed.ExecutorHelper;
import unnamed.RemoteDataParser;
import unnamed.WarehouseParseRequest;
import com.google.gson.JsonArray;

/**
 * Holds a status docs response, either parsed or stored in a file, and stores it.
 */
public class StatusDocResponseWrapper {
    public File docsFileUA;
    public JsonArray docsUA;
    public File docsFileRU;
    public JsonArray docsRU;
    public APIError apiError;

    public void deleteFiles() {
        // If the file cannot be deleted now, it is scheduled for deletion when the JVM exits.
        if (docsFileUA != null && !docsFileUA.delete()) {
            docsFileUA.deleteOnExit();
        }
    }

    public String getErrorMessage() {
        return "No docs to store, file len: " + (docsFileUA == null ? "null" : docsFileUA.length());
    }

    public boolean isValid() {
        return (docsFileUA != null && ExecutorHelper.isFileReadable(docsFileUA) && docsFileUA.length() > 0) ||
                docsUA != null;
    }

    public boolean storeDocs(boolean perform) {
        if (!isValid()) {
            return false;
        }

        // A parsed array wins even when a file is also present.
        if (docsUA != null) {
            return DBHelper.insertStatusDocuments(docsUA, StatusDocuments.class, false, new ArrayList<>(), StoreFilter.Default.INSTANCE);
        } else {
            final WarehouseParseRequest req = new WarehouseParseRequest(docsFileUA, StatusDocuments.class, new ArrayList(), true);
            // The result of RemoteDataParser.execute is inverted, so storeDocs reports true when
            // execute returns false.
            return !RemoteDataParser.execute(req);
        }
    }
}
