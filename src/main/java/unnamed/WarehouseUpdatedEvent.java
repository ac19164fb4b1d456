package unnamed;

/**
 * Posted on EventBus2 when a batch of warehouses has been written to the database.
 */
public class WarehouseUpdatedEvent {
}
