/*
 * Chooses executor implementations once, at class load, from the java.vm.name system property. On
 * Dalvik it also branches on the API level.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.Executor;

abstract class PlatformExecutors {

  static ThreadPoolProvider sharedFactory;
  static Executor executor;
  static ExecutorProvider taskRunner;

  static {
    String vmName = System.getProperty("java.vm.name");

    switch (vmName) {
      case "Dalvik": {

        // Dalvik is the only VM that gets a non-null executor; the RoboVM and default branches
        // leave it null.
        executor = new AndroidExecutor();

        // Android N (API 24) and later get the Api24 variants of both providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          taskRunner = new ExecutorProvider.Api24ExecutorProvider();
          sharedFactory = new ThreadPoolProvider.Api24ThreadPoolProvider();
        } else {
          taskRunner = new ExecutorProvider();
          sharedFactory = new ThreadPoolProvider();
        }

        break;
      }

      case "RoboVM": {

        executor = null;
        taskRunner = new ExecutorProvider();
        sharedFactory = new ThreadPoolProvider();

        break;
      }

      default: {
        executor = null;
        // Any VM name not matched above gets a no-op task runner but the Api24 thread pool
        // provider.
        taskRunner = new ExecutorProvider.NoOpExecutorProvider();
        sharedFactory = new ThreadPoolProvider.Api24ThreadPoolProvider();
      }
    }
  }
}
