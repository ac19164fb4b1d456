/*
 * Adds identifying and authentication headers to every outgoing OkHttp request. The constructor
 * works out the user agent, a device name and a device id once, and intercept reuses them on each
 * request. The auth hash, the tokens and the phone number are read fresh from the UserProfile
 * singleton on each call. Each value is set with header(), which replaces any value the request
 * already carried under that name.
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

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;

import unnamed.DeviceInfo;
import unnamed.Logger3;
import unnamed.ApiEndpoints;
import unnamed.VersionUtils;
import unnamed.AppSettings;

public class UserAgentInterceptor implements Interceptor {

    /**
     * Built once in the constructor and reused for every request.
     */
    private final String userAgent;
    private String deviceUid;
    private String deviceName;
    
    private static final String space = "%20";

    UserAgentInterceptor() {
        super();
        userAgent = getUserAgent();
        Logger3.debug("userAgent: " + userAgent);

        // Uri.encode percent-encodes everything except letters, digits and a few marks, and %20 is
        // then turned back into a space, so "Model X+ 2" becomes "Model X%2B 2".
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
        // Read once; intercept uses it as the start of the NPUID header.
        deviceUid = DeviceInfo.getDeviceId();
    }

    /**
     * Builds a string such as novaposhta/2.5.1(251) (Maker Model; Android 11, API 30). If the
     * package lookup fails, versionCode stays 0 and the exception is logged. A versionCode of 0
     * from either cause makes the version part "unknown".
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
        // On the dev API the request keeps whatever User-Agent it already has.
        if (!ApiEndpoints.isDevApi()) req.header("User-Agent", userAgent);
        if (!TextUtils.isEmpty(deviceName)) req.header("DeviceName", deviceName);
        final String deviceCode = UserProfile.getInstance().getAuthHash();
        if (!TextUtils.isEmpty(deviceCode)) {
            req.header("DeviceCode", deviceCode);
        }
        // The use_jwt_token setting chooses which token goes into TokenOAuth2: the id token when
        // it is true, otherwise the auth token. An empty token means the header is not sent.
        if(AppSettings.getInstance().getBoolean("use_jwt_token")){
            String token = UserProfile.getInstance().getIdToken();
            if (!TextUtils.isEmpty(token)) {
                req.header("TokenOAuth2", token);
            }
        }else {
            String token = UserProfile.getInstance().getAuthToken();
            if (!TextUtils.isEmpty(token)) {
                req.header("TokenOAuth2", token);
            }
        }
        final String defNpuid = deviceUid;
        final boolean isProfileSet = UserProfile.getInstance().isProfileSet();
        // When a profile is set, the phone digits are appended to the device id, so id "abc" and
        // digits "12345" give "abc12345". Without a profile, NPUID is the bare id.
        final String npuid = isProfileSet?defNpuid + UserProfile.getInstance().getOnlyDigitsPhoneNumber():defNpuid;
        req.header("NPUID", npuid);

        // Test server mode forces JSON Content-Type and Accept on every request.
        if (APIConfigure.sTestServerMode) {
            req.header("Content-Type", "application/json");
            req.header("Accept", "application/json");
        }

        rqst = req.build();
        return chain.proceed(rqst);
    }

}
