package media.idn.live.presentation.creatorMenu.filter

/** The period a creator's history or insight covers, as picked in the filter. */
enum class HistoryFilterType {
    FILTER_TODAY,
    FILTER_7_DAY,
    FILTER_15_DAY,
    FILTER_30_DAY,
    FILTER_60_DAY,
    FILTER_90_DAY,
    FILTER_ALL_TIME,
    FILTER_CUSTOM,
    NONE,
}
