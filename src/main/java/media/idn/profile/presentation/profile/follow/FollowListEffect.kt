/*
 * Lists the one-off events of the follow list: reset pagination, open a profile by uuid, or show
 * an error with optional title and message.
 */
package media.idn.profile.presentation.profile.follow

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class FollowListEffect : IEffect {
    data object ResetPagination : FollowListEffect()
    data class OpenProfile(val uuid: String) : FollowListEffect()
    data class Error(
        val type: ResultError,
        val title: String?,
        val message: String?,
    ) : FollowListEffect()
}
