package unnamed

/**
 * A side effect of the banner workflow, run with the workflow's dependencies after a state change.
 */
open class ActionBase(val action: suspend (BannerWorkflowDeps) -> Unit)

typealias BannerAction = ActionBase
