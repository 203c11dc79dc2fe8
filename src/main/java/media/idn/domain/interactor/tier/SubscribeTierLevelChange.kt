/*
 * Wraps the tier repository's listener: invoke starts listening for a uuid, unsubscribe stops it.
 */
package media.idn.domain.interactor.tier

import media.idn.domain.model.user.tier.UserTierLevelChange
import media.idn.domain.repository.user.IUserTierLevelChangeRepository

/**
 * Listens for the user's tier level going up or down.
 */
class SubscribeTierLevelChange(
    private val repository: IUserTierLevelChangeRepository,
) {
    /**
     * Both callbacks take nullable values, so handlers must cope with null.
     */
    operator fun invoke(
        uuid: String,
        onError: (Throwable?) -> Unit,
        onLevelChange: (UserTierLevelChange?) -> Unit,
    ) = repository.subscribe(uuid, onError, onLevelChange)

    /**
     * Takes no uuid, so the repository decides which subscription ends.
     */
    fun unsubscribe() = repository.unsubscribe()
}
