/*
 * The calls the recovery presenter makes on its screen: setting the PIN modes and labels,
 * refilling the question choices, shaking either input row, and showing dialogs or API errors.
 */
package unnamed;

import ua.selnezo.api.APIError;

/** The PIN and security-question screen as PasswordRecoveryPresenter drives it. */
public interface RecoveryView {
    boolean isAttached();

    void showInfoDialog();

    void setModes(boolean digitalPinMode, boolean simplePinMode);

    void setupListeners();

    void clearQuestions();

    void addQuestionOption(String option);

    void setPinLabel(String label);

    void setQuestionLabel(String label);

    void shakeFirstRow();

    void shakeSecondRow();

    void handleApiError(APIError apiError);

    void showExitDialog();
}
