/*
 * Callback interface that receives events either as a kind with data or as a kind alone.
 */
package unnamed;

public interface EventSink {
    void onEvent(String kind, String data);

    void onEventName(String kind);
}
