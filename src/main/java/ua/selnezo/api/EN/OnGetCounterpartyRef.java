/*
 * Callback pair reporting either a counterparty response or an APIError.
 */
package ua.selnezo.api.EN;

import ua.selnezo.api.APIError;

public interface OnGetCounterpartyRef {
    void onErrorGetRef(APIError error);

    void onGetRef(CounterpartyResponse contrRef);
}
