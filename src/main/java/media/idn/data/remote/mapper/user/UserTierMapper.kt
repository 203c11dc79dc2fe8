/*
 * Converts tier responses into domain models: a user's tier with its colours, frames, chat bubble
 * and entrance effect; a tier progress for the user and, when present, the streamer; and a tier
 * announcement. The progress overload sends both sides through the private Tier converter.
 * Optional nested parts such as the bubble chat, the announcement button and the next tier become
 * null when absent rather than taking defaults.
 */
package media.idn.data.remote.mapper.user

import media.idn.data.remote.model.user.tier.MyTierProgressResponse
import media.idn.data.remote.model.user.tier.UserTierAnnounceResponse
import media.idn.data.remote.model.user.tier.UserTierResponse
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.user.tier.MyTierProgress
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.user.tier.UserTierAnnounce

object UserTierMapper {

    /** An entrance effect of an unknown size is left out. */
    fun toDomain(response: UserTierResponse): UserTier = UserTier(
        level = response.level,
        name = response.name,
        icon = response.icon,
        colors = UserTier.Colors(response.badgeColor, response.badgeStrokeColor, response.backgroundColor),
        avatarFrame = response.avatarFrame,
        profileFrame = response.profileFrame,
        bubbleChat = response.bubbleChat?.let { UserTier.BubbleChat(it.bgColor, it.strokeColor) },
        elteTor = response.entranceEffect?.let { effect ->
            LiveElteTor.Type.byId(effect.type)?.let { type ->
                LiveElteTor(effect.bgColor, effect.strokeColor, effect.animatedImage, effect.caption, type)
            }
        },
    )

    /**
     * The user's progress is always converted; the streamer's is converted only when the response
     * has one.
     */
    fun toDomain(response: MyTierProgressResponse): MyTierProgress =
        MyTierProgress(user = toDomain(response.user), streamer = response.streamer?.let(::toDomain))

    /**
     * Current level, experience and gain targets are copied unchanged; of the next tier only its
     * level is kept, and next is null when there is none.
     */
    private fun toDomain(tier: MyTierProgressResponse.Tier) = MyTierProgress.Tier(
        current = MyTierProgress.Tier.Current(
            lastTargetGain = tier.current.lastTargetGain,
            level = tier.current.level,
            targetGain = tier.current.targetGain,
            currentExp = tier.current.currentExp,
        ),
        next = tier.next?.let { MyTierProgress.Tier.Next(it.level) },
    )

    /**
     * Background and text colours are grouped into one Color value, while the button keeps its
     * url, text and colour.
     */
    fun toDomain(response: UserTierAnnounceResponse): UserTierAnnounce = UserTierAnnounce(
        text = response.text,
        button = response.button?.let { UserTierAnnounce.Button(it.url, it.text, it.color) },
        color = UserTierAnnounce.Color(response.backgroundColor, response.textColor),
    )
}
