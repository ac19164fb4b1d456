/*
 * Callback interface that receives a single string value through onValue.
 */
package unnamed;

public interface ValueListener {
    void onValue(String value);
}
