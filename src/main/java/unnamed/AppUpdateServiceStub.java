/*
 * Abstract binder stub for the app update service. asInterface turns an IBinder into an
 * AppUpdateService: it returns the local object when one is registered under the service
 * descriptor, and wraps the binder in a proxy otherwise.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends BinderBase implements AppUpdateService {
   public static AppUpdateService asInterface(IBinder binder) {
      // A null binder yields null rather than a proxy.
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
         return (AppUpdateService)(localInterface instanceof AppUpdateService ? (AppUpdateService)localInterface : new AppUpdateServiceProxy(binder));
      }
   }

   protected AppUpdateServiceStub() {
      super(null);
   }
}
