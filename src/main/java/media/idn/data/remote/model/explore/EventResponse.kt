/*
 * An explore event as Moshi reads it. Every top-level field is optional, so a partial event still
 * parses. The nested types describe its media, reward, type, rules, categories and article lists.
 * Articles come in three lists: post_events and all_articles hold plain entries, while
 * claim_articles groups them by batch with a status and an optional reason.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventResponse(
    val description: String? = null,
    val id: Int? = null,
    val media: EventMediaResponse? = null,
    val name: String? = null,
    val reward: RewardResponse? = null,
    val slug: String? = null,
    val type: TypeResponse? = null,
    val batch: String? = null,
    val category: CategoryResponse? = null,
    val image: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "event_url") val eventUrl: String? = null,
    @Json(name = "claim_count") val claimCount: Int? = null,
    @Json(name = "end_date") val endDate: Long? = null,
    @Json(name = "event_rules") val eventRules: List<RuleResponse>? = null,
    @Json(name = "is_join") val isJoin: Boolean? = null,
    @Json(name = "is_multiple") val isMultiple: Boolean? = null,
    @Json(name = "start_date") val startDate: Long? = null,
    @Json(name = "event_participant_status") val statusParticipant: String? = null,
    @Json(name = "is_claimed") val isClaimed: Boolean? = null,
    @Json(name = "post_events") val postEvents: List<EventArticleResponse>? = null,
    @Json(name = "all_articles") val allArticles: List<EventArticleResponse>? = null,
    @Json(name = "claim_articles") val claimArticles: List<ClaimArticleResponse>? = null,
    @Json(name = "is_explore") val isExplore: Boolean? = null,
    @Json(name = "is_new_event") val isNewEvent: Boolean? = null,
    @Json(name = "is_applink") val isApplink: Boolean? = null,
    @Json(name = "category_group") val categoryGroup: CategoryResponse? = null,
    @Json(name = "is_redirect") val isRedirect: Boolean? = null
) {

    // Used for category, for category_group and for each event article's category; name and slug
    // are required.
    @JsonClass(generateAdapter = true)
    data class CategoryResponse(
        val name: String,
        val slug: String
    )

    // One claim batch; its batch is a number, unlike the event's own batch string, and its status
    // and articles are required.
    @JsonClass(generateAdapter = true)
    data class ClaimArticleResponse(
        val batch: Int,
        val status: String,
        val reason: String? = null,
        val articles: List<EventArticleResponse>
    )

    // An article listed in an event, with its date from release_date and an optional category.
    @JsonClass(generateAdapter = true)
    data class EventArticleResponse(
        val title: String,
        val slug: String,
        val category: CategoryResponse? = null,
        @Json(name = "release_date") val dateRelease: Long
    )

    @JsonClass(generateAdapter = true)
    data class EventMediaResponse(
        val url: String
    )

    // The reward's value arrives as optional text under reward_value.
    @JsonClass(generateAdapter = true)
    data class RewardResponse(
        val name: String,
        @Json(name = "reward_value") val value: String? = null
    )

    // The category slug comes from the category key and the display name from category_name; value
    // is a required integer.
    @JsonClass(generateAdapter = true)
    data class RuleResponse(
        @Json(name = "category_name") val categoryName: String? = null,
        @Json(name = "category") val categorySlug: String? = null,
        val name: String,
        val slug: String,
        val value: Int
    )

    @JsonClass(generateAdapter = true)
    data class TypeResponse(
        val name: String,
        val slug: String
    )
}
