/*
 * Holds banner state for one campaign type: accept reduces each event against the current state,
 * logs the result, then launches the returned actions in the view model scope with lazily built
 * workflow deps. Links sent by those deps reach effects one at a time, each send suspending until
 * a collector takes it, and clearing the view model cancels the passed scope.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CampaignViewModel(
  private val depsExternal: BannerWorkflowDepsExternal,
  private val logger: EventLogger,
  scope: CoroutineScope,
  private val campaignType: CampaignType,
) : ViewModel(Closeable { scope.cancel() }) {

  val state: MutableStateFlow<BannerState> = MutableStateFlow(BannerState.Initial(false))

  private val events = Channel<Link>(Channel.RENDEZVOUS)
  val effects: Flow<Link> = events.receiveAsFlow()

  private val campaignLazy: Lazy<BannerWorkflowDeps> = lazy {
    BannerWorkflowDeps(
      depsExternal,
      campaignType,
      { link: Link -> events.send(link) },
      ::accept,
      logger
    )
  }

  internal fun accept(event: Event) {
    lateinit var update: StateUpdate
    with(logger) { log { ">>> $event" } }
    // The update lambda may rerun when another thread changes state first, so update keeps the
    // reduction from the attempt that was stored.
    state.update { currentState ->
      update = event.reduce(currentState)
      update.newState
    }

    with(logger) { log { "State: ${update.newState}" } }

    update.actions.forEach { action ->
      with(logger) { log { "Executing: $action..." } }
      viewModelScope.launch { action.action(campaignLazy.value) }
    }
  }

  fun getTimeoutMillis(): Long {
    return depsExternal.getElapsedTime().inWholeMilliseconds
  }

  interface CampaignFactory {
    fun create(campaignType: CampaignType): CampaignViewModel
  }
}
