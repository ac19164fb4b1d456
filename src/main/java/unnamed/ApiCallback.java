/*
 * Callback for an API operation: success carries no data, while failure carries an APIError.
 */
package unnamed;

import ua.selnezo.api.APIError;

public interface ApiCallback {
    void onSuccess();
    void onFailure(APIError error);
}
