/*
 * Flattens a domain user tier for the tier page. The three nested colors become top-level fields:
 * background becomes color, and badge and badge stroke get their own fields.
 */
package media.idn.profile.framework.mapper

import media.idn.domain.model.user.tier.UserTier
import media.idn.profile.presentation.usertier.UserTierDataView

object UserTierMapper {

    fun toDataView(data: UserTier): UserTierDataView = UserTierDataView(
        level = data.level,
        name = data.name,
        icon = data.icon,
        color = data.colors.background,
        badgeColor = data.colors.badge,
        badgeStrokeColor = data.colors.badgeStroke,
        avatarFrame = data.avatarFrame,
    )
}
