package unnamed;

import ua.selnezo.feature.office.WarehouseDetailsActivity;

/**
 * Tablet variant that inherits all behaviour from WarehouseDetailsActivity.
 */
public class WarehouseDetailsTabletActivity extends WarehouseDetailsActivity {
}
