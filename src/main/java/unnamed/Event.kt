package unnamed

/**
 * An input of the banner workflow (CampaignViewModel.accept): reduces the current state to the
 * next one and the actions to run after it.
 */
interface Event {
    fun reduce(state: BannerState): StateUpdate
}

class StateUpdate(val newState: BannerState, val actions: List<ActionBase> = emptyList())
