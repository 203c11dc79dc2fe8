package media.idn.live.presentation.create

/**
 * Each reducer casts the intent unchecked; passing null or another intent type throws.
 */
private fun id(b: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val c = b as LiveCreateIntent.SelectTopic
    it.copy(selectedCategorySlug = c.selectedCategorySlug)
}

/**
 * Picking now stores null, so a null selectedDate means start immediately.
 */
@Suppress("ReturnCount")
private inline fun ReducerOne(b: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val c = b as LiveCreateIntent.DatePicked
    it.copy(selectedDate = if (c.isNow) null else c.selectedDate)
}

private fun timber(b: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val c = b as LiveCreateIntent.ChangeLivestreamType
    it.copy(liveChannel = c.liveChannel)
}

@Suppress("UnusedPrivateMember", "ReturnCount")
private fun StateReducerZero(b: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val c = b as LiveCreateIntent.ObsStatusChanged
    it.copy(obsConnected = c.isConnected)
}

/**
 * livePlus and liveType are always replaced together to keep them consistent.
 */
private fun uninully(b: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val c = b as LiveCreateIntent.SelectedLiveType
    it.copy(livePlus = c.livePlus, liveType = c.liveType)
}
