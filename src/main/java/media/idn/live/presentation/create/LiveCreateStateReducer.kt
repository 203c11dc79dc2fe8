/*
 * Builds state reducers for the live-create form: each function takes an intent and returns a
 * lambda that casts it to one expected subtype and returns a copy of LiveCreateViewState with only
 * the matching fields replaced. The cast runs inside the lambda, so a null or mismatched intent
 * throws when the reducer is applied, not when it is built.
 */
package media.idn.live.presentation.create

private fun reduceSelectTopic(intent: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val selectTopic = intent as LiveCreateIntent.SelectTopic
    it.copy(selectedCategorySlug = selectTopic.selectedCategorySlug)
}

@Suppress("ReturnCount")
private inline fun reduceDatePicked(intent: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val datePicked = intent as LiveCreateIntent.DatePicked
    it.copy(selectedDate = if (datePicked.isNow) null else datePicked.selectedDate)
}

private fun reduceChangeLivestreamType(intent: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val changeType = intent as LiveCreateIntent.ChangeLivestreamType
    it.copy(liveChannel = changeType.liveChannel)
}

@Suppress("UnusedPrivateMember", "ReturnCount")
private fun reduceObsStatusChanged(intent: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val obsStatus = intent as LiveCreateIntent.ObsStatusChanged
    it.copy(obsConnected = obsStatus.isConnected)
}

private fun reduceSelectedLiveType(intent: LiveCreateIntent?) = { it: LiveCreateViewState ->
    val selectedType = intent as LiveCreateIntent.SelectedLiveType
    it.copy(livePlus = selectedType.livePlus, liveType = selectedType.liveType)
}
