/*
 * Contract for a start/stop component that can also dump its state to a writer, report whether it
 * is enabled, and register or unregister callback objects.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ServiceLifecycle {
    void start();

    void stop();

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    com.google.android.gms.common.api.internal.b registerCallback(com.google.android.gms.common.api.internal.b callback);

    boolean isEnabled();

    com.google.android.gms.common.api.internal.b unregisterCallback(com.google.android.gms.common.api.internal.b callback);
}
