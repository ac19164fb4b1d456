/*
 * ViewModel bound to a SavedStateHandle that exposes its viewModelScope to callers; coroutines
 * launched in that scope are cancelled when the ViewModel is cleared.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class LocationViewModel(
  private val savedStateHandle: SavedStateHandle
) : ViewModel() {
  private val tag = LocationViewModel::class.java.simpleName
  private val searchResults: MutableLiveData<Any> = MutableLiveData()
  private val loadingState: MutableLiveData<Boolean> = MutableLiveData()

  private var context: Context? = null

  fun coroutineScope(): CoroutineScope = viewModelScope

  override fun onCleared() {
    super.onCleared()
    // Drops the Context reference on clear so the ViewModel does not hold it past its lifetime.
    context = null
  }

  companion object {
  }
}
