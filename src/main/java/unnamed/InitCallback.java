package unnamed;

import ua.selnezo.data.WarehouseInitLog;

/**
 * Told when the start-up database work has finished.
 */
public interface InitCallback {
    void onSuccess(WarehouseInitLog log);

    void onError(WarehouseInitLog log);
}
