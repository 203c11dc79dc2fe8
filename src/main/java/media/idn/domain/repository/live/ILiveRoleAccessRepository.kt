/*
 * Callback contract for live role changes, subscribed per room or, for global mutes, per user
 * uuid; onEvent may receive null.
 */
package media.idn.domain.repository.live

import media.idn.domain.model.live.LiveRoleAccess

interface ILiveRoleAccessRepository {

    fun subscribeAccessRoleEvents(
        roomId: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (LiveRoleAccess?) -> Unit
    )

    fun subscribeGlobalMuteEvents(
        uuid: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (LiveRoleAccess?) -> Unit
    )

    /**
     * Takes no room id or uuid, so it cannot name which of the two subscriptions it affects.
     */
    fun unsubscribe()
}
