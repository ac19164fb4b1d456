/*
 * Static helper that creates a WindowInsets.Builder prefilled from existing insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder createBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
