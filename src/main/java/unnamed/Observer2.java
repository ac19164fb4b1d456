/*
 * Callback that receives each response through onNext and an onComplete signal.
 */
package unnamed;

public interface Observer2 {
    void onNext(Object response);
    void onComplete();
}
