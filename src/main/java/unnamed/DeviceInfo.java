package unnamed;

import android.content.Context;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import ua.selnezo.app.NovaPoshtaApp;

public abstract class DeviceInfo
{
	/**
	 * Upper-cases only the first character; null or empty input gives "", and input that already
	 * starts upper-case comes back unchanged.
	 */
	private static String capitalize(String s)
	{
		if (s == null || s.length() == 0)
		{
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first))
		{
			return s;
		}
		else
		{
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * Free space of the app's files directory.
	 */
	public static long getAvailableStorageBytes()
	{
		long availableSizeInBytes;

		File path = NovaPoshtaApp.getAppContext().getFilesDir();
		// method to get free space
		availableSizeInBytes = path.getFreeSpace();
		// File.getFreeSpace returns 0 when it cannot read the value, so StatFs is tried as a
		// second source when the API check passes.
		if (availableSizeInBytes == 0 && VersionUtils.isApiAtLeast(18))
		{
			// alternate method to get free space
			StatFs stat = new StatFs(path.getPath());
			availableSizeInBytes = stat.getAvailableBytes();
		}
		Logger3.debug("availableSizeInBytes: " + availableSizeInBytes);
		return availableSizeInBytes;
	}

	/**
	 * Any failure to read the package info gives "na"; otherwise the result is the installed
	 * package's versionName.
	 */
	public static String getChromeVersion(Context context) {
		PackageInfo chrome = null;
		try {
			chrome = context.getPackageManager()
					.getPackageInfo("com.android.chrome", 0);

			if (chrome == null) return "na";
		} catch (Throwable e) {
			return "na";
		}

		return chrome.versionName;
	}

	/**
	 * Builds a one-line device summary. If the model already starts with the manufacturer, only
	 * the model is shown, for example model "acme X1" with manufacturer "acme" gives "Acme X1
	 * sw360dp FSMV:N Tab:N". Otherwise manufacturer, model, brand, product, device and display
	 * build fields come first.
	 */
	public static String getDeviceDescription() {
		String manufactureName = Build.MANUFACTURER;
		String modelName = Build.MODEL;
		String sw = "N/A";
		// If the configuration can't be read, the error is logged and the screen part becomes
		// "swN/Adp".
		try {
			sw = String.valueOf(ResourceStrings.getConfiguration().smallestScreenWidthDp);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		String screenSize = String.format("sw%sdp", sw);

		String fsmv = "FSMV:" + (AppPreferences2.isForceSmartPhoneVersion() ? "Y" : "N");
		String isTablet = "Tab:" + (VersionUtils.isTablet() ? "Y" : "N");

		if (modelName.startsWith(manufactureName)) {
			return String.format("%s %s %s %s", capitalize(modelName), screenSize, fsmv, isTablet);
		}
		else {
			return String.format("%s %s %s %s %s %s %s %s %s", capitalize(manufactureName), modelName, Build.BRAND, Build.PRODUCT, Build.DEVICE, Build.DISPLAY, screenSize, fsmv, isTablet);
		}
	}

	/**
	 * Each entry becomes a "title : value" line ending in CRLF, in the order added here.
	 */
	public static String buildDebugReport(Context context) {
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
		final String CHROME_VERSION = "Chrome version";

		ReportBuilder reportBuilder = new ReportBuilder();

		String versionChrome = getChromeVersion(context);
		reportBuilder.addEntry(CHROME_VERSION, versionChrome);

		String webViewVersion = getWebViewVersion(context);
		reportBuilder.addEntry("WebView version", webViewVersion);

		String remoteConfigInfo = getRemoteConfigInfo();
		reportBuilder.addEntry("RemoteConfig", remoteConfigInfo);
		// With no stored value the default 0 formats as the epoch instant.
		long lastLogin = PreferenceStore.getInstance().getLong("LastLogin", 0);
		reportBuilder.addEntry("LastLogin", dateFormat.format(new Date(lastLogin)));
		reportBuilder.addEntry("LastUpdateTtnSession", dateFormat
				.format(new Date(AppPreferences2.getLastUpdateTtnSession())));
		reportBuilder.addEntry("FCMToken", CloudMessagingHelper.getFcmToken());
		CrashKeys.setNotAvailableValue("na");

		UserAgentProvider userAgentProvider = new UserAgentProvider(context);
		DeviceStatus deviceStatus = new DeviceStatus(context);
		reportBuilder.addEntry("Time (ms)", String.valueOf(deviceStatus.getTime()));
		reportBuilder.addEntry("UpTime (ms)", String.valueOf(deviceStatus.getUpTime()));
		reportBuilder.addEntry("Running on emulator", String.valueOf(deviceStatus.isRunningOnEmulator()));

		BuildInfo buildInfo = new BuildInfo(context);
		reportBuilder.addEntry("Language", buildInfo.getLanguage());
		// The User-Agent line is left out when ApiEndpoints.isDevApi() is true.
		if (!ApiEndpoints.isDevApi()) {
			try {
				reportBuilder.addEntry("User-Agent", userAgentProvider.getUserAgent());
			} catch (Exception e) {
				// The exception message is matched against two known texts and mapped to a short
				// label, so the report never fails because of the User-Agent.
				String message = e.getMessage();
				if (message != null && message.contains("No WebView installed")) {
					reportBuilder.addEntry("User-Agent", "No WebView installed");
				} else if (message != null && message.contains("Using WebView from more than one process")) {
					reportBuilder.addEntry("User-Agent", "WebView MP error");
				} else {
					reportBuilder.addEntry("User-Agent", "WebView general error");
				}
			}
		}
		reportBuilder.addEntry("Device Rooted", String.valueOf(buildInfo.isDeviceRooted()));
		reportBuilder.addEntry("Fingerprint", buildInfo.getFingerprint());
		reportBuilder.addEntry("Build Brand", buildInfo.getBuildBrand());
		reportBuilder.addEntry("Build Host", buildInfo.getBuildHost());
		reportBuilder.addEntry("Build Tag", buildInfo.getBuildTags());
		reportBuilder.addEntry("Build Time", String.valueOf(buildInfo.getBuildTime()));
		reportBuilder.addEntry("Build User", buildInfo.getBuildUser());
		reportBuilder.addEntry("Build Version Release", buildInfo.getBuildVersionRelease());
		reportBuilder.addEntry("Build Version Codename", buildInfo.getBuildVersionCodename());
		reportBuilder.addEntry("Build Version Increment", buildInfo.getBuildVersionIncremental());
		reportBuilder.addEntry("Build Version SDK", String.valueOf(buildInfo.getBuildVersionSdk()));
		reportBuilder.addEntry("Build ID", buildInfo.getBuildId());

		BatteryInfo batteryInfo = new BatteryInfo(context);
		reportBuilder.addEntry("Battery Percentage", String.valueOf(batteryInfo.getBatteryPercentage()) + "%");
		DeviceStorageInfo deviceStorageInfo = new DeviceStorageInfo(context);
		reportBuilder.addEntry("Total RAM", String.valueOf(deviceStorageInfo.bytesToGigabytes(deviceStorageInfo.getTotalMemory())) + " Gb");
		reportBuilder.addEntry("Available Internal Memory", String.valueOf(deviceStorageInfo.bytesToGigabytes(deviceStorageInfo.getInternalAvailableBytes())) + " Gb");
		reportBuilder.addEntry("Available External Memory", String.valueOf(deviceStorageInfo.bytesToGigabytes(deviceStorageInfo.getExternalAvailableBytes())) + " Gb");
		reportBuilder.addEntry("Total Internal Memory", String.valueOf(deviceStorageInfo.bytesToGigabytes(deviceStorageInfo.getInternalTotalBytes())) + " Gb");
		reportBuilder.addEntry("Total External memory", String.valueOf(deviceStorageInfo.bytesToGigabytes(deviceStorageInfo.getExternalTotalBytes())) + " Gb");

		return reportBuilder.build();
	}

	/**
	 * Stored 16-character upper-case device id, created from ANDROID_ID or a random UUID on first use.
	 */
	/** A screen at least 600dp wide in its narrower direction. */
	public static boolean isTabletDevice() {
		return NovaPoshtaApp.getAppContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static boolean isTablet() {
		return DeviceUtils.isTablet();
	}

	/**
	 * Returns the cached id when one is stored; otherwise it builds one once from ANDROID_ID or a
	 * random UUID, normalizes it and saves it under the same key.
	 */
	public static String getDeviceId() {
		PreferenceStore preferenceStore = PreferenceStore.getInstance();
		String key = "ANDROID_DEVICE_ID";
		String deviceId = preferenceStore.getString(key);
		if (TextUtils.isEmpty(deviceId)) {
			try {
				deviceId = Settings.Secure.getString(
						NovaPoshtaApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Throwable ignored) {
			}
			// An id that is empty, or made only of '0' characters after trimming, falls back to a
			// random UUID.
			if (TextUtils.isEmpty(deviceId) || deviceId.trim().replace("0", "").isEmpty()) {
				UUID randomUUID = UUID.randomUUID();
				deviceId = randomUUID.toString();
			}
			// After spaces and hyphens are removed a UUID has 32 hex characters, and only its last
			// 16 are kept.
			deviceId = deviceId.replace(" ", "").replace("-", "");
			if (deviceId.length() > 16) {
				deviceId = deviceId.substring(deviceId.length() - 16);
			}
			else if (deviceId.length() < 16){
				// A shorter id is left-padded with zeros; for example "abc" becomes
				// "0000000000000ABC" after the upper-casing below.
				for (int i = 16 - deviceId.length(); i > 0; i--) {
					deviceId = "0" + deviceId;
				}
			}
			deviceId = deviceId.toUpperCase();
			PreferenceStore.getInstance().putString(key, deviceId);
		}
		return deviceId;
	}

	/**
	 * Any exception gives a fixed message instead of partial output.
	 */
	private static String getRemoteConfigInfo() {
		try {
			FirebaseRemoteConfigInfo info;
			StringBuilder remoteConfigInfo = new StringBuilder();
			info = FirebaseRemoteConfig.getInstance().getInfo();
			remoteConfigInfo.append("FetchTime = " + new SimpleDateFormat("yyyy-MM-dd | HH:mm:ss").format(new Date(info.getFetchTimeMillis())));
			remoteConfigInfo.append(";   ");
			// A status code not listed here leaves only the fetch time and the separator.
			switch (info.getLastFetchStatus()) {
				case -1:
					remoteConfigInfo.append("FetchStatus = LAST_FETCH_STATUS_SUCCESS");
					break;
				case 1:
					remoteConfigInfo.append("FetchStatus = LAST_FETCH_STATUS_FAILURE");
					break;
				case 2:
					remoteConfigInfo.append("FetchStatus = LAST_FETCH_STATUS_THROTTLED");
					break;
				case 0:
					remoteConfigInfo.append("FetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET");
					break;
			}
			return remoteConfigInfo.toString();
		} catch (Exception e) {
			return "getRemoteConfigInfo Exception";
		}
	}

	public static String getAppVersion()
	{
		Context context = NovaPoshtaApp.getAppContext();

		try
		{
			String packageName = context.getPackageName();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			return packageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException ex)
		{
			Logger3.error(ex);

			return "unknown";
		}
	}

    /**
     * Looks up the first package name and falls back to the second only when the first lookup
     * throws; "na" means neither could be read.
     */
    public static String getWebViewVersion(Context context)
    {
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().getPackageInfo("com.google.android.webview", 0);
        }
        catch (Throwable ignored)
        {
            try
            {
                packageInfo = context.getPackageManager().getPackageInfo("com.android.webview", 0);
            }
            catch (Throwable ignored1)
            {
                return "na";
            }
        }

        return packageInfo != null ? packageInfo.versionName : "na";
    }

    /**
     * Compares the major number, the text before the first '.', against 67. A name without a dot
     * makes indexOf return -1, so substring throws and the result is false.
     */
    public static boolean isWebViewModern(Context context)
    {
        String versionName = getWebViewVersion(context);
        if ("na".equals(versionName))
        {
            return false;
        }

        try
        {
            int integer = Integer.parseInt(versionName.substring(0, versionName.indexOf('.')));
            return integer >= 67;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Accumulates report lines in one StringBuilder; build() can be called more than once and
     * returns everything added so far.
     */
    private static class ReportBuilder {
        private StringBuilder report;

        public ReportBuilder() {
            report = new StringBuilder();
        }

        public String build() {
            return report.toString();
        }

        public void addEntry(String title, String text) {
            report.append(title).append(" : ").append(text).append("\r\n");
        }
    }
}
