package unnamed

/** What the banner workflow waits for while a banner is shown (the next banners' load). */
sealed interface PendingBannerState
