/*
 * Marks a listener for Play Core InstallState updates, adding no members.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.listener.StateUpdatedListener;

public interface StreetInputContract extends StateUpdatedListener<InstallState> {

}
