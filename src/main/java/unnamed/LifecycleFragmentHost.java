package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Interface for hosting LifecycleCallback objects inside an activity.
 */
public interface LifecycleFragmentHost {
  /**
   * Gets a LifecycleCallback object from the activity.
   *
   * @param tag the tag under which the LifecycleCallback was added.
   * @param klass the class of the LifecycleCallback.
   */
  LifecycleCallback getCallback(String tag, Class klass);

  /**
   * Add a LifecycleCallback object to the activity.
   *
   * @param tag the tag under which to add the LifecycleCallback.
   * @param callback the LifecycleCallback to add.
   */
  void addCallback(String tag, LifecycleCallback callback);

  /**
   * Returns the activity attached to this class.
   */
  Activity getActivity();

  /**
   * Wrapper around startActivityForResult().
   *
   * @param intent the intent argument to startActivityForResult.
   * @param requestCode the requestCode argument to startActivityForResult.
   */
  void startActivityForResult(Intent intent, int requestCode);
}
