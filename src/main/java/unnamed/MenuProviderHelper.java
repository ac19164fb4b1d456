/*
 * Static attach and detach hooks that pair an androidx MenuProvider with a Menu.
 */
package unnamed;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public abstract class MenuProviderHelper {
    public static void attachMenu(MenuProvider provider, Menu menu) {
    }

    public static void detachMenu(MenuProvider provider, Menu menu) {
    }
}
