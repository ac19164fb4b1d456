package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Coroutine scopes of the office lists: list and filter work that touches the views runs on the
 * main thread, the search over the offices in the background. All end with the view model.
 */
class OfficesViewModel : ViewModel() {
    val scope: CoroutineScope get() = viewModelScope
    val filterScope: CoroutineScope get() = viewModelScope
    val mapScope: CoroutineScope get() = viewModelScope
    val warehouseScope: CoroutineScope by lazy { CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO) }
}
