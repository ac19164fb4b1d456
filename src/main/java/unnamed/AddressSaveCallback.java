/*
 * Handles the server reply to an address creation started by AddressInputFragment2 and does
 * nothing once that fragment is detached. On success, Gson parses the reply data into a list of
 * SaveAdderssResponse. The first item's reference and description go into the fragment's
 * addressHolder, which is returned to the parent activity as an OK result under INPUT_ADDRESS_KEY
 * before the fragment finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Type;
import java.util.List;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.SaveAdderssResponse;
import com.google.gson.Gson;

class AddressSaveCallback extends APICallback {
    final AddressInputFragment2 fragment;

    AddressSaveCallback(AddressInputFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(APIError apiError) {
        if (!fragment.isAttached()) {
            return;
        }
        fragment.startTimer();
        fragment.handleApiError(apiError);
    }

    @Override
    public void onSuccess(APIResponse response) {
        if (!fragment.isAttached()) {
            return;
        }
        Type listType = new SaveAddressListType(this).getType();
        Gson gson = new Gson();
        List addresses = (List) gson.fromJson(response.data, listType);

        // A null or empty list leaves the screen open; startTimer runs in every attached case.
        if (addresses != null && !addresses.isEmpty()) {
            fragment.addressHolder.addressRef = ((SaveAdderssResponse) addresses.get(0)).getRef();
            fragment.addressHolder.addressDesc = ((SaveAdderssResponse) addresses.get(0)).getDescription();
            Intent resultData = new Intent();
            resultData.putExtra(AddressInputFragment2.INPUT_ADDRESS_KEY, fragment.addressHolder);
            fragment.getParentActivity2().setResult(Activity.RESULT_OK, resultData);
            fragment.onFinish();
        }
        fragment.startTimer();
    }
}
