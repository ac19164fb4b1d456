/*
 * Callback receiving a result's info together with its value.
 */
package unnamed;

public interface ResultListener3 {
	void onResult(ResultInfo resultInfo, Object value);
}
