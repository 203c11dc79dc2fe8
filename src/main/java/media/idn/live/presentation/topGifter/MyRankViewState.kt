package media.idn.live.presentation.topGifter

/** The viewer's own place in a room's ranking; null [myRank] when they have none. */
data class MyRankViewState(
    val myRank: TopGifterDataView.MyRank?,
    val status: Status,
) {
    sealed class Status {
        object Idle : Status()
        object Error : Status()
    }
}
