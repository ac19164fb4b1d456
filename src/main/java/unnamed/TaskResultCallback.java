/*
 * Binder interface that delivers a CallbackResult through its single onTaskResult method.
 */
package unnamed;

import android.os.IInterface;

public interface TaskResultCallback extends IInterface {
   void onTaskResult(CallbackResult result);
}
