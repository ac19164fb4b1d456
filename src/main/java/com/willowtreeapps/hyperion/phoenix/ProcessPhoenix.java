/*
 * Restarts the app's process. triggerRebirth packs the intents to relaunch, plus cache- and
 * data-clearing flags taken from the options, into an intent for this activity, starts it,
 * finishes the calling activity and exits the process. When this activity is created, it reads
 * those extras back, clears the cache and data directories if asked, starts the saved intents,
 * then finishes and exits as well. The options field is read both when the restart intent is built
 * and when the extras are written, so both sides follow the same settings.
 */
package com.willowtreeapps.hyperion.phoenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ProcessPhoenix extends Activity {
    private static final String KEY_RESTART_INTENTS = "phoenix_restart_intents";

    /**
     * Options read by getRestartIntent and triggerRebirth; set to PhoenixOptions.DEFAULT in the
     * static block and never reassigned in this class.
     */
    private static PhoenixOptions a_4;

    static {
        a_4 = PhoenixOptions.DEFAULT;
    }

    /**
     * Throws IllegalStateException when the package has no launch intent, which
     * getLaunchIntentForPackage reports as null; the calling-class branch always yields an intent.
     */
    private static Intent getRestartIntent(Context context) {
        // Either restart the calling context's own class or the package's launch activity
        final Intent intent = a_4.restartCallingClass()
                ? new Intent(context, context.getClass())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final String errorMessage = "Unable to determine default activity for " + context.getPackageName()
                + ". Does an activity specify the DEFAULT category in its intent filter?";
        if (intent == null) {
            throw new IllegalStateException(errorMessage);
        }
        // CLEAR_TASK only takes effect together with NEW_TASK; together they make the relaunched
        // activity the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static void triggerRebirth(Context context) {
        triggerRebirth(context, getRestartIntent(context));
    }

    /**
     * Restarts the process. If the context is an activity, it is finished before the process exits.
     *
     * @param context Context
     * @param intents The intents will be launched once the current process is dead.
     */
    public static void triggerRebirth(Context context, Intent... intents) {
        Intent intent = new Intent(context, ProcessPhoenix.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The varargs array is wrapped in an ArrayList because the extra is stored as a parcelable
        // array list.
        intent.putParcelableArrayListExtra(KEY_RESTART_INTENTS, new ArrayList<>(Arrays.asList(intents)));
        intent.putExtra("phoenix_clear_cache", a_4.clearCache());
        intent.putExtra("phoenix_clear_data", a_4.clearData());
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Exits only after startActivity has handed the intent to the system, so the relaunch
        // still goes ahead once this process is gone.
        Runtime.getRuntime().exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        ArrayList<Intent> intents = intent.getParcelableArrayListExtra(KEY_RESTART_INTENTS);
        boolean clearCache = intent.getBooleanExtra("phoenix_clear_cache", false);
        boolean clearData = intent.getBooleanExtra("phoenix_clear_data", false);

        // Clearing runs before the saved intents are started, so the relaunched screens find the
        // directories already emptied.
        if (clearCache) {
            a();
        }

        if (clearData) {
            b();
        }

        startActivities(intents.toArray(new Intent[intents.size()]));
        finish();
        Runtime.getRuntime().exit(0);
    }

    /**
     * Deletes everything under the app's data directory, found as the parent of the cache
     * directory, except the entry named lib; directories stay in place and only the files beneath
     * them are removed.
     */
    private void b() {
        File applicationDir = getCacheDir();
        File dataDir = new File(applicationDir.getParent());
        if (dataDir.exists()) {
            for (String fileName : dataDir.list()) {
                if (!fileName.equals("lib")) {
                    c(new File(dataDir, fileName));
                }
            }
        }
    }

    /**
     * Empties the cache directory; any exception, including the NullPointerException when
     * listFiles returns null, is swallowed.
     */
    private void a() {
        try {
            File cacheDir = getCacheDir();
            File[] children = cacheDir.listFiles();
            for (File child : children) {
                c(child);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Recursively deletes the files under item and returns true only if every delete succeeded; a
     * null item counts as success. The recursive call sits before the && so a failed delete does
     * not stop the remaining siblings from being visited: false && ... would short-circuit, c(...)
     * && false does not.
     */
    private static boolean c(File item) {
        boolean result = true;
        if (item != null) {
            if (item.isDirectory()) {
                for (String child : item.list()) {
                    result = c(new File(item, child)) && result;
                }
            } else {
                result = item.delete();
            }
        }
        return result;
    }
}
