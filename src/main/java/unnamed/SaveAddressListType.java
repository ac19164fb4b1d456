/*
 * Captures ArrayList<SaveAdderssResponse> as a Gson TypeToken so AddressSaveCallback can
 * deserialize the reply data into that list.
 */
package unnamed;

import java.util.ArrayList;

import ua.selnezo.api.EN.SaveAdderssResponse;
import com.google.gson.reflect.TypeToken;

class SaveAddressListType extends TypeToken<ArrayList<SaveAdderssResponse>> {
    final AddressSaveCallback callback;

    SaveAddressListType(AddressSaveCallback callback) {
       this.callback = callback;
    }
}
