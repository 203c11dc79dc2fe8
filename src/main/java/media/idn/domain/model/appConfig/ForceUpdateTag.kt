package media.idn.domain.model.appConfig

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
    OTP_PP_MAGAZINE
}
