package unnamed;

import java.util.List;

import ua.selnezo.api.APIError;

/**
 * Result of a documents update or load: an error for the given numbers, a message to show, or
 * completion.
 */
public interface Callback2 {

    void onError(List docNumbers, APIError error);

    void onMessage(String message);

    void onComplete();
}
