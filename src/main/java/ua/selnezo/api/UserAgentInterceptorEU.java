/*
 * Adds to every outgoing OkHttp request the user agent, device headers, a fixed Ukrainian
 * Accept-Language and the device's current timezone offset. The user agent, device name and device
 * id are computed once in the constructor. The auth hash and the phone number are read from
 * UserProfile on each call. No OAuth token header is set here. A caller can keep the timezone
 * header off a single request by giving it X-Timezone-Offset set to -1.
 */
package ua.selnezo.api;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;

import unnamed.DeviceInfo;
import unnamed.Logger3;
import unnamed.ApiEndpoints;
import unnamed.VersionUtils;

public class UserAgentInterceptorEU implements Interceptor {

    private final String userAgent;
    private String deviceUid;
    private String deviceName;
    
    private static final String space = "%20";

    UserAgentInterceptorEU() {
        super();
        // Logged once for each interceptor instance.
        userAgent = getUserAgent();
        Logger3.logMessage("userAgent: " + userAgent);

        // Characters outside letters, digits and a few marks are percent-encoded, then spaces are
        // restored, so "Model X+ 2" becomes "Model X%2B 2".
        String manufacturer = Uri.encode(VersionUtils.getManufacturer()).replace(space, " ");
        String model = Uri.encode(VersionUtils.getModel()).replace(space, " ");

        // Prefer the Bluetooth device name, fall back to manufacturer and model
        try {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            if (bluetooth != null && bluetooth.getName() != null) {
                deviceName = Uri.encode(bluetooth.getName()).replace(space, " ");
            }
        } catch (Exception e) {
            if (TextUtils.isEmpty(deviceName)) deviceName = manufacturer + " " + model;
        } finally {
            if (TextUtils.isEmpty(deviceName)) deviceName = manufacturer + " " + model;
        }
        deviceUid = DeviceInfo.getDeviceId();
    }

    /**
     * Returns, for example, novaposhta/3.0(300) (Maker Model; Android 13, API 33). The version
     * reads "unknown" when versionCode is 0, including when the package lookup fails and the
     * exception is logged.
     */
    public static String getUserAgent() {
        Context context = NovaPoshtaApp.getAppContext();
        String appVersion = null;
        int versionCode = 0;
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.logException(e);
        }

        String version = versionCode > 0 ? appVersion + "(" + String.valueOf(versionCode) + ")" : "unknown";
        String os = Build.VERSION.RELEASE + ", API " + String.valueOf(Build.VERSION.SDK_INT);

        String manufacturer = Uri.encode(VersionUtils.getManufacturer()).replace(space, " ");
        String model = Uri.encode(VersionUtils.getModel()).replace(space, " ");

        return String.format("novaposhta/%1$s (%2$s %3$s; Android %4$s)", version, manufacturer, model, os);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request rqst = chain.request();
        Request.Builder req = rqst.newBuilder();
        // Requests to the dev API keep their own User-Agent.
        if (!ApiEndpoints.isDevApi()) req.header("User-Agent", userAgent);
        if (!TextUtils.isEmpty(deviceName)) req.header("DeviceName", deviceName);
        final String deviceCode = UserProfile.getInstance().getAuthHash();
        if (!TextUtils.isEmpty(deviceCode)) {
            req.header("DeviceCode", deviceCode);
        }
        // Always Ukrainian, replacing any language the request had set.
        req.header("Accept-Language", "uk");

        final String defNpuid = deviceUid;
        final boolean isProfileSet = UserProfile.getInstance().isProfileSet();
        // With a profile set, NPUID is the device id plus the phone digits, so "abc" and "12345"
        // give "abc12345". With no profile, it is the id alone.
        final String npuid = isProfileSet?defNpuid + UserProfile.getInstance().getOnlyDigitsPhoneNumber():defNpuid;
        req.header("NPUID", npuid);

        // A "-1" offset marks requests that must be sent without a timezone offset
        String offset = chain.request().header("X-Timezone-Offset");
        // The marker is read from the incoming request, so only a caller-supplied -1 triggers the
        // removal.
        if("-1".equals(offset)) {
           req.removeHeader("X-Timezone-Offset");
        }
        else{
            // The offset is in minutes. For example, a raw offset of 7,200,000 ms plus a DST
            // amount of 3,600,000 ms currently in effect gives "180".
            long offsetLong = TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
            // Any other value the caller set is overwritten. A zone behind UTC gives a negative
            // number: an offset of -12,600,000 ms gives "-210".
            req.header("X-Timezone-Offset", String.valueOf(offsetLong));
        }

        // Test server mode also forces JSON Content-Type and Accept.
        if (APIConfigure.sTestServerMode) {
            req.header("Content-Type", "application/json");
            req.header("Accept", "application/json");
        }

        rqst = req.build();
        return chain.proceed(rqst);
    }

}
