package unnamed;

/**
 * Outcome of a command sent to a postomat over Bluetooth: its answer, an error, or no answer in
 * time.
 */
public interface CommandCallback {

    void onSuccess(byte[] answer);

    void onError(Exception error);

    void onTimeout();
}
