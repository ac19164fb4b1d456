/*
 * Single-method contract for turning an Android IBinder into an untyped object.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {

  Object fromBinder(IBinder binder);
}
