package ua.selnezo.app;

import android.preference.PreferenceManager;

import androidx.work.testing.WorkManagerTestInitHelper;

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
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("customApiUrl", server().url()).commit();
        WorkManagerTestInitHelper.initializeTestWorkManager(this, getWorkManagerConfiguration());
        super.onCreate();
    }
}
