/*
 * Holds the debug screen's data actions and reports their outcome through a single-event LiveData
 * that the fragment observes. clearDatabase deletes every object in the default Realm inside an
 * awaited transaction and emits ClearedState only when that succeeds. logout drops feature flag
 * overrides, replaced tokens and custom hosts, then emits IdleState.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.realm.Realm
import io.realm.kotlin.executeTransactionAwait
import kotlinx.coroutines.launch
import ua.selnezo.data.UserProfile

class DebugViewModel : ViewModel() {
    val state = SingleEventLiveData<DatabaseState>()

    fun clearDatabase() {
        viewModelScope.launch {
            try {
                // use closes the Realm instance even when the transaction throws. A failure is
                // logged and printed, and no state is emitted.
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransactionAwait { _realm ->
                        _realm.deleteAll()
                    }
                }
                state.setValue(DatabaseState.ClearedState)
            } catch (t: Throwable) {
                ErrorLogger.log(t)
                t.printStackTrace()
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            FeatureFlags.instance.clearOverrides()
            UserProfile.getInstance().resetReplacedJWT()
            UserProfile.getInstance().resetReplacedOAuth2Token()
            UserProfile.getInstance().resetReplacedRefreshToken()
            ApiEndpoints.clearHosts()
            state.setValue(DatabaseState.IdleState)
        }
    }

    sealed class DatabaseState {
        object ClearedState : DatabaseState()
        object IdleState : DatabaseState()
    }
}
