/*
 * Drives a screen that sets up a PIN and a security question with its answer, keeping the mode
 * flags, the chosen question and the language code as shared state. saveAddress is the entry
 * point: it stores both modes, configures the view, then routes the initial language and question
 * through the same change handlers used later. clearSelection loads the question list in the
 * stored language, isAddressValid gates the input, and showAddressDetails sends it. Each network
 * callback touches the view only while it is attached.
 */
package unnamed


import ua.selnezo.R
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.data.SecurityQuestion
import ua.selnezo.data.UserProfile
import com.google.gson.reflect.TypeToken

class PasswordRecoveryPresenter(val view: RecoveryView) : AddressCallback {

    /**
     * Both mode flags are set by saveAddress and read by validation and by the request in
     * showAddressDetails.
     */
    var pinEnabled = true
    var checkQuestionEnabled = true
    var question: String = ""
        private set
    /**
     * Holds the normalized code, so "uk" is stored as "ua", and getSelectedCity returns it.
     */
    private var language: String = ""

    override fun getSelectedCity(): String = language

    override fun clearSelection() {
        // The stored language is passed as the last argument, so the list matches the current
        // selection.
        APIHelper.getQuestions(object : APICallback<APIResponse>() {
            override fun onSuccess(apiResponse: APIResponse) {
                // Results that arrive after the view detaches are dropped.
                if (!view.isAttached) return

                // An empty question list counts as a failure, reported with the generic message
                // for a null cause.
                if (apiResponse.success && apiResponse.data.size() != 0) {
                    val questions = GsonUtils.fromJsonList<SecurityQuestion>(
                        apiResponse.data,
                        object : TypeToken<ArrayList<SecurityQuestion>>() {}.type
                    )
                    // Clearing first keeps repeated loads from adding duplicate options.
                    view.clearQuestions()
                    for (questionItem in questions) view.addQuestionOption(questionItem.questionDescription)
                    view.setupListeners()
                    view.shakeSecondRow()
                } else {
                    view.handleApiError(
                        APIError(
                            "getQuestions",
                            APIError.getErrorMessage(null)
                        )
                    )
                }
            }

            override fun onFailure(error: APIError) {
                if (view.isAttached) view.handleApiError(error)
            }
        }, this@PasswordRecoveryPresenter.getSelectedCity())
    }

    override fun saveAddress(
        initialLang: String,
        initialQuestion: String,
        pinEnabled: Boolean,
        checkQuestionEnabled: Boolean
    ) {
        this.pinEnabled = pinEnabled
        this.checkQuestionEnabled = checkQuestionEnabled
        view.showInfoDialog()
        view.setModes(pinEnabled, checkQuestionEnabled)
        view.setupListeners()
        view.shakeFirstRow()
        view.shakeSecondRow()
        // Both handlers store the value and refresh the label, so initial values take the same
        // path as user edits.
        onCityChanged(initialLang)
        onStreetChanged(initialQuestion)
    }

    override fun onCityChanged(value: String) {
        // For example, "uk" is stored as "ua" with the Ukrainian label, while "de" is stored
        // unchanged but shows the Russian label.
        language = if (value == "uk") "ua" else value
        view.setPinLabel(
            when (value) {
                "ru" -> ResourceHelper.getString(R.string.language_russian)
                "en" -> ResourceHelper.getString(R.string.language_english)
                "ua", "uk" -> ResourceHelper.getString(R.string.language_ukrainian)
                else -> ResourceHelper.getString(R.string.language_russian)
            }
        )
    }

    override fun onStreetChanged(value: String) {
        question = value
        view.setQuestionLabel(value)
    }

    override fun showAddressDetails(answer: String, answerHint: String, pinCode: String) {
        APIHelper.sendAnswer(
            object : APICallback<APIResponse>() {
                override fun onSuccess(apiResponse: APIResponse) {
                    // The profile flags are updated even if the view has detached; only the dialog
                    // depends on attachment.
                    if (this@PasswordRecoveryPresenter.pinEnabled) {
                        UserProfile.getInstance().setPinCode(true)
                    }
                    if (this@PasswordRecoveryPresenter.checkQuestionEnabled) {
                        UserProfile.getInstance().setCheckQuestion(true)
                    }
                    if (view.isAttached) view.showExitDialog()
                }

                override fun onFailure(error: APIError) {
                    if (view.isAttached) view.handleApiError(error)
                }
            },
            if (checkQuestionEnabled) answer else null,
            if (checkQuestionEnabled) question else null,
            if (checkQuestionEnabled) answerHint else null,
            if (checkQuestionEnabled) getSelectedCity() else null,
            pinCode
        )
    }

    override fun isAddressValid(
        answer: String,
        pinCode: String,
        defaultQuestionValue: String,
        defaultLangValue: String
    ): Boolean {
        // Fails if the question or language is empty or still equals its default placeholder, or
        // if the answer is empty.
        val isQuestionLangValid =
            question.isNotEmpty() && question != defaultQuestionValue && getSelectedCity().isNotEmpty() && getSelectedCity() != defaultLangValue && answer.isNotEmpty()
        // An empty PIN passes only when PIN mode is off.
        val isPinValid = pinCode.isNotEmpty() || !pinEnabled
        return if (checkQuestionEnabled) isPinValid && isQuestionLangValid else isPinValid
    }
}

/** PinCodeFragment names the presenter so. */
typealias RecoveryPresenter = PasswordRecoveryPresenter
