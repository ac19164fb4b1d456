package unnamed;

/** Posted when the offices for the map and lists have been loaded. */
public class WarehousesLoadedEvent {
}
