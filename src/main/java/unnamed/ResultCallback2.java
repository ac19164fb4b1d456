/*
 * Reports completion either as success or as a failure carrying an Exception.
 */
package unnamed;

public interface ResultCallback2 {

  void onSuccess();

  void onError(Exception e);
}
