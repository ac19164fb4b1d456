/*
 * Callback that accepts one Android View; what it does is up to each implementation.
 */
package unnamed;

import android.view.View;

public interface ViewConsumer {
    void accept(View view);
}
