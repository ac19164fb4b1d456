/*
 * Keeps the local Realm store of warehouses, cities, schedules, ownership forms and error texts in
 * step with the server by two routes. The remote-DB route asks for a version descriptor and
 * downloads a zstd-compressed SQLite file, then checks it and copies it into Realm. When the zstd
 * download, decompression or import fails, it downloads a zip of data files instead. The legacy
 * route pulls warehouse changes since the last session and, once per list period, cities,
 * ownership forms and errors. Both routes share the static syncTaskState lock, and a per-city time
 * map throttles single-city refreshes.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.github.luben.zstd.ZstdInputStream;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.stream.Collectors;
import java.util.zip.ZipInputStream;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.warehouses.RemoteDBDownloader;
import ua.selnezo.api.warehouses.RemoteDBVersion;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.WarehouseUpdateLog;
import ua.selnezo.data.WarehouseUpdateTrigger;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.OwnershipForm;
import ua.selnezo.db.model.OwnershipFormUA;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WarehouseScheduleDayTime;
import ua.selnezo.db.model.WarehouseScheduleNew;
import ua.selnezo.sync.SyncWarehousesWorker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class WarehouseUpdater extends RemoteDataParser {
	/**
	 * Carries a failure reason between steps. importWarehousesFile sets it when the file is
	 * unreadable and reads it after parseRequest fails. unzipAndImport copies it into the log and
	 * clears it, and onZipDownloaded clears it before each unzip.
	 */
	public static String lastError = null;
	private static final String logTag = "TN0";
	/**
	 * Only its pattern is used. Callers build a fresh SimpleDateFormat from it because
	 * SimpleDateFormat is not thread-safe, and these methods run on background threads.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
	/**
	 * One lock shared by the legacy and remote-DB routes, so only one of them runs at a time. The
	 * 2-hour period lets tryStart grant a new start even while the lock still reports running.
	 */
	private static final SyncTaskState syncTaskState = new SyncTaskState(TimeUnit.HOURS.toMillis(2));
	/**
	 * Maps a city ref to the millis of its last started or finished refresh. updateCityWarehouses
	 * uses it for its 3-hour throttle and removes an entry on failure so the city can be retried
	 * at once.
	 */
	private static final ConcurrentHashMap<String, Long> cityUpdateTimes = new ConcurrentHashMap<>();

	/**
	 * Turns the stored last-session millis into dd.MM.yyyy text for the legacy checks. In UTC and
	 * zones east of it, a stored 0 formats as 01.01.1970, which isOutdated30Days treats as
	 * outdated, so the request asks for the full list.
	 */
	private static String getLastUpdateDateText() {
		long lastUpdate = AppPreferences2.getLastWarehousesUpdateSession();

		final SimpleDateFormat format = new SimpleDateFormat(dateFormat.toPattern(), Locale.US);

		Logger3.debug("Update warehouses from: " + format.format(lastUpdate));

		return format.format(lastUpdate);
	}

	/**
	 * True for the epoch-date marker, for any text ending in 1970, or when the date plus 30 days
	 * is already behind now. For example, a date 31 days ago plus 30 days is yesterday, so it is
	 * outdated, while a date 10 days ago is not.
	 */
	private static boolean isOutdated30Days(String since) {
		return TextUtils.equals("01.01.1970", since)
				|| since.endsWith("1970")
				|| DateUtils.addToDateString(since, TimeUnit.DAYS, 30) < System.currentTimeMillis();
	}

	/**
	 * Tells listeners that data of the given class changed. finishSyncTask can pass null here,
	 * which posts an event with a null class.
	 */
	private static void postDbChanged(Class<?> restriction) {
		EventBus2.getInstance().post(new ActivityRestrictionEvent(restriction));
	}

	/**
	 * Records a finished remote-DB run. The version is stored only when versionInfo is given; the
	 * skip paths pass null, so the stored version stays as it was. The success time written here
	 * is what startRemoteDbUpdate compares against its period.
	 */
	private static void onUpdateSucceeded(final RemoteDBVersion versionInfo, WarehouseUpdateLog remoteDbUpdateLog) {
		Logger3.debug("updateByRemoteDB: onUpdateByRemoteDBSucceed: saveRecentDBUpdate(now), versionInfo: " + versionInfo);

		if (versionInfo != null) {
			AppPreferences2.setRecentRemoteDbVersion(versionInfo.getVersion());
		}

		AppPreferences2.setRecentRemoteDbUpdate(System.currentTimeMillis());

		// finishSyncTask only marks the lock finished and posts a delayed change event. The reset
		// further down also zeroes lastStartMillis, so the 15-minute gate in tryStart does not
		// block the next run.
		finishSyncTask(null);
		LogTools.appendRemoteDbUpdateLog(remoteDbUpdateLog);

		// Only runs started by the worker reschedule it; runs started by any other trigger leave
		// scheduling alone.
		if (remoteDbUpdateLog.getTrigger() == WarehouseUpdateTrigger.Worker) {
			SyncWarehousesWorker.schedule(NovaPoshtaApp.getAppContext());
		}

		synchronized (syncTaskState) {
			syncTaskState.reset();

			Logger3.debug("SyncMainData, " + Logger3.getThreadTag() + " syncTaskState.setFinished(): " + syncTaskState.isRunning());
		}
	}

	/**
	 * Ends a failed remote-DB run. The lock is reset before anything else because
	 * startLegacyUpdate calls tryStart. Without the reset, that call would be refused inside the
	 * 15-minute gate and the fallback would never run. The fallback only runs when its feature
	 * switch is on.
	 */
	private static void onUpdateFailed(WarehouseUpdateLog remoteDbUpdateLog) {
		synchronized (syncTaskState) {
			syncTaskState.reset();

			Logger3.debug("SyncMainData, " + Logger3.getThreadTag() + " syncTaskState.onFailure(): " + syncTaskState.isRunning());
		}

		LogTools.appendRemoteDbUpdateLog(remoteDbUpdateLog);

		if (remoteDbUpdateLog.getTrigger() == WarehouseUpdateTrigger.Worker) {
			SyncWarehousesWorker.schedule(NovaPoshtaApp.getAppContext());
		}

		if (AppSettings.getInstance().isFeatureEnabled("ft_update_warehouse_db_fallback")) {
			startLegacyUpdate();
		}
	}

	/**
	 * Combines the action name, the retrofit error message (or a marker when it is absent) and the
	 * response's string form into one logged exception. A null response gets its own message.
	 */
	private static void reportApiFailure(APIResponse response, String action) {
		String prefix = "SyncMainData " + action + " failure: ";
		String message;

		if (response != null) {
			message = prefix + (response.retrofitError != null ? response.retrofitError.getMessage() : "RetrofitError is null") + "\n" + response;
		} else {
			message = prefix + "response is null";
		}

		ErrorLogger.logException(new Exception(message));
	}

	/**
	 * Marks the lock finished but keeps lastStartMillis, so another start is still refused for 15
	 * minutes. The change event is posted 300 ms later through the main handler, so listeners
	 * receive it on the main thread.
	 */
	private static void finishSyncTask(final Class<?> restriction) {
		synchronized (syncTaskState) {
			syncTaskState.setFinished();

			Logger3.debug("SyncMainData, " + Logger3.getThreadTag() + " syncTaskState.setFinished(): " + syncTaskState.isRunning());

			NovaPoshtaApp.mainHandler.postDelayed(() -> postDbChanged(restriction), 300);
		}
	}

	/**
	 * Runs on a background thread queued by startLegacyUpdate. Cities, ownership forms, errors and
	 * the post-sync step run only after a successful warehouse sync, and only when the other-data
	 * period has passed. For example, with a 1-day period and a last other sync 2 days ago, they
	 * run and the time is stamped. finishSyncTask at the end covers both outcomes.
	 */
	private static void runWarehouseSync(final String dateFrom, AppSettings settings, long now) {

		if (syncWarehouses(dateFrom)) {
			Logger3.debug("SyncMainData SUCCESS!");

			// now is the time captured when startLegacyUpdate began, so the stamp written below is
			// the start time, not the time the downloads ended.
			if (AppPreferences2.getLastUpdateSyncDataOther() + settings.getUpdateListLoadingPeriod() < now) {
				syncCities();

				syncOwnershipForms();
				syncErrors();
				WarehousePostSync.run();

				AppPreferences2.setLastUpdateSyncDataOther(now);
			}
		}

		finishSyncTask(null);
	}

	/**
	 * The response stream is written to a file by RemoteDataParser.parseStream and then imported
	 * with importCitiesFile. Every Throwable is logged and swallowed, so a city failure does not
	 * stop the ownership-form and error syncs that follow.
	 */
	private static void syncCities() {
		try {
			InputStream response = APIHelper.getCities();

			if (response == null) {
				ErrorLogger.logException(new IOException("stream is null for: APIHelper.getCities() / CityModel"));
			} else {
				File cities = RemoteDataParser.parseStream(response, CityModel.class);
				importCitiesFile(cities);
			}
		} catch (Throwable t) {
			t.printStackTrace();

			ErrorLogger.logException(t);
		}
	}

	/**
	 * Thread priority is lowered only after the blocking request has returned. Events for both
	 * OwnershipFormUA and OwnershipForm are posted whether the update succeeded or not, so
	 * listeners waiting on either class are released.
	 */
	private static void syncOwnershipForms() {
		APIResponse response = APIHelper.getOwnershipFormsList("ua");

		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		Logger3.error(logTag, "apiJob8 getOwnershipFormsList() got response, Priority: " + Thread.currentThread().getPriority());
		if (response != null &&
				response.success &&
				response.data != null) {
			DBHelper.checkAndUpdate(response.data, OwnershipFormUA.class);
		} else {
			reportApiFailure(response, "getOwnershipFormsList()");
		}

		EventBus2.getInstance().post(new ActivityRestrictionEvent(OwnershipFormUA.class));
		EventBus2.getInstance().post(new ActivityRestrictionEvent(OwnershipForm.class));
	}

	/**
	 * The response is a JSON array. If its first element is an object holding a "result" key, that
	 * inner array is inserted; otherwise the whole array is inserted. An empty array counts as a
	 * failure and is reported, but the error-class event is still posted.
	 */
	private static void syncErrors() {
		APIResponse response = APIHelper.getErrors();

		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		if (response != null &&
				response.success &&
				response.data != null &&
				!response.data.isEmpty()) {
			JsonElement element = response.data.get(0);
			if (element.isJsonObject() && element.getAsJsonObject().has("result")) {
				DBHelper.insertError(element.getAsJsonObject().getAsJsonArray("result"));
			} else {
				DBHelper.insertError(response.data);
			}
		} else {
			reportApiFailure(response, "getErrors()");
		}

		EventBus2.getInstance().post(new ActivityRestrictionEvent(ua.selnezo.db.model.Error.class));
	}

	/**
	 * Returns true only when the downloaded file was imported. A date that is more than 30 days
	 * old is replaced by null in the request, and the import then runs with acceptRemoved set, so
	 * the current warehouse refs are gathered and handed to the parser.
	 */
	private static boolean syncWarehouses(String lastUpdate) {
		Logger3.debug("SyncMainData warehouses lastUpdate: " + lastUpdate + " parsed: " + DateFormatUtils.parseDashDateMillis(lastUpdate));

		final boolean isMoreThan30DaysOutdated = isOutdated30Days(lastUpdate);
		final String lastUpdate4API = isMoreThan30DaysOutdated ? null : lastUpdate;

		Logger3.debug("SyncMainData warehouses lastUpdate4API: " + lastUpdate4API);

		try {
			AnalyticsEvent2 tracker = BannerRegistry.warehousesUpdateTrace();
			tracker.start();
			InputStream response = APIHelper.getWarehousesUpdate(lastUpdate4API);

			// A null stream records why the request was made (the outdated flag and the date sent)
			// before logging, then falls through to the shared failure tail below.
			if (response == null) {
				ErrorLogger.logBoolean("SyncMainDataUpdate_isMoreThan30DaysOutdated", isMoreThan30DaysOutdated);
				ErrorLogger.logString("SyncMainDataUpdate_lastUpdate4API", lastUpdate4API == null ? "null" : lastUpdate4API);
				ErrorLogger.logException(new IOException("stream is null for: APIHelper.getWarehousesUpdate() / WareHouse"));
			} else {
				File warehouses = RemoteDataParser.parseStream(response, WareHouse.class);
				final boolean imported = importWarehousesFile(warehouses, lastUpdate4API == null);
				if (imported) {
					// Zeroing the try count and try date lets the retry budget in
					// startLegacyUpdate start over after a success.
					AppPreferences2.setWarehousesUpdateTry(0);
					AppPreferences2.setWarehousesUpdateTryDate(0);

					finishSyncTask(WareHouse.class);
					// A fresh tracker is fetched from warehousesUpdateTrace to record the Updated
					// attribute and stop the trace. The failure tail below does the same with
					// "false".
					tracker = BannerRegistry.warehousesUpdateTrace();
					tracker.put(TraceAttributes.Divisions.DivisionSyncResult.Updated.getKey(), "true");
					tracker.stop();

					return true;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();

			ErrorLogger.logException(t);
		}

		// Reached after a null stream, a failed import or any Throwable. Each case finishes the
		// lock and records the trace as not updated.
		finishSyncTask(WareHouse.class);
		AnalyticsEvent2 tracker = BannerRegistry.warehousesUpdateTrace();
		tracker.put(TraceAttributes.Divisions.DivisionSyncResult.Updated.getKey(), "false");
		tracker.stop();

		return false;
	}

	/**
	 * Bounds are HHMM integers: 830 and 1800 give "08:30-18:00", and 5 and 2359 give
	 * "00:05-23:59". A zero or negative value on either side gives "-" for that day.
	 */
	private static String formatWorkingHours(final int from, final int to) {
		if (from <= 0 || to <= 0) {
			return "-";
		}

		final int fromHour = from / 100;
		final int fromMin = from % 100;
		final int toHour = to / 100;
		final int toMin = to % 100;
		return String.format(Locale.US, "%02d:%02d-%02d:%02d", fromHour, fromMin, toHour, toMin);
	}

	/**
	 * Reads the "timestamp" number from a JSON metadata file. It returns 0 when the file cannot be
	 * read, the JSON cannot be parsed, the content is null or the key is absent. Callers require a
	 * value above 0 before comparing it with the stored version.
	 */
	public static long readMetadataVersion(File file) {
		long timestamp = 0;

		try (Reader reader = new FileReader(file)) {
			Gson parser = new Gson();

			JsonObject params = parser.fromJson(reader, JsonObject.class);

			if (params != null && params.has("timestamp")) {
				timestamp = params.get("timestamp").getAsLong();
			}
		} catch (IOException | JsonParseException e) {
			Logger3.debug(e.getMessage());
		}

		return timestamp;
	}

	/**
	 * Extracts every non-directory entry into the cache directory first, then walks the extracted
	 * files in archive order. A metadata file matching the stored version ends the run as a skip,
	 * and any data files after it are not imported. Each data file is imported and reports success
	 * or failure on its own. With several data files, the log is therefore appended once per file.
	 */
	private static void unzipAndImport(final WarehouseUpdateLog remoteDbUpdateLog, File zipFile, final long recentRemoteDBVersion, final RemoteDBVersion versionInfo) {
		Logger3.debug("updateByRemoteDB: unzip start");

		if (FeatureFlags.isEmulateUpdateFailZip()) {
			BackgroundRunner.execute("handleUnZip_fail_emu", () -> simulateJsonParseFailure(remoteDbUpdateLog));
			return;
		}

		List<File> unzipped = new ArrayList<>();

		// Define a buffer for extracting files
		byte[] buffer = new byte[8192];

		File cacheDir = NovaPoshtaApp.getAppContext().getCacheDir();

		try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile))) {
			ZipEntry zipEntry;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				if (zipEntry.isDirectory()) {
					Logger3.debug("updateByRemoteDB: zipEntry: " + zipEntry + " skip as directory");
					continue;
				}

				Logger3.debug("updateByRemoteDB: going to unzip: " + zipEntry);

				// Only the last name component is kept, so an entry path such as a/b/data.json is
				// written as data.json directly in the cache directory.
				File outputFile = new File(cacheDir, new File(zipEntry.getName()).getName());

				try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
					int bytesRead;
					// ZipInputStream.read returns end-of-data at the end of the current entry, so
					// this loop copies exactly one entry per pass of the outer loop.
					while ((bytesRead = zipInputStream.read(buffer)) > 0) {
						fileOutputStream.write(buffer, 0, bytesRead);
					}
				}

				unzipped.add(outputFile);

				Logger3.debug("updateByRemoteDB: Successfully unzipped: " + outputFile);
			}

			for (File entry : unzipped) {
				// Files are matched by name prefix. Any extracted file whose name starts with
				// "metadata" is read as version metadata instead of being imported.
				if (entry.getName().startsWith("metadata")) {
					long remoteDBVersion = readMetadataVersion(entry);
					// A version of 0 means unknown, so it never counts as a match even when the
					// stored version is 0.
					if (remoteDBVersion > 0 && remoteDBVersion == recentRemoteDBVersion) {
						Logger3.debug("updateByRemoteDB: metadata version is same as recentRemoteDBVersion");

						remoteDbUpdateLog.setZipSkip();

						onUpdateSucceeded(null, remoteDbUpdateLog);

						return;
					} else {
						Logger3.debug("updateByRemoteDB: skipping metadata file: " + entry + " version: " + remoteDBVersion);
						final boolean result = entry.delete();
						if (!result) {
							entry.deleteOnExit();
						}
					}
				} else {
					Logger3.debug("updateByRemoteDB: handling unzipped file: " + entry);

					// acceptRemoved is true, the same mode a legacy download uses when the date is
					// sent as null.
					if (importWarehousesFile(entry, true)) {
						Logger3.debug("updateByRemoteDB: successfully handled unzipped file: " + entry);

						remoteDbUpdateLog.setParseJsonResult(true, null);

						onUpdateSucceeded(versionInfo, remoteDbUpdateLog);

					} else {
						// The reason is copied and then cleared, so a later run does not report a
						// stale message.
						remoteDbUpdateLog.setParseJsonResult(false, lastError);
						lastError = null;

						onUpdateFailed(remoteDbUpdateLog);
					}

					final boolean result = entry.delete();
					if (!result) {
						entry.deleteOnExit();
					}
				}
			}
		} catch (IOException e) {
			Logger3.warning("updateByRemoteDB: UnZip failed: " + e.getMessage());

			remoteDbUpdateLog.setZipError("UnZip failed: " + e.getLocalizedMessage());

			onUpdateFailed(remoteDbUpdateLog);
		}

		// If immediate deletion fails, the file is queued for deletion on VM exit instead.
		final boolean result = zipFile.delete();
		if (!result) {
			zipFile.deleteOnExit();
		}
	}

	/**
	 * Checks the descriptor's version first. If it matches the stored one, the lock is reset and
	 * the method returns without writing a log or a success time. Since the success time is not
	 * refreshed, a later start passes the period check and asks for the version again. Otherwise
	 * the storage check runs, and the zstd file is downloaded to divisions.zstd.
	 */
	private static void updateFromRemoteDb(final RemoteDBVersion versionInfo, final WarehouseUpdateLog remoteDbUpdateLog) {
		remoteDbUpdateLog.setRemoteVersion(versionInfo.getVersion());

		final long recentRemoteDBVersion = AppPreferences2.getRecentRemoteDbVersion();

		if (versionInfo.getVersion() == recentRemoteDBVersion) {
			Logger3.debug("updateByRemoteDB: LocalDB is up2date to RemoteDB");

			synchronized (syncTaskState) {
				syncTaskState.reset();

				Logger3.debug("updateByRemoteDB: syncTaskState.setFinished(): skip by version.getVersion() == recentRemoteDBVersion");
			}

			return;
		}

		// The required space comes from the descriptor. Too little space ends the run without
		// trying the zip download.
		if (!StorageChecker.hasEnoughSpace(NovaPoshtaApp.getAppContext(), versionInfo.getRequiredStorageSpace())) {
			Logger3.debug("updateByRemoteDB: skip by No required space left");

			remoteDbUpdateLog.setStorageSpaceCheck(false);

			onUpdateFailed(remoteDbUpdateLog);
			return;
		}

		// A test switch replaces the real download with a delayed emulated failure that follows
		// the same retry route.
		if (FeatureFlags.isEmulateDownloadFailZstd()) {//test emulating of case when zstd download fails
			BackgroundRunner.execute("ztsd_dl_fail_emu", () -> simulateZstdDownloadFailure(remoteDbUpdateLog, versionInfo, recentRemoteDBVersion));
			return;
		}

		Logger3.debug("updateByRemoteDB: zstd download start");

		File cacheFile = new File(NovaPoshtaApp.getAppContext().getCacheDir(), "divisions.zstd");

		RemoteDBDownloader downloader = new RemoteDBDownloader();
		downloader.downloadFile(versionInfo.getZstdUrl(), cacheFile, new RemoteDBDownloader.WarehousesDownloadCallback() {
			@Override
			public void onSuccess(File zstdFile) {
				//noinspection Convert2MethodRef
				runZstdUpdate(zstdFile, versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
			}

			@Override
			public void onFailure(Exception error) {
				Logger3.debug("updateByRemoteDB: zstd download failed: " + error.getMessage());

				// The partial download is removed before switching to the zip route, so a stale
				// divisions.zstd is not left in the cache.
				final boolean result = cacheFile.delete();
				if (!result) {
					cacheFile.deleteOnExit();
				}

				remoteDbUpdateLog.setZstdError("zstd download failed: " + error.getLocalizedMessage());
				//noinspection Convert2MethodRef
				retryZipDownload(versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
			}
		});
	}

	/**
	 * Sleeps briefly, then follows the same route as a real zstd download failure: it records the
	 * zstd error and falls back to the zip download.
	 */
	@SuppressWarnings("SameParameterValue")
	private static void simulateZstdDownloadFailure(WarehouseUpdateLog remoteDbUpdateLog, RemoteDBVersion versionInfo, long recentRemoteDBVersion) {
		try {
			Thread.sleep(512);
		} catch (InterruptedException ignored) {
		}

		remoteDbUpdateLog.setZstdError("zstd download failed: Emulated fail");

		//noinspection Convert2MethodRef
		retryZipDownload(versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
	}

	/**
	 * Second-stage fallback that downloads divisions.zip. A failure here ends the run through
	 * failUpdate, because no further remote route exists.
	 */
	private static void downloadZipDatabase(final RemoteDBVersion versionInfo, final long recentRemoteDBVersion, final WarehouseUpdateLog remoteDbUpdateLog) {
		if (FeatureFlags.isEmulateDownloadFailZip()) {
			BackgroundRunner.execute("zip_dl_fail_emu", () -> simulateZipDownloadFailure(remoteDbUpdateLog));
			return;
		}

		File cacheFile = new File(NovaPoshtaApp.getAppContext().getCacheDir(), "divisions.zip");

		Logger3.debug("updateByRemoteDB: zip download start");

		RemoteDBDownloader downloader = new RemoteDBDownloader();
		downloader.downloadFile(versionInfo.getZipUrl(), cacheFile, new RemoteDBDownloader.WarehousesDownloadCallback() {
			@Override
			public void onSuccess(File zipFile) {
				//noinspection Convert2MethodRef
				runZipUpdate(zipFile, versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
			}

			@Override
			public void onFailure(Exception error) {
				Logger3.debug("updateByRemoteDB: zip download failed: " + error.getMessage());

				final boolean result = cacheFile.delete();
				if (!result) {
					cacheFile.deleteOnExit();
				}

				remoteDbUpdateLog.setZipError("zip download failed: " + error.getLocalizedMessage());

				//noinspection Convert2MethodRef
				failUpdate(remoteDbUpdateLog);
			}
		});
	}

	/**
	 * Emulates a zip download failure after a short delay and ends the run as failed, matching
	 * what the real onFailure path does.
	 */
	@SuppressWarnings("SameParameterValue")
	private static void simulateZipDownloadFailure(WarehouseUpdateLog remoteDbUpdateLog) {
		try {
			Thread.sleep(512);
		} catch (InterruptedException ignored) {
		}

		remoteDbUpdateLog.setZipError("zip download failed: Emulated fail");

		onUpdateFailed(remoteDbUpdateLog);
	}

	/**
	 * Emulates a failed decompression after a short delay, then falls back to the zip download
	 * exactly as decompressZstd does on an IOException.
	 */
	@SuppressWarnings("SameParameterValue")
	private static void simulateZstdDecompressionFailure(WarehouseUpdateLog remoteDbUpdateLog, RemoteDBVersion versionInfo, long recentRemoteDBVersion) {
		try {
			Thread.sleep(256);
		} catch (InterruptedException ignored) {
		}

		remoteDbUpdateLog.setZstdError("Zstd Decompression failed: " + " Emulated fail");

		//noinspection Convert2MethodRef
		downloadZipDatabase(versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
	}

	/**
	 * Logs the size in MB (3,145,728 bytes prints as "3.00 MB"), then queues decompression as a
	 * separate background task.
	 */
	private static void onZstdDownloaded(File zstdFile, RemoteDBVersion versionInfo, long recentRemoteDBVersion, final WarehouseUpdateLog remoteDbUpdateLog) {
		//test emulating of case when zstd decompression fails
		if (FeatureFlags.isEmulateUnpackFailZstd()) {
			BackgroundRunner.execute("handleZstdDB_fail_emu", () -> simulateZstdDecompressionFailure(remoteDbUpdateLog, versionInfo, recentRemoteDBVersion));
			return;
		}

		final float sizeMB = zstdFile.length() / (1024f * 1024f);
		Logger3.debug("updateByRemoteDB: zstd downloaded successfully: " + zstdFile.getAbsolutePath() + " size: " + String.format("%.2f MB", sizeMB));

		BackgroundRunner.execute("updateByRemoteDB zstd decompression Thread", () -> decompressZstd(zstdFile, remoteDbUpdateLog, versionInfo, recentRemoteDBVersion));
	}

	/**
	 * Writes the decompressed bytes to update.sqlite in the cache directory. On success, the
	 * import is queued as another background task, which reads only the SQLite file. That is why
	 * the zstd file can be deleted at the end whether decompression succeeded or failed. An
	 * IOException falls back to the zip download.
	 */
	private static void decompressZstd(File zstdFile, WarehouseUpdateLog remoteDbUpdateLog, RemoteDBVersion versionInfo, long recentRemoteDBVersion) {
		Logger3.debug("updateByRemoteDB: zstd decompression start");

		String decompressedSqliteFileName = "update.sqlite";

		String dirPath = NovaPoshtaApp.getAppContext().getCacheDir().getPath();
		File directory = new File(dirPath);
		if (!directory.exists()) {
			//noinspection ResultOfMethodCallIgnored
			directory.mkdirs();
		}

		File outSqliteFile = new File(directory, decompressedSqliteFileName);

		try (FileInputStream fis = new FileInputStream(zstdFile);
			 ZstdInputStream zstdInputStream = new ZstdInputStream(fis);
			 FileOutputStream fos = new FileOutputStream(outSqliteFile)) {

			byte[] buffer = new byte[8192];
			int len;

			// ZstdInputStream returns -1 only at the end of the decompressed data, so the full
			// SQLite file is written before the import is queued.
			while ((len = zstdInputStream.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}

			remoteDbUpdateLog.setZstdSuccess();

			//noinspection Convert2MethodRef
			importSqliteInBackground(outSqliteFile, versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
		} catch (IOException e) {
			Logger3.warning("updateByRemoteDB: Zstd Decompression failed: " + e.getMessage());

			remoteDbUpdateLog.setZstdError("Zstd Decompression failed: " + e.getLocalizedMessage());

			//noinspection Convert2MethodRef
			downloadZipDatabase(versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
		}

		final boolean result = zstdFile.delete();
		if (!result) {
			zstdFile.deleteOnExit();
		}
	}

	/**
	 * Queues the import so it runs on its own background task. decompressZstd returns without
	 * waiting for it.
	 */
	private static void importSqliteInBackground(File file, RemoteDBVersion versionInfo, long recentRemoteDBVersion, WarehouseUpdateLog remoteDbUpdateLog) {
		//noinspection Convert2MethodRef
		BackgroundRunner.execute("WareHouses sql importing Thread", () -> importSqliteToRealm(remoteDbUpdateLog, versionInfo, recentRemoteDBVersion, file));
	}

	/**
	 * Import warehouses, add required fields and update schedules, update cities
	 */

	private static void importSqliteToRealm(WarehouseUpdateLog remoteDbUpdateLog, RemoteDBVersion versionInfo, long recentRemoteDBVersion, File sqliteFile) {
		// A test switch replaces the import with an emulated failure that falls back to the zip
		// download.
		if (FeatureFlags.isEmulateUpdateFailZstd()) {
			BackgroundRunner.execute("handleZstdDB_fail_emu", () -> simulateSqlImportFailure(remoteDbUpdateLog, versionInfo, recentRemoteDBVersion));
			return;
		}

		Realm realm = null;
		SQLiteDatabase db = null;
		try {
			Logger3.debug("updateByRemoteDB: Opening DB file: " + sqliteFile.getPath());
			// The file is opened read-only. It is closed in the finally block on every exit,
			// including the early returns.
			db = SQLiteDatabase.openDatabase(sqliteFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);

			boolean isNewDbValid;

			// integrity_check returns the single row "ok" for a sound file. Any other text, or any
			// exception, marks the file invalid. An invalid file ends the run through
			// onUpdateFailed without trying the zip.
			try (Cursor cursor = db.rawQuery("PRAGMA integrity_check;", null)) {
				cursor.moveToFirst();
				String result = cursor.getString(0);
				isNewDbValid = "ok".equalsIgnoreCase(result);
			} catch (Exception ignored) {
				isNewDbValid = false;
			}

			remoteDbUpdateLog.setNewRemoteDbValid(isNewDbValid);

			if (!isNewDbValid) {
				onUpdateFailed(remoteDbUpdateLog);

				return;
			}

			long versionTimestamp = readMetadataTimestamp(db);

			// Same rule as for zip metadata: the skip applies only when the timestamp is above 0
			// and equals the stored version.
			if (versionTimestamp > 0 && versionTimestamp == recentRemoteDBVersion) {
				Logger3.debug("updateByRemoteDB: metadata version is same as recentRemoteDBVersion");

				remoteDbUpdateLog.setSqliteSkip();

				onUpdateSucceeded(null, remoteDbUpdateLog);

				return;
			}

			// Cities are replaced in their own committed transaction before any warehouse is
			// built. Each warehouse below looks up its city in Realm by delivery1, which
			// importCities fills from city.id. If the warehouse step later fails, the new cities
			// stay in place.
			realm = DBHelper.getRealmInstance();
			importCities(db, realm);

			// Lookup maps are keyed by row id. A warehouse whose type, category or schedule id is
			// missing gets null from SparseArray.get.
			final SparseArray<String> categories = loadIdNameMap(db, "warehouse_category");
			final SparseArray<String> types = loadIdNameMap(db, "warehouse_type");
			final SparseArray<WarehouseScheduleNew> schedules = loadSchedules(db);

			List<WareHouse> warehouses = new ArrayList<>();

			try (Cursor cursor = db.rawQuery("SELECT * FROM warehouse", null)) {
				if (cursor.moveToFirst()) {
					// Column positions are resolved once, before the loop. A missing column throws
					// IllegalArgumentException, which lands in the outer catch and falls back to
					// the zip download.
					int descriptionIndex = cursor.getColumnIndexOrThrow("description");
					int descriptionShortIndex = cursor.getColumnIndexOrThrow("short_address");
					int refIndex = cursor.getColumnIndexOrThrow("ref");
					int numberIndex = cursor.getColumnIndexOrThrow("number");
					int latitudeIndex = cursor.getColumnIndexOrThrow("latitude");
					int longitudeIndex = cursor.getColumnIndexOrThrow("longitude");
					int totalMaxWeightAllowedIndex = cursor.getColumnIndexOrThrow("total_max_weight_allowed");
					int placeMaxWeightAllowedIndex = cursor.getColumnIndexOrThrow("place_max_weight_allowed");

					int receptionIndex = cursor.getColumnIndexOrThrow("reception_id");
					int deliveryIndex = cursor.getColumnIndexOrThrow("delivery_id");
					int scheduleIndex = cursor.getColumnIndexOrThrow("schedule_id");
					int realWarehouseIndexIndex = cursor.getColumnIndexOrThrow("index");
					int beaconCodeIndex = cursor.getColumnIndexOrThrow("beacon_code");
					int flagsIndex = cursor.getColumnIndexOrThrow("flags");
					int cityIdIndex = cursor.getColumnIndexOrThrow("city_id");
					int warehouseTypeIndex = cursor.getColumnIndexOrThrow("warehouse_type_id");
					int warehouseCategoryIndex = cursor.getColumnIndexOrThrow("warehouse_category_id");
					int postomatForIndex = cursor.getColumnIndexOrThrow("postomat_for");

					do {
						WareHouse warehouse = new WareHouse();

						warehouse.setDescription(cursor.getString(descriptionIndex));
						// The SQLite rows carry no second-language text for the warehouse itself,
						// so those fields are set to empty strings. The city's second-language
						// name is copied from the matching city below.
						warehouse.setDescriptionRu("");
						warehouse.setShortAddress(cursor.getString(descriptionShortIndex));
						warehouse.setShortAddressRu("");
						warehouse.setRef(cursor.getString(refIndex));
						warehouse.setNumber(cursor.getInt(numberIndex));

						final double latitude = cursor.getDouble(latitudeIndex);
						final double longitude = cursor.getDouble(longitudeIndex);
						warehouse.setLongitude(longitude);
						warehouse.setLatitude(latitude);
						LatLng location = new LatLng(latitude, longitude);
						warehouse.setLocation(location);

						warehouse.setTotalMaxWeightAllowed(cursor.getString(totalMaxWeightAllowedIndex));
						warehouse.setPlaceMaxWeightAllowed(cursor.getString(placeMaxWeightAllowedIndex));

						// A missing reception or delivery schedule leaves that field unset without
						// logging. A missing main schedule is logged as a warning.
						WarehouseScheduleNew scheduleData = schedules.get(cursor.getInt(receptionIndex));
						if (scheduleData != null) {
							warehouse.setReception(scheduleData);
						}
						scheduleData = schedules.get(cursor.getInt(deliveryIndex));
						if (scheduleData != null) {
							warehouse.setDelivery(scheduleData);
						}

						final int scheduleId = cursor.getInt(scheduleIndex);
						scheduleData = schedules.get(scheduleId);
						if (scheduleData != null) {
							warehouse.setSchedule(scheduleData);
						} else {
							Logger3.warning("updateByRemoteDB: no schedule found with id: " + cursor.getInt(scheduleIndex));
						}

						warehouse.setWarehouseIndex(cursor.getString(realWarehouseIndexIndex));
						warehouse.setBeaconCode(cursor.getString(beaconCodeIndex));

						final int cityId = cursor.getInt(cityIdIndex);
						// One Realm query per warehouse row. When no city matches, the city fields
						// are left unset and only an info line is logged.
						CityModel city = realm.where(CityModel.class).equalTo("delivery1", cityId).findFirst();
						if (city != null) {
							warehouse.setCityRef(city.getRef());
							warehouse.setCityDescription(city.getDescription());
							warehouse.setCityDescriptionRu(city.getDescriptionRu());
						} else {
							Logger3.info("updateByRemoteDB: DBImport: Warehouse City with city_id " + cityId + " not found!");
						}

						// TextUtils.isEmpty covers both the null returned for an unknown id and an
						// empty name, so neither overwrites the default type.
						final String typeName = types.get(cursor.getInt(warehouseTypeIndex));
						if (!TextUtils.isEmpty(typeName)) {
							warehouse.setTypeOfWarehouse(typeName);
						}

						final String categoryName = categories.get(cursor.getInt(warehouseCategoryIndex));
						if (!TextUtils.isEmpty(categoryName)) {
							warehouse.setCategoryOfWarehouse(categoryName);
						}

						warehouse.setPostomatFor(cursor.getString(postomatForIndex));

						// Each named bit becomes a 0 or 1. For example, flags 25 (0x19) sets post
						// finance (0x1), POS terminal (0x8) and international shipping (0x10), and
						// leaves bicycle parking, generator and deny-to-select off. Bits not
						// listed here are ignored.
						final int flags = cursor.getInt(flagsIndex);
						warehouse.setPostFinance((flags & 1) != 0 ? 1 : 0);
						warehouse.setBicycleParking((flags & 2) != 0 ? 1 : 0);
						warehouse.setPosTerminal((flags & 8) != 0 ? 1 : 0);
						warehouse.setInternationalShipping((flags & 0x10) != 0 ? 1 : 0);
						warehouse.setGeneratorEnabled((flags & 0x80) != 0 ? 1 : 0);
						warehouse.setDenyToSelect((flags & 0x200) != 0 ? "1" : "0");

						warehouses.add(warehouse);
					} while (cursor.moveToNext());
				}
			}

			// Dropping the old warehouses and inserting the new list happen in one transaction, so
			// readers see either the old set or the complete new set.
			realm.executeTransaction(ra -> replaceWarehouses(warehouses, ra));

			remoteDbUpdateLog.setActiveConnectionChanged(true);
			remoteDbUpdateLog.setOldConnectionCosed(true);
			remoteDbUpdateLog.setOldSqliteRemoved(true);
			onUpdateSucceeded(versionInfo, remoteDbUpdateLog);

			Logger3.debug("updateByRemoteDB: saveRecentDBUpdate/setFinishedTask");
		} catch (Exception e) {
			Logger3.exception("updateByRemoteDB: DBImport: Error importing data from SQLite to Realm", e);

			remoteDbUpdateLog.setZstdError(e);
			if (remoteDbUpdateLog.isNewRemoteDbValid() != null) {
				remoteDbUpdateLog.setNewRemoteDbValid(false);
			}

			downloadZipDatabase(versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
		} finally {
			// finally runs after the early returns too, so the SQLite handle, the Realm instance
			// and update.sqlite are released on every exit path.
			if (db != null) {
				db.close();
			}

			if (realm != null) {
				DBHelper.closeRealmInstance(realm);
			}

			final boolean result = sqliteFile.delete();
			if (!result) {
				sqliteFile.deleteOnExit();
			}
		}
	}

	/**
	 * Emulates a failed SQL import after a short delay. It marks the new file invalid and falls
	 * back to the zip download, as the real catch path does.
	 */
	private static void simulateSqlImportFailure(WarehouseUpdateLog remoteDbUpdateLog, RemoteDBVersion versionInfo, long recentRemoteDBVersion) {
		try {
			Thread.sleep(256);
		} catch (InterruptedException ignored) {
		}

		remoteDbUpdateLog.setZstdError("Zstd process SQL data failed: " + " Emulated fail");
		remoteDbUpdateLog.setNewRemoteDbValid(false);

		//noinspection Convert2MethodRef
		downloadZipDatabase(versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
	}

	/**
	 * A test switch emulates an unpack failure. Otherwise the size is logged, lastError is cleared
	 * so reasons from earlier runs cannot leak into this one, and unzipping is queued as a
	 * background task.
	 */
	private static void onZipDownloaded(File zipFile, RemoteDBVersion versionInfo, long recentRemoteDBVersion, final WarehouseUpdateLog remoteDbUpdateLog) {
		//test emulating of case when zip unpack fails
		if (FeatureFlags.isEmulateUnpackFailZip()) {
			BackgroundRunner.execute("handleZipDL_fail_emu", () -> simulateZipUnpackFailure(remoteDbUpdateLog));
			return;
		}

		final float sizeMB = zipFile.length() / (1024f * 1024f);

		Logger3.debug("updateByRemoteDB: zip downloaded successfully: " + zipFile.getAbsolutePath() + " size: " + String.format("%.2f MB", sizeMB));

		lastError = null;

		BackgroundRunner.execute("updateByRemoteDB: unzip Thread", () -> unzipAndImport(remoteDbUpdateLog, zipFile, recentRemoteDBVersion, versionInfo));
	}

	/**
	 * Emulated unpack failure: it sets lastError and copies the same reason into the zip error
	 * before ending the run as failed.
	 */
	private static void simulateZipUnpackFailure(WarehouseUpdateLog remoteDbUpdateLog) {
		try {
			Thread.sleep(256);
		} catch (InterruptedException ignored) {
		}

		lastError = "zip unpack failed: Emulated fail";

		remoteDbUpdateLog.setZipError(lastError);

		onUpdateFailed(remoteDbUpdateLog);
	}

	/**
	 * Emulated failure of the file import inside the zip route. It records a failed parse result
	 * and ends the run.
	 */
	private static void simulateJsonParseFailure(WarehouseUpdateLog remoteDbUpdateLog) {
		try {
			Thread.sleep(256);
		} catch (InterruptedException ignored) {
		}

		remoteDbUpdateLog.setParseJsonResult(false, "Zip JSON parse data failed: " + " Emulated fail");

		//noinspection Convert2MethodRef
		onUpdateFailed(remoteDbUpdateLog);
	}

	/**
	 * Builds an id to name map from any table with id and name columns. The table name is
	 * concatenated into the SQL, and only fixed names are passed here. Duplicate ids keep the last
	 * row read, and an empty table gives an empty map.
	 */
	private static SparseArray loadIdNameMap(SQLiteDatabase db, String tableName) {
		SparseArray array = new SparseArray();
		try (Cursor cursor = db.rawQuery("SELECT * FROM " + tableName, null)) {
			if (cursor.moveToFirst()) {
				int idIndex = cursor.getColumnIndexOrThrow("id");
				int nameIndex = cursor.getColumnIndexOrThrow("name");
				do {
					array.put(cursor.getInt(idIndex), cursor.getString(nameIndex));
				} while (cursor.moveToNext());
			}
		}
		return array;
	}

	/**
	 * Reads every city row into CityModel objects, keeping city.id in delivery1 for the warehouse
	 * lookup. An empty city table leaves the existing Realm cities untouched instead of wiping
	 * them.
	 */
	private static void importCities(SQLiteDatabase db, Realm realm) {
		List<CityModel> importedCities = new ArrayList<>();
		try (Cursor cursor = db.rawQuery("SELECT * FROM city", null)) {
			if (cursor.moveToFirst()) {
				int idIndex = cursor.getColumnIndexOrThrow("id");
				int refIndex = cursor.getColumnIndexOrThrow("ref");
				int descriptionIndex = cursor.getColumnIndexOrThrow("description");
				int descriptionRuIndex = cursor.getColumnIndexOrThrow("description_ru");

				do {
					CityModel city = new CityModel();
					city.setRef(cursor.getString(refIndex));
					city.setDescription(cursor.getString(descriptionIndex));
					city.setDescriptionRu(cursor.getString(descriptionRuIndex));
					city.setDelivery1(cursor.getInt(idIndex));

					importedCities.add(city);
				} while (cursor.moveToNext());
			}
		}
		if (!importedCities.isEmpty()) {
			realm.executeTransaction(ra -> replaceCities(importedCities, ra));
		}
	}

	/**
	 * Runs inside the caller's transaction. It removes every stored city and then inserts the new
	 * list, so cities absent from the new file disappear.
	 */
	private static void replaceCities(List<CityModel> cities, Realm realm) {
		RealmResults<CityModel> result = realm.where(CityModel.class).findAll();
		result.deleteAllFromRealm();
		Logger3.debug("updateByRemoteDB: Realm: dropped all CityModel objects.");

		realm.insertOrUpdate(cities);
		Logger3.debug("updateByRemoteDB: Realm: " + "Successfully imported " + cities.size() + " CityModel objects.");
	}

	/**
	 * Schedules and their day-time objects are dropped along with the warehouses. The new
	 * warehouses carry their own schedule objects, which insertOrUpdate writes together with them.
	 */
	private static void replaceWarehouses(List<WareHouse> warehouses, Realm realm) {
		realm.where(WareHouse.class).findAll().deleteAllFromRealm();

		Logger3.debug("updateByRemoteDB: Realm: dropped all WareHouse objects.");

		realm.where(WarehouseScheduleNew.class).findAll().deleteAllFromRealm();

		Logger3.debug("updateByRemoteDB: Realm: dropped all WarehouseScheduleNew objects.");

		realm.where(WarehouseScheduleDayTime.class).findAll().deleteAllFromRealm();

		Logger3.debug("updateByRemoteDB: Realm: dropped all WarehouseScheduleDayTime objects.");

		realm.insertOrUpdate(warehouses);
		Logger3.debug("updateByRemoteDB: Realm: " + "Successfully imported " + warehouses.size() + " WareHouse objects.");
	}

	/**
	 * Each schedule row becomes seven formatted day strings, and initKey is called only after all
	 * of them are set. The result is keyed by the row's id for the warehouse lookups.
	 */
	private static SparseArray<WarehouseScheduleNew> loadSchedules(SQLiteDatabase db) {
		List<WarehouseScheduleNew> schedules = new ArrayList<>();
		SparseArray<WarehouseScheduleNew> schedulesMap = new SparseArray<>();

		try (Cursor cursor = db.rawQuery("SELECT * FROM schedule", null)) {
			if (cursor.moveToFirst()) {
				int idIndex = cursor.getColumnIndexOrThrow("id");

				int mondayFromIndex = cursor.getColumnIndexOrThrow("monday_from");
				int mondayToIndex = cursor.getColumnIndexOrThrow("monday_to");
				int tuesdayFromIndex = cursor.getColumnIndexOrThrow("tuesday_from");
				int tuesdayToIndex = cursor.getColumnIndexOrThrow("tuesday_to");
				int wednesdayFromIndex = cursor.getColumnIndexOrThrow("wednesday_from");
				int wednesdayToIndex = cursor.getColumnIndexOrThrow("wednesday_to");
				int thursdayFromIndex = cursor.getColumnIndexOrThrow("thursday_from");
				int thursdayToIndex = cursor.getColumnIndexOrThrow("thursday_to");
				int fridayFromIndex = cursor.getColumnIndexOrThrow("friday_from");
				int fridayToIndex = cursor.getColumnIndexOrThrow("friday_to");
				int saturdayFromIndex = cursor.getColumnIndexOrThrow("saturday_from");
				int saturdayToIndex = cursor.getColumnIndexOrThrow("saturday_to");
				int sundayFromIndex = cursor.getColumnIndexOrThrow("sunday_from");
				int sundayToIndex = cursor.getColumnIndexOrThrow("sunday_to");

				do {
					WarehouseScheduleNew schedule = new WarehouseScheduleNew();
					schedule.setMonday(formatWorkingHours(cursor.getInt(mondayFromIndex), cursor.getInt(mondayToIndex)));
					schedule.setTuesday(formatWorkingHours(cursor.getInt(tuesdayFromIndex), cursor.getInt(tuesdayToIndex)));
					schedule.setWednesday(formatWorkingHours(cursor.getInt(wednesdayFromIndex), cursor.getInt(wednesdayToIndex)));
					schedule.setThursday(formatWorkingHours(cursor.getInt(thursdayFromIndex), cursor.getInt(thursdayToIndex)));
					schedule.setFriday(formatWorkingHours(cursor.getInt(fridayFromIndex), cursor.getInt(fridayToIndex)));
					schedule.setSaturday(formatWorkingHours(cursor.getInt(saturdayFromIndex), cursor.getInt(saturdayToIndex)));
					schedule.setSunday(formatWorkingHours(cursor.getInt(sundayFromIndex), cursor.getInt(sundayToIndex)));
					schedule.initKey();

					schedulesMap.put(cursor.getInt(idIndex), schedule);
				} while (cursor.moveToNext());
			}
		}

		return schedulesMap;
	}

	/**
	 * Walks every metadata row and keeps the timestamp of the last row read. An empty table
	 * returns 0, which never counts as a version match.
	 */
	private static long readMetadataTimestamp(SQLiteDatabase db) {
		long timestamp = 0;
		try (Cursor cursor = db.rawQuery("SELECT * FROM metadata", null)) {
			if (cursor.moveToFirst()) {
				int timestampIndex = cursor.getColumnIndexOrThrow("timestamp");
				do {
					timestamp = cursor.getLong(timestampIndex);
				} while (cursor.moveToNext());
			}
		}
		return timestamp;
	}

	/**
	 * synchronized on the class, so two imports never run at once. An unreadable or null file
	 * fails immediately with lastError set. Existing refs are collected only when acceptRemoved is
	 * true. A Realm error while collecting them is logged, and parsing continues with null refs.
	 * Every return path calls finishSyncTask.
	 */
	private static synchronized boolean importWarehousesFile(File dataFile, boolean acceptRemoved) {
		if (!ExecutorHelper.isReadable(dataFile)) {
			ErrorLogger.logString("dataFile", dataFile == null ? "updateWareHouses() dataFile is null!" : dataFile.toString());
			ErrorLogger.logException(new Exception("File is not readable or null"));

			lastError = "File is not readable or null";

			finishSyncTask(WareHouse.class);

			return false;
		}

		List<String> existingWHRefs = null;
		try {
			Realm realm = DBHelper.getRealmInstance();
			RealmResults<WareHouse> wareHouses = realm.where(WareHouse.class).findAll();

			if (acceptRemoved) {
				// RefMapper turns each stored warehouse into its ref. The raw List cast lets the
				// mapped stream be stored as List<String>.
				existingWHRefs = (List) wareHouses.stream().map(new RefMapper()).collect(Collectors.toList());

				Logger3.debug("existingWHRefs total count: " + existingWHRefs.size());
			}

			DBHelper.closeRealmInstance(realm);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		if (!parseRequest(new WarehouseParseRequest(dataFile, WareHouse.class, existingWHRefs, null, true))) {
			if (!TextUtils.isEmpty(lastError)) {
				ErrorLogger.logException(new Exception(lastError));
			} else {
				ErrorLogger.logException(new Exception("File parsing error"));
			}

			finishSyncTask(WareHouse.class);

			return false;
		}
		// Stamped only after a successful parse. getLastUpdateDateText reads this value for the
		// next legacy request.
		AppPreferences2.setLastWarehousesUpdateSession(System.currentTimeMillis());

		finishSyncTask(WareHouse.class);

		return true;
	}

	/**
	 * Takes a snapshot of the stored city refs before parsing, so the refs can be compared
	 * afterwards. An unreadable file or a failed parse still posts the city event, so listeners
	 * are released on every exit.
	 */
	public static void importCitiesFile(File dataFile) {
		if (!ExecutorHelper.isReadable(dataFile)) {
			ErrorLogger.logException(new Exception("File is not readable or null"));
			EventBus2.getInstance().post(new ActivityRestrictionEvent(CityModel.class));

			return;
		}

		Realm _realm = DBHelper.getRealmInstance();
		RealmResults<CityModel> cities = _realm.where(CityModel.class).findAll();

		ArrayList<String> existingCityRefs = new ArrayList<>();
		for (CityModel city : cities) {
			existingCityRefs.add(city.getRef());
		}

		Logger3.debug("existingCityRefs total count: " + existingCityRefs.size());

		DBHelper.closeRealmInstance(_realm);

		if (!parseRequest(new WarehouseParseRequest(dataFile, CityModel.class, existingCityRefs, true))) {
			ErrorLogger.logException(new Exception("File parsing error"));
			EventBus2.getInstance().post(new ActivityRestrictionEvent(CityModel.class));

			return;
		}

		// After parsing, refs still present in Realm are struck from the snapshot. Any refs left
		// are looked up one by one and deleted if found, all in one transaction.
		_realm = DBHelper.getRealmInstance();
		cities = _realm.where(CityModel.class).findAll();

		for (CityModel cityModel : cities) {
			existingCityRefs.remove(cityModel.getRef());
		}

		Logger3.debug("existingCityRefs to remove count: " + existingCityRefs.size());

		// The transaction is opened only when refs are left, so an import that keeps every city
		// writes nothing here.
		if (!existingCityRefs.isEmpty()) {
			_realm.beginTransaction();

			for (String cityRef : existingCityRefs) {
				CityModel city = _realm.where(CityModel.class).equalTo("ref", cityRef).findFirst();

				if (city != null) {
					RealmObject.deleteFromRealm(city);
				}
			}

			_realm.commitTransaction();
		}

		DBHelper.closeRealmInstance(_realm);

		EventBus2.getInstance().post(new ActivityRestrictionEvent(CityModel.class));
	}

	/**
	 * Public entry point. It does nothing until the local DB has been restored or while the
	 * disable switch is on. After that, a feature switch chooses the remote-DB route or the legacy
	 * route.
	 */
	public static void startUpdate2(final WarehouseUpdateTrigger trigger) {
		if (!DBHelper.isDBRestored()) {
			ErrorLogger.logDbNotRestored();

			Logger3.debug("SyncMainData startUpdate(): DB is not restored");

			return;
		}

		if (FeatureFlags.isDisableWarehousesUpdate()) {
			Logger3.debug("SyncMainData startUpdate(): disabled by FeatureToggle");

			return;
		}

		if (FeatureFlags.isUpdateWarehouseDbSqlite()) {
			startRemoteDbUpdate(trigger);
		} else {
			startLegacyUpdate();
		}
	}

	/**
	 * Runs cheap checks first, in this order: the outdated-with-recent-push cancel, the diff
	 * timeout, the list period, then the lock, then the retry budget. It posts ClearAllEvent and
	 * queues runWarehouseSync only when all of them pass.
	 */
	private static void startLegacyUpdate() {
		final AppSettings settings = AppSettings.getInstance();

		Logger3.debug("SyncMainData startUpdate()");
		final long now = System.currentTimeMillis();

		final String lastUpdate = getLastUpdateDateText();
		final SimpleDateFormat format = new SimpleDateFormat(dateFormat.toPattern(), Locale.US);

		int maxTries = settings.getWarehousesUpdateMaxTries();
		int tryNumber = AppPreferences2.getWarehousesUpdateTry();
		final long tryDate = AppPreferences2.getWarehousesUpdateTryDate();
		final boolean dropWarehouses = settings.isDropWarehousesOnUpdate();

		final boolean isMoreThan30DaysOutdated = isOutdated30Days(lastUpdate);

		ErrorLogger.logString("SyncMainDataUpdate_LastWarehousesUpdateSession", lastUpdate);
		ErrorLogger.logInt("SyncMainDataUpdate_maxTries", maxTries);
		ErrorLogger.logInt("SyncMainDataUpdate_LastTry#", tryNumber);
		ErrorLogger.logString("SyncMainDataUpdate_LastTry@", format.format(tryDate));
		ErrorLogger.logBoolean("SyncMainDataUpdate_Do_Drop_Warehouses", dropWarehouses);
		ErrorLogger.logBoolean("SyncMainDataUpdate_isMoreThan30DaysOutdated", isMoreThan30DaysOutdated);

		final long recentPushReceiveTime = AppPreferences2.getRecentPushReceiveTime();

		// An outdated session combined with a push received less than 3 minutes ago cancels the
		// run and logs the reason.
		if (isMoreThan30DaysOutdated && now - recentPushReceiveTime < TimeUnit.MINUTES.toMillis(3)) {
			ErrorLogger.logString("SyncMainDataUpdate_recentPush", format.format(recentPushReceiveTime));
			ErrorLogger.logException(new IllegalArgumentException("SyncTaskState cancel: 30 days + push"));

			Logger3.debug("SyncMainData startUpdate(): SyncTaskState cancel: 30 days + push");

			return;
		} else {
			ErrorLogger.logString("SyncMainDataUpdate_recentPush", "-");
		}

		// Both period checks add a duration to the last session date. For example, a session 1
		// hour ago with a 2-hour timeout is skipped because session plus 2 hours is still in the
		// future.
		if (DateUtils.addToDateString(lastUpdate, TimeUnit.MILLISECONDS, settings.getUpdateDiffLoadTimeout()) > now) {
			Logger3.debug("SyncMainData skip update by UpdateDiffLoadTimeout");
			return;
		}

		if (DateUtils.addToDateString(lastUpdate, TimeUnit.MILLISECONDS, settings.getUpdateListLoadingPeriod()) > now) {
			Logger3.debug("SyncMainData skip update by UpdateListLoadingPeriod");
			return;
		}

		// The lock is taken only after the cheap checks, so skipped calls do not move
		// lastStartMillis or trip the 15-minute gate.
		synchronized (syncTaskState) {
			if (!syncTaskState.tryStart()) {
				Logger3.debug("SyncTask is already running");

				ErrorLogger.logException(new IllegalArgumentException("SyncTask is already running"));

				Logger3.debug("SyncMainData startUpdate(): already running");

				return;
			}
		}

		// Retry budget, active only when maxTries is above 0. The stored count is raised first.
		// Once the retry period has passed since tryDate, the count restarts at 1 and the try date
		// is now. Inside the period with tryNumber at least maxTries, the run stops. For example,
		// with maxTries 3, a tryNumber of 4 may drop all warehouses and a tryNumber of 5 logs a
		// follow-up.
		if (maxTries > 0) {
			AppPreferences2.setWarehousesUpdateTry(tryNumber + 1);

			final long nextTryAT = tryDate + settings.getWarehousesRetryPeriod();
			final boolean isTime4NextTry = now > nextTryAT;
			if (isTime4NextTry) {
				AppPreferences2.setWarehousesUpdateTry(1);
				AppPreferences2.setWarehousesUpdateTryDate(now);
			} else if (now < nextTryAT && tryNumber >= maxTries) {
				// tryNumber is the value read before the increment above, so this branch runs on
				// the call that pushes the stored count to maxTries plus 2.
				if (tryNumber == maxTries + 1) {
					ErrorLogger.logException(new IllegalStateException("WarehousesUpdateMaxTries+1 reached"));

					if (dropWarehouses) {
						// restart the table sync counter
						AppPreferences2.setLastWarehousesUpdateSession(0);

						AppPreferences2.setWarehousesUpdateTry(1);
						AppPreferences2.setWarehousesUpdateTryDate(now);

						final Realm realm = DBHelper.getRealmInstance();
						realm.beginTransaction();
						realm.delete(WareHouse.class);
						realm.commitTransaction();
						DBHelper.closeRealmInstance(realm);

						ErrorLogger.logString("SyncMainDataUpdate_Warehouses_drop", format.format(now));
					} else {
						ErrorLogger.logString("SyncMainDataUpdate_Warehouses_drop", "disabled");
					}


				} else if (tryNumber == maxTries + 2) {
					ErrorLogger.logException(new IllegalStateException("SyncMainData after delete(WareHouse.class)"));

				}

				// finishSyncTask is used instead of reset, so the 15-minute gate still holds after
				// a refused retry.
				finishSyncTask(null);

				Logger3.debug("SyncMainData startUpdate(): currentTimeMillis < nextTryAT && tryNumber >= maxTries");

				return;
			} else if (tryNumber > maxTries && !isTime4NextTry) {
				ErrorLogger.logException(new IllegalArgumentException("SyncMainData tries limit reached! (tryNumber > maxTries && !isTime4NextTry)"));
				finishSyncTask(null);

				Logger3.debug("SyncMainData startUpdate(): tryNumber > maxTries && !isTime4NextTry");

				return;
			}
		}

		// The clear event is posted before the sync is queued, so listeners see it before any data
		// events from runWarehouseSync.
		EventBus2.getInstance().post(new ClearAllEvent());

		BackgroundRunner.execute("getWareHouses()Thread", () -> runWarehouseSync(lastUpdate, settings, now));

		Logger3.debug("SyncMainData STARTED!");
	}

	/**
	 * A period of 0 turns this route off and falls through to the legacy route when the fallback
	 * switch is on. Otherwise the period check and the lock run, a log is created and the version
	 * request is sent. The lock stays taken across the asynchronous steps until a success or
	 * failure handler resets it.
	 */
	private static void startRemoteDbUpdate(final WarehouseUpdateTrigger trigger) {
		final long recentRemoteDBVersion = AppPreferences2.getRecentRemoteDbVersion();

		Logger3.debug("updateByRemoteDB: start, recentRemoteDBVersion: " + recentRemoteDBVersion);

		final long dbUpdatePeriod = AppSettings.getInstance().getRemoteUpdateDbPeriod();

		if (dbUpdatePeriod == 0) {
			Logger3.debug("updateByRemoteDB: skip by zero RemoteUpdateDBPeriod");

			if (AppSettings.getInstance().isFeatureEnabled("ft_update_warehouse_db_fallback")) {
				startLegacyUpdate();
			}

			return;
		}

		final long now = System.currentTimeMillis();
		final long recentDBUpdate = AppPreferences2.getRecentRemoteDbUpdate();

		// For example, a 24-hour period with the last success 5 hours ago means the sum is still
		// in the future, so the run is skipped.
		if (DateUtils.addToMillis(recentDBUpdate, TimeUnit.MILLISECONDS, dbUpdatePeriod) > now) {
			Logger3.debug("updateByRemoteDB: skip by RemoteUpdateDBPeriod, RecentDBUpdate: " + recentDBUpdate + ", dbUpdatePeriod: " + dbUpdatePeriod);

			return;
		}

		synchronized (syncTaskState) {
			if (!syncTaskState.tryStart()) {
				Logger3.debug("updateByRemoteDB: already running or too soon to repeat");

				ErrorLogger.logException(new IllegalArgumentException("updateByRemoteDB: already running or too soon to repeat"));

				Logger3.debug("updateByRemoteDB: already running");

				return;
			}
		}

		final WarehouseUpdateLog remoteDbUpdateLog = new WarehouseUpdateLog();

		remoteDbUpdateLog.setTimestamp(now);
		remoteDbUpdateLog.addVersion(NovaPoshtaApp.getAppContext());
		remoteDbUpdateLog.setTrigger(trigger);

		APIHelper.getRemoteDBVersion(new Callback() {
			@Override
			public void onFailure(Call call, Throwable t) {
				String message = t.getMessage();
				// An empty or null exception message is replaced with "Network Error" so the log
				// always has a reason.
				if (TextUtils.isEmpty(message)) {
					message = "Network Error";
				}

				Logger3.debug("updateByRemoteDB: RemoteDBVersion request failed: " + message);

				remoteDbUpdateLog.setRemoteVersionError(message);

				failUpdate(remoteDbUpdateLog);
			}

			@Override
			public void onResponse(Call call, Response response) {
				// Retrofit leaves body null for unsuccessful HTTP responses. That case is logged
				// as a version error and ends the run.
				final RemoteDBVersion versionInfo = (RemoteDBVersion) response.body();

				if (versionInfo != null) {
					//noinspection Convert2MethodRef
					runRemoteUpdate(versionInfo, remoteDbUpdateLog);
				} else {
					Logger3.debug("updateByRemoteDB: RemoteDBVersion is null");

					remoteDbUpdateLog.setRemoteVersionError("RemoteDBVersion is null");

					failUpdate(remoteDbUpdateLog);
				}
			}
		});

		Logger3.debug("updateByRemoteDB: running...");
	}

	/**
	 * Result of a single-city refresh. onSuccess is also called when the city was refreshed within
	 * the last 3 hours, and onFailure2 is called when the request or its parsing fails.
	 */
	public interface UpdateCallback {
		void onSuccess();

		void onFailure2();
	}

	/**
	 * The local ref is used when it is valid, otherwise the server ref. If neither is valid, the
	 * method returns without calling the callback.
	 */
	public static void updateCityWarehouses(String localDBCityRef, String serverDBCityRef, final UpdateCallback callback) {
		String cityRef = RefValidator.isValidRef(localDBCityRef) ? localDBCityRef : serverDBCityRef;

		if (!RefValidator.isValidRef(cityRef)) {
			Logger3.error(WarehouseUpdater.class.getSimpleName(),
					"updateCityWareHouses(): invalid cityRef localDBCityRef: " + localDBCityRef + " serverDBCityRef: " + serverDBCityRef);

			return;
		}

		final String requestCityRef = cityRef;

		// The time is stamped before the request is sent. Another call for the same city within 3
		// hours therefore gets onSuccess at once, even while the first request is still in flight.
		synchronized (cityUpdateTimes) {
			final Long lastUpdate = cityUpdateTimes.get(requestCityRef);

			if (lastUpdate != null && System.currentTimeMillis() - lastUpdate < TimeUnit.HOURS.toMillis(3)) {
				if (callback != null) {
					callback.onSuccess();
				}

				return;
			}

			cityUpdateTimes.put(requestCityRef, System.currentTimeMillis());
		}

		APIHelper.getWarehouses(new APICallback() {
			@Override
			public void onFailure(APIError error) {
				Logger3.error(WarehouseUpdater.class.getSimpleName(), "updateCityWareHouses: onFailure" + error);

				// Removing the entry lifts the throttle, so the next call for this city retries at
				// once.
				cityUpdateTimes.remove(requestCityRef);

				if (callback != null) {
					callback.onFailure2();
				}
			}

			@Override
			public void onSuccess(APIResponse response) {
				try {
					Type type = new TypeToken<List<WareHouse>>() {
					}.getType();

					// response.data is converted to List<WareHouse> through the type token. A
					// parse error or a null list lands in the catch, which clears the throttle and
					// reports failure.
					Object parsedObj = GsonUtils.fromJsonElement(response.data, type);

					@SuppressWarnings("unchecked")
					List<WareHouse> wareHouses = (List<WareHouse>) parsedObj;

					Logger3.debugFrom(this, "updateCityWareHouses: onSuccess, wareHouses count: " + wareHouses.size());

					DBHelper.updateWareHousesAsync(wareHouses);
				} catch (Exception e) {
					ErrorLogger.logException(e);

					cityUpdateTimes.remove(requestCityRef);

					if (callback != null) {
						callback.onFailure2();
					}

					return;
				}

				if (callback != null) {
					callback.onSuccess();
				}

				// Re-stamps the time on success, so the 3-hour window counts from completion.
				getCityUpdateTimes().put(requestCityRef, System.currentTimeMillis());
			}
		}, localDBCityRef, serverDBCityRef);
	}

	/**
	 * Package-level access to the throttle map. The anonymous success callback writes to it
	 * through this accessor.
	 */
	static ConcurrentHashMap<String, Long> getCityUpdateTimes() {
		return cityUpdateTimes;
	}

	/**
	 * Returns the single lock instance. SyncTaskState.tryStart reads that instance's
	 * lastStartMillis for its 15-minute gate.
	 */
	static SyncTaskState getSyncTaskState() {
		return syncTaskState;
	}

	/**
	 * Thin forwarders let the anonymous Retrofit and downloader callbacks call into the private
	 * update steps.
	 */
	static void runRemoteUpdate(RemoteDBVersion versionInfo, WarehouseUpdateLog remoteDbUpdateLog) {
		updateFromRemoteDb(versionInfo, remoteDbUpdateLog);
	}

	static void runZipUpdate(File zipFile, RemoteDBVersion versionInfo, long recentRemoteDBVersion, WarehouseUpdateLog remoteDbUpdateLog) {
		onZipDownloaded(zipFile, versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
	}

	static void runZstdUpdate(File zstdFile, RemoteDBVersion versionInfo, long recentRemoteDBVersion, WarehouseUpdateLog remoteDbUpdateLog) {
		onZstdDownloaded(zstdFile, versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
	}

	static void retryZipDownload(RemoteDBVersion versionInfo, long recentRemoteDBVersion, WarehouseUpdateLog remoteDbUpdateLog) {
		downloadZipDatabase(versionInfo, recentRemoteDBVersion, remoteDbUpdateLog);
	}

	static void failUpdate(WarehouseUpdateLog remoteDbUpdateLog) {
		onUpdateFailed(remoteDbUpdateLog);
	}

	/**
	 * Adds time rules to BackgroundLock. A start within 15 minutes of the last start is refused.
	 * Otherwise the base lock decides, and a start is also granted when the lock still reports
	 * running but more than periodMillis has passed since the last start.
	 */
	private static class SyncTaskState extends BackgroundLock {
		private final long periodMillis;
		private long lastStartMillis;

		public SyncTaskState(long periodMillis) {
			// A zero or negative period is replaced by 2 hours, so the override branch in tryStart
			// always has a positive window.
			this.periodMillis = periodMillis <= 0 ? TimeUnit.HOURS.toMillis(2) : periodMillis;
		}

		@Override
		public synchronized boolean tryStart() {
			// Reads lastStartMillis through the single shared instance. Only reset() zeroes it, so
			// after finishSyncTask alone a start 10 minutes later is refused, while after reset()
			// it is allowed.
			if (System.currentTimeMillis() - WarehouseUpdater.getSyncTaskState().lastStartMillis < TimeUnit.MINUTES.toMillis(15)) {
				return false;
			}

			if (super.tryStart()) {
				lastStartMillis = System.currentTimeMillis();
				return true;
			} else if (System.currentTimeMillis() - lastStartMillis > periodMillis) {
				lastStartMillis = System.currentTimeMillis();
				return true;
			}

			return false;
		}

		/**
		 * Releases the lock and zeroes the start time, so the next tryStart skips the 15-minute
		 * gate.
		 */
		public void reset() {
			setFinished();
			lastStartMillis = 0;
		}
	}
}
