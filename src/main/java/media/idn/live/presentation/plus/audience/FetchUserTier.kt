/*
 * Returns getData of the user tier flow's only emission; single throws unless exactly one value
 * arrives.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.single
import media.idn.domain.model.getData
import media.idn.domain.model.user.tier.UserTier

internal suspend fun LivePlusRoomAudienceViewModel.fetchUserTier(): UserTier? =
    repositories.user.fetchUserTier().single().getData()
