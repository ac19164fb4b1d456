/*
 * Handles the reply to a callback order placed by SupportCenterFragment. Both outcomes do nothing
 * once the fragment is detached; otherwise they call its startTimer.
 */
package unnamed;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;

class OrderCallbackListener extends APICallback {
  final SupportCenterFragment fragment;

  OrderCallbackListener(SupportCenterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(APIResponse response) {
    if (!fragment.isAttached()) return;
    fragment.startTimer();
    // On success, the callback message from the fragment's config is shown as a toast.
    ToastHelper.show(SupportCenterFragment.getSupportConfig(fragment).getCallbackMessage());
  }

  @Override
  public void onFailure(APIError error) {
    if (!fragment.isAttached()) return;
    fragment.startTimer();
    // On failure, login state is re-checked only while the app state has not been loaded.
    if (!NovaPoshtaApp.isStateLoaded()) {
      fragment.ensureLoginState();
    }
  }
}
