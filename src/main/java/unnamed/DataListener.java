/*
 * Callback contract, also a Deferred, that receives one loaded AdapterItem through onLoaded.
 */
package unnamed;

public interface DataListener extends Deferred {
    void onLoaded(AdapterItem data);
}
