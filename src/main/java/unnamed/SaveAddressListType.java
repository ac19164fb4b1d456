package unnamed;

import java.util.ArrayList;

import ua.selnezo.api.EN.SaveAdderssResponse;

/**
 * Gson reads the list element type from this subclass's generic superclass.
 */
class SaveAddressListType extends TypeToken<ArrayList<SaveAdderssResponse>> {
    final AddressSaveCallback callback;

    SaveAddressListType(AddressSaveCallback callback) {
       this.callback = callback;
    }
}
