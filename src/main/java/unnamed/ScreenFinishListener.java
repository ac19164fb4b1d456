package unnamed;

import android.os.Bundle;

/**
 * A screen that sets up its views and its toolbar in two public steps (WarehouseListFragment2
 * declares both without overriding anything else).
 */
public interface ScreenFinishListener {
    void setupViews(Bundle savedInstanceState);

    void setupToolbar();
}
