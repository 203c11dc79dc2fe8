/*
 * Holds the string keys that name remote feature toggles, so callers look up each flag through a
 * shared compile-time constant.
 */
package media.idn.domain.model.appConfig

object FeatureToggleKey {
    const val FOLLOWING_FOLLOWER = "following_follower"
    /**
     * Constant names differ from the stored keys, and lookups match on the string value, so
     * editing a value changes which flag is read.
     */
    const val NEWS_DETAIL = "detail_berita_aggregator"
    const val EDITOR = "editor_v3"
    const val HOME_AGGREGATOR = "homefeed_aggregator"
    const val CLAIM_ARTICLE_EVENT = "claim_article_event"
    const val QUIZ_AGGREGATOR = "detail_kuis_aggregator"
    const val IDN_LIVE = "idn_live"
    const val RED_DOT_NOTIFICATION = "red_dot_notification"
    const val MENTION = "mention"
    const val PINNED_QUESTION = "pinned_question"
    const val TRENDING_30 = "trending_30_list"
    const val EXPLORE = "idn_explore"
}
