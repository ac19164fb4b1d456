package unnamed

import ua.selnezo.api.APIError
import unnamed.ParcelConfigViewModel.CargoCostUiModel
import unnamed.ParcelConfigViewModel.Tab

/** The outcome of a cargo cost calculation for a tab: an error or the computed costs. */
data class PackingResultState(
    val tab: Tab,
    val error: APIError? = null,
    val cargoCost: CargoCostUiModel? = null,
)
