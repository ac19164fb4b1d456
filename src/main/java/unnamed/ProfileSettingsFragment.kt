/*
 * A settings screen for viewing, copying and replacing the stored id, auth and refresh tokens and
 * the phone number held by the `UserProfile` singleton. The nested `ProfileViewModel` copies those
 * values into `LiveData` when it is created. `onViewCreated` observes that `LiveData` and pushes
 * each value into the matching input. The save methods check the field text, write it back through
 * the view model and then recompute the valid flag. The layout gets this fragment in
 * `onCreateView`, so the public methods are reachable from it; all of them need `binding` to be
 * set first.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.data.UserProfile

class ProfileSettingsFragment : BaseFragment() {

    /**
     * Assigned in `onCreateView`; any method below that is called before then throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: ProfileBinding
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Runs at the end of each successful token save, after the keyboard is hidden and focus is
     * cleared.
     */
    private fun updateStatusBarColor() {
        requireActivity().window.statusBarColor = (ResourceHelper.resolveColor(resources, R.color.primary_accent_dark, true))
    }

    /**
     * Each copy method reads the current text of its view, so unsaved edits are copied as typed.
     */
    fun copyFcmTokenText() {
        val context: Context = requireContext()
        ClipboardUtils.copyToClipboard(context, binding.fcmTokenText.text.toString())
    }

    fun copyIdTokenText() {
        val context: Context = requireContext()
        ClipboardUtils.copyToClipboard(context, binding.idTokenInput.text.toString())
    }

    fun copyAuthTokenText() {
        val context: Context = requireContext()
        ClipboardUtils.copyToClipboard(context, binding.authTokenInput.text.toString())
    }

    fun copyRefreshTokenText() {
        val context: Context = requireContext()
        ClipboardUtils.copyToClipboard(context, binding.refreshTokenInput.text.toString())
    }

    /**
     * Throws `ClassCastException` if the host activity is not a `BaseActivity`.
     */
    fun registerWithActivity() {
        (requireActivity() as BaseActivity).replaceTopFragment(this)
    }

    fun saveJwtFromIdTokenField() {
        // Only values without Cyrillic letters are accepted
        val pattern = "^[^\u0400-\u052F]*$".toRegex()
        // The equality check runs before validation, so text equal to the stored value shows
        // "values are equal" even when blank. If no id token was stored, the `LiveData` value is
        // null and any text passes this check.
        if (viewModel.getIdTokenData().value == binding.idTokenInput.text.toString()) {
            ToastHelper.showToast(getString(R.string.values_are_equal))
            return
        }
        // `matches` tests the whole string. For example, "abc" passes and "abcж" fails, as does
        // whitespace-only text through `isBlank`.
        if (binding.idTokenInput.text.toString().isBlank() || !pattern.matches(binding.idTokenInput.text.toString())) {
            ToastHelper.showToast(getString(R.string.oauth_token_is_not_valid))
            return
        }

        // Updates `validState` as a side effect, which the `validStateView` observer reflects.
        viewModel.replaceJwt(binding.idTokenInput.text.toString())
        ToastHelper.showToast(getString(R.string.value_saved))
        FieldUtils.hideKeyboard(binding.idTokenInput)
        binding.idTokenInput.clearFocus()
        updateStatusBarColor()
    }

    /**
     * Same checks, order and follow-up as the id token save, applied to the auth field.
     */
    fun saveOAuthFromAuthTokenField() {
        val pattern = "^[^\u0400-\u052F]*$".toRegex()
        if (viewModel.getAuthTokenData().value == binding.authTokenInput.text.toString()) {
            ToastHelper.showToast(getString(R.string.values_are_equal))
            return
        }

        if (binding.authTokenInput.text.toString().isBlank() || !pattern.matches(binding.authTokenInput.text.toString())) {
            ToastHelper.showToast(getString(R.string.oauth_token_is_not_valid))
            return
        }

        viewModel.replaceOAuth2Token(binding.authTokenInput.text.toString())
        ToastHelper.showToast(getString(R.string.value_saved))
        FieldUtils.hideKeyboard(binding.authTokenInput)
        binding.authTokenInput.clearFocus()
        updateStatusBarColor()
    }

    /**
     * No equality, blank or character check is made here, and `validState` is not recomputed.
     */
    fun savePhoneFromPhoneField() {
        viewModel.replacePhone(binding.phoneInput.text.toString())
        ToastHelper.showToast(getString(R.string.phone_no_saved))
    }

    fun saveRefreshTokenFromRefreshTokenField() {
        val pattern = "^[^\u0400-\u052F]*$".toRegex()
        if (viewModel.getRefreshTokenData().value == binding.refreshTokenInput.text.toString()) {
            ToastHelper.showToast(getString(R.string.values_are_equal))
            return
        }

        if (binding.refreshTokenInput.text.toString().isBlank() || !pattern.matches(binding.refreshTokenInput.text.toString())) {
            ToastHelper.showToast(getString(R.string.oauth_token_is_not_valid))
            return
        }
        viewModel.replaceRefreshToken(binding.refreshTokenInput.text.toString())
        ToastHelper.showToast(getString(R.string.value_saved))
        FieldUtils.hideKeyboard(binding.refreshTokenInput)
        binding.refreshTokenInput.clearFocus()
        updateStatusBarColor()
    }

    /**
     * Clears all three replaced tokens before reloading, so the reload reads whatever
     * `UserProfile` now reports.
     */
    fun resetStoredTokens() {
        UserProfile.getInstance().resetReplacedJWT()
        UserProfile.getInstance().resetReplacedOAuth2Token()
        UserProfile.getInstance().resetReplacedRefreshToken()
        viewModel.reloadStoredTokens()
        ToastHelper.showToast(getString(R.string.phone_no_saved))
    }

    /**
     * Lives across configuration changes through `viewModels()`, so its values are read from
     * `UserProfile` once per view model instance, not once per view.
     */
    class ProfileViewModel : ViewModel() {
        private val authTokenData: MutableLiveData<String> = MutableLiveData()
        private val refreshTokenData: MutableLiveData<String> = MutableLiveData()
        private val idTokenData: MutableLiveData<String> = MutableLiveData()
        /**
         * Starts as false until `init` overwrites it from `UserProfile.hasDM()`.
         */
        private val validState: MutableLiveData<Boolean> = MutableLiveData(false)
        private val requestState: MutableLiveData<String> = MutableLiveData()
        private val phoneData: MutableLiveData<String> = MutableLiveData()

        fun getValidState(): MutableLiveData<Boolean> {
            return validState
        }

        fun getRequestState(): MutableLiveData<String> {
            return requestState
        }

        fun getIdTokenData(): MutableLiveData<String> {
            return idTokenData
        }

        fun getAuthTokenData(): MutableLiveData<String> {
            return authTokenData
        }

        fun getPhoneData(): MutableLiveData<String> {
            return phoneData
        }

        fun getRefreshTokenData(): MutableLiveData<String> {
            return refreshTokenData
        }

        /**
         * A null getter result leaves that `LiveData` unset, so its observer never fires and the
         * input keeps its layout default.
         */
        init {
            UserProfile.getInstance().getAuthToken()?.let { authTokenData.value = it }
            UserProfile.getInstance().getRefreshToken()?.let { refreshTokenData.value = it }
            UserProfile.getInstance().getIdToken()?.let { idTokenData.value = it }
            validState.value = UserProfile.hasDM()
            // The FCM token is read only here; neither the save methods nor `reloadStoredTokens`
            // refresh it.
            requestState.value = CloudMessagingHelper.getFcmToken()
            UserProfile.getInstance().getOnlyDigitsPhoneNumber()?.let { phoneData.value =  it }
        }

        /**
         * Each token replacement recomputes `validState`, since changing any of the three tokens
         * may change `hasDM()`.
         */
        fun replaceJwt(newToken: String) {
            UserProfile.getInstance().replaceJWT(newToken)
            validState.value = UserProfile.hasDM()
        }

        fun replaceOAuth2Token(newToken: String) {
            UserProfile.getInstance().replaceOAuth2Token(newToken)
            validState.value = UserProfile.hasDM()
        }

        fun replacePhone(newPhone: String) {
            UserProfile.getInstance().replacePhone(newPhone)
        }

        fun replaceRefreshToken(newToken: String) {
            UserProfile.getInstance().replaceRefreshToken(newToken)
            validState.value = UserProfile.hasDM()
        }

        /**
         * Only non-null values are written, so a token whose getter now returns null leaves the
         * old text in its field. The phone and FCM values are not reloaded.
         */
        fun reloadStoredTokens() {
            UserProfile.getInstance().getAuthToken()?.let { authTokenData.value = it }
            UserProfile.getInstance().getRefreshToken()?.let { refreshTokenData.value = it }
            UserProfile.getInstance().getIdToken()?.let { idTokenData.value = it }
            validState.value = UserProfile.hasDM()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `DataBindingUtil` inflates the layout without attaching it; the container attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_token, container, false)
        // Lets binding expressions in the layout observe `LiveData` for the life of the view, not
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFragment(this)
        return binding.root
    }

    /**
     * Observers tied to `viewLifecycleOwner` fire at once with any value already set. Every later
     * change rewrites the field with `setText` and replaces what the user has typed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            getAuthTokenData().observe(viewLifecycleOwner) { authToken ->
                binding.authTokenInput.setText(authToken)
            }
            getRefreshTokenData().observe(viewLifecycleOwner) { refreshToken ->
                binding.refreshTokenInput.setText(refreshToken)
            }
            getIdTokenData().observe(viewLifecycleOwner) { idToken ->
                binding.idTokenInput.setText(idToken)
            }
            getValidState().observe(viewLifecycleOwner) { isValid ->
                binding.validStateView.isEnabled = isValid
            }
            getRequestState().observe(viewLifecycleOwner) { requestState ->
                binding.fcmTokenText.setText(requestState)
            }
            getPhoneData().observe(viewLifecycleOwner) { phoneData ->
                binding.phoneInput.setText(phoneData)
            }
        }

        // When no profile is set, the token inputs, their save buttons and the reset button are
        // disabled. The phone input is left as it is either way.
        val profileState: Boolean = UserProfile.getInstance().isProfileSet()
        binding.authTokenInput.isEnabled = profileState
        binding.authTokenSaveButton.isEnabled = profileState
        binding.idTokenInput.isEnabled = profileState
        binding.refreshTokenInput.isEnabled = profileState
        binding.refreshTokenSaveButton.isEnabled = profileState
        binding.idTokenSaveButton.isEnabled = profileState
        binding.resetTokensButton.isEnabled = profileState
    }

}
