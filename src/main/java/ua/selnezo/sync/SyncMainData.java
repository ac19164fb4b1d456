package ua.selnezo.sync;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeRU;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA;
import ua.selnezo.db.model.CargoDescription;
import ua.selnezo.db.model.CargoType;
import ua.selnezo.db.model.CargoTypeRU;
import ua.selnezo.db.model.CargoTypeUA;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.DocumentStatus;
import ua.selnezo.db.model.Pack;
import ua.selnezo.db.model.ServiceType;
import ua.selnezo.db.model.ServiceTypeRU;
import ua.selnezo.db.model.ServiceTypeUA;
import ua.selnezo.db.TypeOfCounterpart;
import ua.selnezo.db.TypeOfCounterpartRU;
import ua.selnezo.db.TypeOfCounterpartUA;
import ua.selnezo.db.model.TypeOfPayer;
import ua.selnezo.db.model.TypeOfPayerForRedelivery;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryRU;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryUA;
import ua.selnezo.db.model.TypeOfPayerRU;
import ua.selnezo.db.model.TypeOfPayerUA;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WareHouseType;
import ua.selnezo.event.SyncMainDataFinishedEvent;
import ua.selnezo.event.SyncMainDataStartedEvent;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;

/**
 * Downloads the reference dictionaries in a fixed order on one background thread. A failed step is
 * only reported to Crashlytics; the local table is left as it was and the sequence continues.
 * After every step a SyncMainDataFinishedEvent names the step's class. A last event with a null
 * class marks the end, so listeners learn that a step ran, not that it succeeded.
 */
public class SyncMainData extends SyncUsingStream
{
    private final static String TAG = SyncMainData.class.getSimpleName();
    /**
     * Request date with two-digit day and month and four-digit year, separated by dots. Locale.US
     * keeps ASCII digits. Formatting uses the device's default time zone, and the time of day is
     * dropped.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    private final Runnable mSyncDataTask = new Runnable()
    {
        @Override
        public void run()
        {
            // The thread is created at Java MAX_PRIORITY, but its first step lowers the OS
            // priority to background so the UI thread keeps CPU. The same call is repeated after
            // most network requests.
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Log.i("Called from: " + Log.getMethodName() + " start(), Priority: " + Thread.currentThread().getPriority());
            //Reporting start to eventBus
            EventBus.getDefault().post(new SyncMainDataStartedEvent());

            // Cities and warehouses go first and are streamed to a file. Their failures are caught
            // inside those methods and do not stop the remaining steps.
            updateCities();
        	updateWareHouses();

            APIResponse response;

            //Downloading backward delivery cargo types for lang_UA
            response = APIHelper.getBackwardDeliveryCargoTypes("ua");
            Log.i(TAG, "apiJob3 getBackwardDeliveryCargoTypes() got response, Priority: " + Thread.currentThread().getPriority());
            // A response counts only when success is set and data is non-null. Anything else is
            // reported, and checkAndUpdate is not called for that class.
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, BackwardDeliveryCargoTypeUA.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress to eventBus (downloading backward delivery cargo types for lang_UA)
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(BackwardDeliveryCargoTypeUA.class));
			
            //Downloading backward delivery cargo types for lang_RU
            response = APIHelper.getBackwardDeliveryCargoTypes("ru");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Log.i(TAG, "apiJob3 getBackwardDeliveryCargoTypes() got response, Priority: " + Thread.currentThread().getPriority());
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, BackwardDeliveryCargoTypeRU.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress to eventBus
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(BackwardDeliveryCargoTypeRU.class));

            //Downloading cargo description list
            response = APIHelper.getCargoDescriptionList();
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Log.i(TAG, "apiJob4 getCargoDescriptionList() got response, Priority: " + Thread.currentThread().getPriority());
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, CargoDescription.class);
            }
            else
            {
                reportError(response);
            }
						
			//Reporting progress to eventBus (downloading cargo description list)
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(CargoDescription.class));
			

            //Downloading cargo types
            //Downloading cargo types for LANG_UA
            response = APIHelper.getCargoTypes("ua");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Log.i(TAG, "apiJob5 getCargoTypes() got response, Priority: " + Thread.currentThread().getPriority());
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, CargoTypeUA.class);
            }
            else
            {
                reportError(response);
            }
			
            //Downloading cargo types for LANG_RU
            response = APIHelper.getCargoTypes("ru");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Log.i(TAG, "apiJob5 getCargoTypes() got response, Priority: " + Thread.currentThread().getPriority());
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, CargoTypeRU.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress to eventBus (downloading cargo types)
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(CargoType.class));
			
            //Downloading document statuses
            response = APIHelper.getDocumentStatuses();
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Log.i(TAG, "apiJob6 getDocumentStatuses() got response, Priority: " + Thread.currentThread().getPriority());
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, DocumentStatus.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress to eventBus (downloading document statuses)
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(DocumentStatus.class));
			

            //Downloading service types
            response = APIHelper.getServiceTypes("ua");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Log.i(TAG, "apiJob10 getServiceTypes() got response, Priority: " + Thread.currentThread().getPriority());
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, ServiceTypeUA.class);
            }
            else
            {
                reportError(response);
            }
            //Downloading service types RU
            response = APIHelper.getServiceTypes("ru");
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, ServiceTypeRU.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress to eventBus
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(ServiceType.class));
			

            //Downloading types of counterparties
			//Downloading types of counterparties UA
            response = APIHelper.getTypesOfCounterparties("ua");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, TypeOfCounterpartUA.class);
            }
            else
            {
                reportError(response);
            }
			
            //Downloading types of counterparties RU
            response = APIHelper.getTypesOfCounterparties("ru");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, TypeOfCounterpartRU.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(TypeOfCounterpart.class));
			

            //Downloading list of type of payers

            response = APIHelper.getTypesOfPayers("ua");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, TypeOfPayerUA.class);
            }
            else
            {
                reportError(response);
            }

            //Downloading list of type of payers RU

            response = APIHelper.getTypesOfPayers("ru");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, TypeOfPayerRU.class);
            }
            else
            {
                reportError(response);
            }
			
            //Reporting progress
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(TypeOfPayer.class));
			

            //Downloading list of type of payers for redelivery

            response = APIHelper.getTypesOfPayersForRedelivery("ua");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, TypeOfPayerForRedeliveryUA.class);
            }
            else
            {
                reportError(response);
            }

			//Downloading list of type of payers for redelivery RU

            response = APIHelper.getTypesOfPayersForRedelivery("ru");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, TypeOfPayerForRedeliveryRU.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(TypeOfPayerForRedelivery.class));

            //Downloading list of packages
            response = APIHelper.getPackList("ua");
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Packs are requested only with "ua" and stored in a single Pack table.
            Log.i(TAG, "apiJob15 getPackList() got response, Priority: " + Thread.currentThread().getPriority());
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, Pack.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(Pack.class));
			

            //Downloading warehouse types
            response = APIHelper.getWarehouseTypes();
            //Setting priority to background for saving some CPU for UI thread
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (response.success && response.data != null)
            {
                DBHelper.checkAndUpdate(response.data, WareHouseType.class);
            }
            else
            {
                reportError(response);
            }

            //Reporting progress
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(WareHouseType.class));
			

            //Reporting finish to EVentBus
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(null));
        }
    };

	
	/**
	 * Asks for warehouse changes since the stored session timestamp, sent at day precision. Two
	 * timestamps on the same calendar day produce the same request.
	 */
	static void updateWareHouses()
    {
        long updateWarehousesFromTimestamp = SharedPrefsHelper.getLastWarehousesUpdateSession();
        Log.i("Update warehouses from: " + sdf.format(updateWarehousesFromTimestamp));

        try
        {
            // A null file means there is nothing to parse, and the finished event is still posted.
            // If anything throws, including an Error, the exception is logged and the event for
            // this step is not posted.
            File fileWithRawdata = handleAndCloseResponseStream(APIHelper.getWarehousesUpdate(sdf.format(updateWarehousesFromTimestamp)), WareHouse.class);
            if (fileWithRawdata != null)
            {
                parseAndDeleteFile(fileWithRawdata, WareHouse.class);
            }
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(WareHouse.class));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    static void updateCities()
    {
        try
        {
            // Like updateWareHouses(): a null file skips parsing, and a thrown Throwable is logged
            // and also skips the event.
            File fileWithRawdata = handleAndCloseResponseStream(APIHelper.getCities(), CityModel.class);
            if (fileWithRawdata != null)
            {
                parseAndDeleteFile(fileWithRawdata, CityModel.class);
            }
            EventBus.getDefault().post(new SyncMainDataFinishedEvent(CityModel.class));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
	

    /**
     * Wraps the Retrofit message, or a note that it is absent, together with the response data
     * into an exception. The exception is logged, not thrown, so the sync keeps going.
     */
    private static void reportError(APIResponse response)
    {
        String crashlyticsErrorMessage = "SYNC getWarehouseTypes() failure: ";
        if (response.retrofitError != null)
        {
            crashlyticsErrorMessage += response.retrofitError.getMessage();
        }
        else
        {
            crashlyticsErrorMessage += "RetrofitError is null";
        }

        crashlyticsErrorMessage += "\nResponse.data: " + response.data;
        Exception e = new Exception(crashlyticsErrorMessage);
        Crashlytics.logException(e);
    }

    public void start(Context context)
    {
        // Each call starts a new thread and returns at once. The MAX_PRIORITY set here holds only
        // until the task lowers itself to background.
        Thread syncMainDataThread = new Thread(mSyncDataTask);
        syncMainDataThread.setName("syncMainDataThread");
        syncMainDataThread.setPriority(Thread.MAX_PRIORITY);
        syncMainDataThread.start();
    }
}
