package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The retained state of the offices screen (WarehouseMapFragment2).
 */
class WarehouseMapViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel()
