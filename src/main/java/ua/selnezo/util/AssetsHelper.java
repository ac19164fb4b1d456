/*
 * Restores the app's Realm database from a copy bundled in the assets and opens asset streams. The
 * copy is written to a temporary file first. Only then are the current database and its lock file
 * deleted and the temporary file renamed into place. I/O failures are logged to Crashlytics and
 * printed, but never passed to the caller.
 */
package ua.selnezo.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.FileUtils;
import com.stanko.tools.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ua.selnezo.db.model.BackwardDeliveryCargoTypeRU;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA;
import ua.selnezo.db.model.CargoDescription;
import ua.selnezo.db.model.CargoTypeRU;
import ua.selnezo.db.model.CargoTypeUA;
import ua.selnezo.db.model.DocumentStatus;
import ua.selnezo.db.model.OwnershipFormRU;
import ua.selnezo.db.model.OwnershipFormUA;
import ua.selnezo.db.model.Pack;
import ua.selnezo.db.model.Pallet;
import ua.selnezo.db.PaymentFormRU;
import ua.selnezo.db.PaymentFormUA;
import ua.selnezo.db.model.ServiceTypeRU;
import ua.selnezo.db.model.ServiceTypeUA;
import ua.selnezo.db.TimeIntervalsOfCity;
import ua.selnezo.db.TiresWheel;
import ua.selnezo.db.TypeOfCounterpartRU;
import ua.selnezo.db.TypeOfCounterpartUA;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryRU;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryUA;
import ua.selnezo.db.model.TypeOfPayerRU;
import ua.selnezo.db.model.TypeOfPayerUA;
import ua.selnezo.db.model.WareHouseType;

public class AssetsHelper {

    private static final Class[] assetsFilesClasses = {BackwardDeliveryCargoTypeRU.class, BackwardDeliveryCargoTypeUA.class,
            CargoDescription.class, CargoTypeRU.class, CargoTypeUA.class, DocumentStatus.class, OwnershipFormRU.class,
            OwnershipFormUA.class, Pack.class, Pallet.class, PaymentFormRU.class, PaymentFormUA.class,
            ServiceTypeRU.class, ServiceTypeUA.class, TiresWheel.class, TypeOfCounterpartRU.class, TypeOfCounterpartUA.class,
            TypeOfPayerForRedeliveryUA.class, TypeOfPayerForRedeliveryRU.class, TypeOfPayerRU.class, TypeOfPayerUA.class,
            WareHouseType.class, TimeIntervalsOfCity.class};

    /**
     * Root folder of the database inside the assets; copyDataBaseFromAssets builds its own
     * "dataBase/default.realm" path under the same prefix.
     */
    public static String ASSETS_DEFAULT_DATA_BASE_ROOT = "dataBase/";


    /**
     * Copies default data base file from assets
     */
    public static void copyDataBaseFromAssets(Context context) {

        // The target lives in the app's private files directory, next to the lock file that Realm
        // keeps beside it.
        File dataBaseFile = new File(context.getFilesDir(), "default.realm");
        File dataBaseFileLock = new File(context.getFilesDir(), "default.realm.lock");
        boolean dirsCreated = FileUtils.makeDirsForFile(dataBaseFile);
        Log.i("makeDirsForFile: " + dirsCreated);

        try {
            // Copying into a temporary file means the current database is touched only after a
            // complete copy exists.
            File tempFile = new File(context.getFilesDir(), "default.realm.tmp");
            InputStream inputStream = getAssetFileStream(context, "dataBase/default.realm");
            boolean success = FileUtils.streamToFile(inputStream, tempFile);
            inputStream.close();

            // A failed copy removes the partial temporary file and throws into the catch below, so
            // the current database stays in place.
            if (!success) {
                tempFile.delete();
                IOException e = new IOException("restore realm DB failed");
                Crashlytics.logException(e);
                throw e;
            }

            // Both files are deleted before the rename so that the name is free for the temporary
            // file.
            boolean dataBaseDeleted = dataBaseFile.delete();
            boolean dataBaseLocDleted = dataBaseFileLock.delete();

            // A failed delete is only logged when the file still exists. The copied file is moved
            // in regardless.
            if (!dataBaseDeleted && dataBaseFile.exists()) {
                Crashlytics.log("copyDataBaseFromAssets(): dataBaseFile could not be deleted");
            }

            if (!dataBaseLocDleted && dataBaseFileLock.exists()) {
                Crashlytics.log("copyDataBaseFromAssets(): dataBaseLockFile could not be deleted");
            }

            // If the rename fails, the exception is logged and swallowed; by this point the old
            // database file has already been deleted.
            if (!tempFile.renameTo(dataBaseFile)) {
                IOException e = new IOException("restore realm DB failed");
                Crashlytics.logException(e);
                throw e;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns stream for the asset file
     *
     * @param path - asset file path
     *
     * @return - file inputStream
     */
    public static InputStream getAssetFileStream(Context context, String path) {
        InputStream inputStream = null;

        AssetManager assetManager = context.getAssets();
        try {
            inputStream = assetManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inputStream;
    }
}
