/*
 * Holds a single non-null Activity as an untyped host. Callers can test what kind of activity it
 * is and read it back as an Activity or a FragmentActivity.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;

public class ActivityHost {
  private final Object host;

  public ActivityHost(Activity activity) {
    Preconditions.checkNotNull(activity, "Activity must not be null");
    this.host = activity;
  }

  public final Activity getActivity() {
    return (Activity) this.host;
  }

  /**
   * Callers should check isFragmentActivity first, because the cast throws ClassCastException when
   * the host is a plain Activity.
   */
  public final FragmentActivity getFragmentActivity() {
    return (FragmentActivity) this.host;
  }

  public final boolean isActivity() {
    return this.host instanceof Activity;
  }

  public final boolean isFragmentActivity() {
    return this.host instanceof FragmentActivity;
  }
}
