package unnamed;

/**
 * Posted when the warehouse of the nearest beacon changed; null when none is near.
 */
public class BeaconRefChangedEvent {

    public final String warehouseRef;

    public BeaconRefChangedEvent(String warehouseRef) {
        this.warehouseRef = warehouseRef;
    }
}
