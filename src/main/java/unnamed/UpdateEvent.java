package unnamed;

/** Progress of the credit documents upload. */
public class UpdateEvent {
    public enum Type {
        FINISH_UPDATE
    }

    public final Type state;

    public UpdateEvent(Type state) {
        this.state = state;
    }
}
