package media.idn.domain.model.appConfig

/**
 * Lists remote config keys, each constant exposing its string through the key property of
 * IRemoteConfig.Key.
 */
enum class RemoteConfigKey(override val key: String) : IRemoteConfig.Key {

    ADS_HOMEMIDDLE("ads_homemiddle"),
    ADS_HOMENATIVE("ads_homenative"),
    EVENT_CLAIM_PROMO("event_promo_claim"),
    HOMEFEED_HIGHLIGHT("homefeed_highlight"),
    QNA_HOMEPAGE_V3("homepage_tanya_jawab");
}
