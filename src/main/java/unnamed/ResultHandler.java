/*
 * Single-method callback that receives a result's target, data and context together.
 */
package unnamed;

public interface ResultHandler {
    void handleResult(ResultTarget target, ResultData data, ResultContext context);
}
