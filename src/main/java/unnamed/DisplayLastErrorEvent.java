package unnamed;

/** Asks the parcels list to show the error the last document update ended with. */
public class DisplayLastErrorEvent {
}
