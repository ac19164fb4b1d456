/*
 * Callback that receives a BaseActivity instance through its single accept method.
 */
package unnamed;

import ua.selnezo.activity.BaseActivity;

public interface ActivityConsumer {
    void accept(BaseActivity baseActivity);
}
