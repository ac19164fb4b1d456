package unnamed;

/** The shown document was deleted elsewhere; its details screen reacts to it. */
public class DocumentDeletedEvent {
}
