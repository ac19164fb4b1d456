/*
 * Maps banner states to a new state plus commands for the workflow. The public functions hand off
 * to private helpers: hiding pauses a running timer, showing resumes or restarts it, building from
 * a collection picks Showing or ShowingLast, and trimming caps the history. withHiddenFilter runs
 * after a banner is shown and asks for the next batch once no upcoming banners remain and no
 * request is pending.
 */
package unnamed

fun withDelay(state: BannerState, elapsed: Long): StateWithCommands {
    return applyDelayState(state, elapsed)
}

fun toVisibleState(state: BannerState): StateWithCommands {
    return mapState(state)
}

fun fromSource(
    collection: BannerCollection,
    visible: Boolean,
    index: Int,
    pending: PendingBannerState
): StateWithCommands {
    return createState(collection, visible, index, pending)
}

fun trimResult(result: StateWithCommands): StateWithCommands {
    return finishState(result)
}

private fun fromFetchState(showing: BannerState.Showing): StateWithCommands {
    val result: StateWithCommands
    // Expired with items: rebuild from the normalized collection, passing the timer id as the
    // index.
    if (showing.isExpired && showing.hasItems) {
        val collection: BannerCollection = BannerCollectionHelper.normalize(showing.bannerCollection)
        result = createState(collection, true, showing.timer.id, showing.pendingBannerState)
    } else if (showing.isExpired) {
        val visible = showing.copy(isVisible = true)
        val campaignId = showing.bannerCollection.current.campaignId
        result = withHiddenFilter(StateWithCommands(visible, BannerShown(campaignId)))
    } else {
        val id = showing.timer.id
        val elapsedTime = showing.timer.elapsedTime
        val timer = BannerTimer.Started(id, elapsedTime)
        val visible = showing.copy(
            isVisible = true,
            timer = timer,
            pendingBannerState = showing.pendingBannerState
        )
        // Time left for the current banner
        val remaining = showing.bannerCollection.current.duration - showing.timer.elapsedTime
        val startTimer = StartBannerTimer(timer, remaining)
        val campaignId = showing.bannerCollection.current.campaignId
        result = withHiddenFilter(StateWithCommands(visible, startTimer, BannerShown(campaignId)))
    }
    return result
}

private fun withHiddenFilter(result: StateWithCommands): StateWithCommands {
    return applyBlock(result) { state ->
        when (val current = result.state) {
            is BannerState.Showing -> {
                val requested = PendingBannerState.Requested
                // Only a visible Showing with no next banners and no request already Requested or
                // InProgress asks for more, and it is marked Requested, so a later pass sends no
                // duplicate LoadNextBanners.
                if (!listOf(requested, PendingBannerState.InProgress).contains(current.pendingBannerState)
                    && current.bannerCollection.next.isEmpty()
                    && current.isVisible
                ) StateWithCommands(
                    current.copy(pendingBannerState = requested),
                    LoadNextBanners
                ) else StateWithCommands(state)
            }
            is BannerState.Initial,
            is BannerState.Error,
            is BannerState.Closed,
            is BannerState.Loading,
            is BannerState.ShowingLast -> StateWithCommands(state)
        }
    }
}

/**
 * Only a Running timer is stopped at elapsed; whatever state results is then hidden, and no
 * commands are added.
 */
private fun applyDelayState(state: BannerState, elapsed: Long): StateWithCommands {
    var current = state
    if (current is BannerState.Showing) {
        val timer = current.timer
        if (timer is BannerTimer.Running) {
            current = withStoppedTimer(current, timer.stop(elapsed))
        }
    }
    val hidden = withVisibility(current, false)
    return StateWithCommands(hidden, *emptyArray<BannerCommand>())
}

private fun mapState(state: BannerState): StateWithCommands {
    return when (state) {
        is BannerState.Showing -> fromFetchState(state)
        is BannerState.ShowingLast -> {
            val visible = state.copy(isVisible = true)
            val campaignId = state.bannerCollection.current.campaignId
            StateWithCommands(visible, BannerShown(campaignId))
        }
        is BannerState.Error,
        is BannerState.Initial,
        is BannerState.Loading,
        is BannerState.Closed -> {
            val visible = withVisibility(state, true)
            StateWithCommands(visible, *emptyArray<BannerCommand>())
        }
    }
}

private fun createState(
    collection: BannerCollection,
    visible: Boolean,
    index: Int,
    pending: PendingBannerState
): StateWithCommands {
    val result: StateWithCommands
    // A current banner gives Showing a fresh timer, with the report and timer commands added only
    // when visible; the next-batch check follows.
    if (BannerCollectionHelper.hasCurrent(collection.current)) {
        val timer = BannerTimer.Started(BannerTimers.idFor(index))
        result = withHiddenFilter(
            withCommandsIf(
                StateWithCommands(BannerState.Showing(visible, collection, timer, pending)),
                visible,
                BannerShown(collection.current.campaignId),
                StartBannerTimer(timer, collection.current.duration)
            )
        )
    } else {
        // Without a current banner the state is ShowingLast, and it is reported only when visible.
        result = withCommandIf(
            StateWithCommands(BannerState.ShowingLast(visible, collection, index)),
            visible
        ) {
            BannerShown(collection.current.campaignId)
        }
    }
    return result
}

private fun finishState(result: StateWithCommands): StateWithCommands {
    return applyBlock(result) { state ->
        // Keeps at most maxHistorySize entries of the history
        fun trimSource(collection: BannerCollection): BannerCollection {
            // Example: maxHistorySize 3 with 5 previous entries keeps the last 3; with 3 or fewer
            // the collection is returned unchanged.
            return if (collection.previous.size > collection.maxHistorySize)
                collection.copy(previous = collection.previous.takeLast(collection.maxHistorySize))
            else collection
        }

        val trimmed: BannerState = when (state) {
            is BannerState.Showing ->
                state.copy(bannerCollection = trimSource(state.bannerCollection))
            is BannerState.ShowingLast ->
                state.copy(bannerCollection = trimSource(state.bannerCollection))
            is BannerState.Closed,
            is BannerState.Error,
            is BannerState.Initial,
            is BannerState.Loading -> state
        }
        StateWithCommands(trimmed)
    }
}
