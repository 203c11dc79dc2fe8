package media.idn.core.presentation.widget.tier

import media.idn.core.base.IIntent
import media.idn.domain.model.user.tier.UserTierLevelChange

sealed class UserTierLevelChangeIntent : IIntent {
    data object LoadUserTier : UserTierLevelChangeIntent()

    /** The change has been shown to the user. */
    data class OnLevelChanged(val change: UserTierLevelChange?) : UserTierLevelChangeIntent()
}
