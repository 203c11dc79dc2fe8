package media.idn.live.framework.mapper.room.audience

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import media.idn.domain.model.live.LiveSuggestion
import media.idn.domain.model.live.LiveSuggestionEvent
import media.idn.domain.model.live.RelatedLiveRoom
import media.idn.live.presentation.room.audience.container.LiveAudienceContainerDataView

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
     * A suggestion pushed to the viewer as the event the room shows: a gold top-up offer
     * ("gold-suggestion", its data the offer's JSON); other kinds give null.
     */
    fun toSuggestionEvent(suggestion: LiveSuggestion): LiveSuggestionEvent? {
        if (suggestion.typeSuggestion != TYPE_TOP_UP) return null
        val data = runCatching { JsonParser.parseString(suggestion.data).asJsonObject }.getOrNull() ?: return null
        val gold = data.getAsJsonObject("gold") ?: return null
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

    private fun JsonObject.string(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private const val TYPE_TOP_UP = "gold-suggestion"
}
