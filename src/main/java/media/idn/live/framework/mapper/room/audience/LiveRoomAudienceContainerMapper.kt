/*
 * Turns related rooms into the container's pages, and decodes pushed suggestions from their JSON
 * data into events. toSuggestionEvent parses the data once, then branches on the suggestion type:
 * gift campaigns go to toGiftCampaign, and gold offers are read inline. Small JsonObject helpers
 * turn absent or JSON-null fields into empty strings or nulls.
 */
package media.idn.live.framework.mapper.room.audience

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import media.idn.domain.model.live.LiveSuggestion
import media.idn.domain.model.live.LiveSuggestionEvent
import media.idn.domain.model.live.RelatedLiveRoom
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.presentation.room.audience.container.LiveAudienceContainerDataView

/**
 * map builds the page id as the slug followed by System.nanoTime(), so slug abc read at time 42
 * gives abc42, and mapping the same room twice gives two ids.
 */
object LiveRoomAudienceContainerMapper {

    /** A related room as a page of the container; its id is new for every page. */
    fun map(room: RelatedLiveRoom): LiveAudienceContainerDataView.Room =
        LiveAudienceContainerDataView.Room(
            "${room.slug}${System.nanoTime()}",
            room.roomIdentifier,
            room.slug,
            room.playbackUrl,
            LiveAudienceContainerDataView.Room.Category(room.category.slug, room.category.name),
        )

    /**
     * A suggestion pushed to the viewer as the event the room shows: a gift campaign
     * ("gift-suggestion") or a gold top-up offer ("gold-suggestion"), its data the JSON of
     * `LiveGiftSuggestionResponse` or `LiveTopUpSuggestionResponse`; other kinds give null.
     */
    fun toSuggestionEvent(suggestion: LiveSuggestion): LiveSuggestionEvent? {
        // A parse error, or data that is not a JSON object (an array, for example), is caught and
        // gives null.
        val data = runCatching { JsonParser.parseString(suggestion.data).asJsonObject }.getOrNull() ?: return null
        if (suggestion.typeSuggestion == TYPE_GIFT) return toGiftCampaign(data)
        // Any type other than the two constants, compared exactly and case-sensitively, gives
        // null.
        if (suggestion.typeSuggestion != TYPE_TOP_UP) return null
        // A gold offer needs its gold object; without it the whole event is null.
        val gold = data.getAsJsonObject("gold") ?: return null
        // Missing numbers default to 0 or 0.0 and missing strings to empty, so an offer without
        // discount_rate still builds, with a rate of 0.0.
        return LiveSuggestionEvent.TopUp(
            gold = LiveSuggestionEvent.TopUp.Gold(
                name = gold.string("name"),
                goldPoint = gold.get("gold_point")?.asInt ?: 0,
                productId = gold.string("product_id"),
                price = gold.get("price")?.asDouble ?: 0.0,
                discountPrice = gold.get("discount_price")?.asDouble ?: 0.0,
                discountRate = gold.get("discount_rate")?.asDouble ?: 0.0,
                finalAmount = gold.get("final_amount")?.asDouble ?: 0.0,
                gold = gold.get("gold")?.asInt ?: 0,
            ),
            ctaCopy = data.string("cta_copy"),
            message = data.string("message"),
            icon = data.string("icon"),
        )
    }

    private fun toGiftCampaign(data: JsonObject): LiveSuggestionEvent.GiftCampaign? {
        // An absent or empty gifts array gives null, so a campaign always has at least one gift.
        val gifts = data.getAsJsonArray("gifts")?.map { it.asJsonObject }?.takeUnless { it.isEmpty() } ?: return null
        // criteria and its period are optional. Without criteria, isAutoDismiss is false and
        // period is null, and a JSON null period counts as absent.
        val criteria = data.getAsJsonObject("criteria")
        val period = criteria?.get("period")?.takeUnless { it.isJsonNull }?.asJsonObject
        return LiveSuggestionEvent.GiftCampaign(
            id = data.string("id"),
            title = data.string("title"),
            message = data.string("message"),
            icon = data.stringOrNull("icon"),
            gifts = gifts.map { gift ->
                val theme = gift.getAsJsonObject("theme")
                // Only a type name equal to rive, ignoring case, gives RIVE; any other name, or a
                // missing type, gives LOTTIE. A missing theme gives an empty slug and name.
                LiveSuggestionEvent.GiftCampaign.Gift(
                    slug = gift.string("slug"),
                    name = gift.string("name"),
                    animation = LiveSuggestionEvent.GiftCampaign.Animation(gift.stringOrNull("animation_small"), gift.stringOrNull("animation_large")),
                    value = LiveSuggestionEvent.GiftCampaign.Value(gift.intOrNull("gold"), gift.intOrNull("point")),
                    theme = LiveSuggestionEvent.GiftCampaign.Theme(theme?.string("slug").orEmpty(), theme?.string("name").orEmpty()),
                    type = if (gift.getAsJsonObject("type")?.string("name").equals("rive", ignoreCase = true)) VirtualGift.Type.RIVE else VirtualGift.Type.LOTTIE,
                )
            },
            isAutoDismiss = criteria?.get("is_auto_dismiss")?.asBoolean ?: false,
            period = period?.let {
                LiveSuggestionEvent.GiftCampaign.Period(it.longOrNull("start_date"), it.longOrNull("end_date"), it.stringOrNull("start_time"), it.stringOrNull("end_time"))
            },
        )
    }

    private fun JsonObject.string(key: String): String = stringOrNull(key).orEmpty()

    /**
     * Absent keys and JSON null both become null; string turns that into an empty string.
     */
    private fun JsonObject.stringOrNull(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.intOrNull(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt

    private fun JsonObject.longOrNull(key: String): Long? = get(key)?.takeUnless { it.isJsonNull }?.asLong

    private const val TYPE_TOP_UP = "gold-suggestion"

    private const val TYPE_GIFT = "gift-suggestion"
}
