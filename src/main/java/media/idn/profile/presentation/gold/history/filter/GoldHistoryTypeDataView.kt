package media.idn.profile.presentation.gold.history.filter

/**
 * A kind of gold transaction the history can be narrowed to; [tag] is how the server names it.
 */
enum class GoldHistoryTypeDataView(val tag: String) {
    TOP_UP("topup"),
    PURCHASING("gift"),
    BONUS("bonus")
}
