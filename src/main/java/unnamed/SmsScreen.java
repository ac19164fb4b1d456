/*
 * Contract for an SMS code screen: it exposes the entered code, the host activity, a Realm and a
 * location, plus hooks for loading and progress, errors and messages, a retry action, a countdown
 * timer, keyboard hiding, delayed runnables and restoring state.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;

import ua.selnezo.activity.BaseActivity;

public interface SmsScreen {
    void clearCode();

    void dismiss();

    BaseActivity getParentActivity();

    String getCode();

    Realm getRealm();

    LatLng getLatLng();

    void postDelayed(Runnable r, long millis);

    boolean isAttached();

    void setButtonEnabled(boolean enabled);

    void setErrorRes(int errorRes);

    void setProgressRes(int progressRes);

    void setTimerSeconds(int timerSeconds);

    void hideKeyboard();

    void hideLoading();

    void showLoading();

    void showMessageRes(int messageRes);

    void showSuccess();

    void showPostomatProgress();

    void showRetryAction();

    void startTimer();

    void onTimerExpired();

    void restoreState();
}
