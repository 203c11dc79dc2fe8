package media.idn.domain.model.appConfig

/**
 * The app areas a force-update config can target; a config names them by id (the constant name in
 * any case).
 */
enum class ForceUpdateTag {
    MAGAZINE,
    INDEEP,
    ELITE_PHOTOGRAPHER,
    DONATE,
    DONATION,
    PHOTOGRAPHER_PROFILE,
    OPINION,
    OPINION_QUIZ,
    SHORT_NEWS,
    VIDEO,
    TAB_PAGER_AB,
    LIVE_STREAM,
    HIGHLIGHT_DETAIL_IMMERSIVE,
    OTP_PP_MAGAZINE;

    companion object {
        /**
         * The tag with this id; null for an id no tag has.
         */
        fun find(id: String): ForceUpdateTag? = entries.find { it.name.equals(id, ignoreCase = true) }
    }
}
