/*
 * Converts a gift event response into a LiveGiftEvent. It copies the sender's profile and the
 * gift's animations, theme colour, gold, points and weight, and translates the gift's animation
 * type into the domain's VirtualGift.Type.
 */
package media.idn.data.remote.mapper.live

import media.idn.data.remote.model.live.LiveGiftEventResponse
import media.idn.domain.model.live.LiveGiftEvent
import media.idn.domain.model.virtualGift.VirtualGift

/** A gift announced in the room's chat as the rooms' gift event. */
internal object LiveGiftActivityMapper {

    fun map(response: LiveGiftEventResponse): LiveGiftEvent = LiveGiftEvent(
        user = response.user.let {
            // User is built positionally, so the argument order here must match
            // LiveGiftEvent.User's parameter order.
            LiveGiftEvent.User(it.uuid, it.name, it.avatar, it.tierLevel, it.streamerTierLevel)
        },
        gift = response.gift.let {
            LiveGiftEvent.Gift(
                slug = it.slug,
                name = it.name,
                smallAnimation = it.smallAnimation,
                largeAnimation = it.largeAnimation,
                themeColor = it.themeColor,
                gold = it.gold,
                points = it.points,
                weight = it.weight,
                type = when (it.type) {
                    // The when has no else branch, so adding a value to the response's Type enum
                    // stops compilation here until it is mapped.
                    LiveGiftEventResponse.Gift.Type.LOTTIE -> VirtualGift.Type.LOTTIE
                    LiveGiftEventResponse.Gift.Type.RIVE -> VirtualGift.Type.RIVE
                },
            )
        },
    )
}
