package unnamed

/**
 * The office markers were redrawn after a warehouse update; items are the markers concerned.
 */
class ClusterEvent(val items: ArrayList<*>)
