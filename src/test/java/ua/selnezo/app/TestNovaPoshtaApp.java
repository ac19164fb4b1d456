package ua.selnezo.app;

import android.preference.PreferenceManager;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.io.UncheckedIOException;

import ua.selnezo.stubserver.StubServer;

/**
 * The application Robolectric creates for every test (it takes "Test" + the manifest's application
 * class): the app itself, pointed at the server stand-in through the custom API URL setting, as
 * ChangeApiUrlActivity would point it, with WorkManager's test driver in place of its scheduler.
 * One server serves the whole test run.
 */
public class TestNovaPoshtaApp extends NovaPoshtaApp {

    static {
        // Retrofit and OkHttp tell Android by this name, as on a device: callbacks then come on the
        // main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer();
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        // Robolectric's storage reports no free space; a device has some, and the database checks.
        ShadowStatFs.registerStats(getFilesDir(), 100000, 50000, 50000);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("customApiUrl", server().url()).commit();
        WorkManagerTestInitHelper.initializeTestWorkManager(this, getWorkManagerConfiguration());
        super.onCreate();
        // Crashlytics' handler ends the process on a crash, which would end the whole test run:
        // a crash off the main thread is printed instead, and the test's asserts tell.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION in thread " + thread.getName());
            e.printStackTrace();
        });
    }
}
