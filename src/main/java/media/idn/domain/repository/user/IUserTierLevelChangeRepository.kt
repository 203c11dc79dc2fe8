/*
 * Callback contract for a user's tier level changes; the change passed to onLevelChange may be
 * null.
 */
package media.idn.domain.repository.user

import media.idn.domain.model.user.tier.UserTierLevelChange


interface IUserTierLevelChangeRepository {

    fun subscribe(
        uuid: String,
        onError : (Throwable?) -> Unit,
        onLevelChange: (levelTierChange: UserTierLevelChange?) -> Unit
    )

    fun unsubscribe()
}
