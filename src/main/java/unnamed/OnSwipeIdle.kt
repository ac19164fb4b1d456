package unnamed

/**
 * Swipe-idle event; all state handling is done by OnSwipeIdleMapper.
 */
internal data object OnSwipeIdle : ReducerHolder<BannerState>(OnSwipeIdleMapper)
