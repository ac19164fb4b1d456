/*
 * Handles the completed task that yields an identity-provider redirect URI and decides how to show
 * it. On success, if some activity can handle a plain view intent, it opens the URI in a Custom
 * Tab when any Custom Tabs service is installed, and otherwise in a browser activity. On failure,
 * or when nothing resolves the view intent, it hands off to zzacl.zzb with the activity and
 * package name.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.internal.firebase_auth_api.zzacl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;

import java.util.List;

/**
 * Opens the retrieved redirect URI in a custom tab or, if none is available, in a browser.
 */
public final class GenericIdpCompleteListener implements OnCompleteListener<Uri> {
    private GenericIdpActivity activity;
    private String packageName;

    public GenericIdpCompleteListener(GenericIdpActivity activity,
            String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onComplete(Task<Uri> task) {
        GenericIdpActivity activity = this.activity;
        String packageName = this.packageName;
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // The view intent has no URI, so this only checks that some activity accepts ACTION_VIEW
        // at all, not that one accepts this particular URI.
        if (task.isSuccessful() && activity.getPackageManager().resolveActivity(viewIntent, 0) != null) {
            List<ResolveInfo> customTabsServices = activity.getPackageManager()
                    .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
            // Any installed Custom Tabs service is enough; the default CustomTabsIntent is
            // launched without choosing a package.
            if (customTabsServices != null && !customTabsServices.isEmpty()) {
                new CustomTabsIntent.Builder().build().launchUrl(activity, task.getResult());
                return;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, task.getResult());
            // The application-id extra lets the browser reuse one window for requests tagged with
            // this package name.
            browserIntent.putExtra("com.android.browser.application_id", packageName);
            // NO_HISTORY keeps the browser page off the back stack, and NEW_TASK starts the
            // browser in its own task.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(browserIntent);
            return;
        }
        // Reached when the task failed or no activity resolves a view intent.
        zzacl.zzb(activity, packageName);
    }
}
