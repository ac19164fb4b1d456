package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app after its database files were replaced, so Realm opens them afresh.
 */
public final class DatabaseRestarter {

    private DatabaseRestarter() {
    }

    public static void restart(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            Intent restart = Intent.makeRestartActivityTask(launch.getComponent());
            context.startActivity(restart);
        }
        Runtime.getRuntime().exit(0);
    }
}
