package unnamed;

/**
 * Posted when the warehouses known to the beacon scanner changed.
 */
public class BeaconWarehousesUpdatedEvent {
}
