package unnamed;

/** Posted when the user opens the consignment (group shipment) screen from a list. */
public class ConsignmentEvent {
}
