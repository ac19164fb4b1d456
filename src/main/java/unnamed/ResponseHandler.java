/*
 * Single-method callback that receives an ActionFlow.ActionResult through handle.
 */
package unnamed;

public interface ResponseHandler {
    void handle(ActionFlow.ActionResult result);
}
