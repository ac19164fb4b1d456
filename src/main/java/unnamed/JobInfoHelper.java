/*
 * Static wrapper that builds a JobInfo.TriggerContentUri from a content URI and its flags.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.Uri;

public abstract class JobInfoHelper {
  public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
    return new JobInfo.TriggerContentUri(uri, flags);
  }
}
