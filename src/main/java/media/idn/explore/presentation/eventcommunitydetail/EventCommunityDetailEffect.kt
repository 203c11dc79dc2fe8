/*
 * One-off effects the event community detail view model sends to its screen: two event-ended
 * notices, a claim-save failure, join outcomes and a general error. Each error carries a nullable
 * status, a ResultError kind and an optional message.
 */
package media.idn.explore.presentation.eventcommunitydetail

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class EventCommunityDetailEffect : IEffect {

    /** The user has joined, but the event is over. */
    data object ShowWarningEventEnded : EventCommunityDetailEffect()

    /** The event is over and the user never joined. */
    data object ErrorEventEnd : EventCommunityDetailEffect()

    /**
     * Failure to save the claimed articles. message defaults to null.
     */
    data class ErrorSaveClaim(
        val status: Int?,
        val type: ResultError,
        val message: String? = null
    ) : EventCommunityDetailEffect()

    /**
     * Join outcomes are nested so that a when over Join only has to cover its two cases.
     */
    sealed class Join : EventCommunityDetailEffect() {
        data class Error(
            val status: Int?,
            val type: ResultError,
            val message: String? = null
        ) : Join()

        /**
         * Joining was attempted with no logged-in user.
         */
        data object UserNotLoggedIn : Join()
    }

    /**
     * General error, kept apart from the claim-save and join failures.
     */
    data class Error(
        val status: Int?,
        val type: ResultError,
        val message: String? = null
    ) : EventCommunityDetailEffect()
}
