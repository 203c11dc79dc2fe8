package media.idn.core.presentation.widget.tier

import media.idn.domain.model.user.tier.UserTierLevelChange

/**
 * What a level-change sheet or dialog shows: the change pushed for the signed-in user.
 */
class UserTierLevelChangeBuilder {
    var levelChange: UserTierLevelChange? = null
}
