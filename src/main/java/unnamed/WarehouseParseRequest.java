package unnamed;

import java.io.File;
import java.util.List;

import io.realm.RealmModel;
import ua.selnezo.db.StoreFilter;

/**
 * What RemoteDataParser stores from a downloaded data file: the model class, the refs already
 * stored (those the file no longer holds are removed), the credit document numbers, and whether
 * the data is stored even when its hash equals the last one stored (isAttachedTTN).
 */
public class WarehouseParseRequest {
    final File file;
    final Class<? extends RealmModel> modelClass;
    final List<String> existingRefs;
    final List<String> creditDocs;
    final boolean isAttachedTTN;
    final StoreFilter filter;

    public WarehouseParseRequest(File file, Class<? extends RealmModel> modelClass, List<String> existingRefs,
                                 boolean isAttachedTTN) {
        this(file, modelClass, existingRefs, null, isAttachedTTN, StoreFilter.Default.INSTANCE);
    }

    public WarehouseParseRequest(File file, Class<? extends RealmModel> modelClass, List<String> existingRefs,
                                 List<String> creditDocs, boolean isAttachedTTN) {
        this(file, modelClass, existingRefs, creditDocs, isAttachedTTN, StoreFilter.Default.INSTANCE);
    }

    public WarehouseParseRequest(File file, Class<? extends RealmModel> modelClass, List<String> creditDocs,
                                 boolean isAttachedTTN, StoreFilter filter) {
        this(file, modelClass, null, creditDocs, isAttachedTTN, filter);
    }

    public WarehouseParseRequest(File file, Class<? extends RealmModel> modelClass, List<String> existingRefs,
                                 List<String> creditDocs, boolean isAttachedTTN, StoreFilter filter) {
        this.file = file;
        this.modelClass = modelClass;
        this.existingRefs = existingRefs;
        this.creditDocs = creditDocs;
        this.isAttachedTTN = isAttachedTTN;
        this.filter = filter;
    }
}
