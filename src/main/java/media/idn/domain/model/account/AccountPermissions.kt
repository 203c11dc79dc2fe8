/*
 * Adds a live-moderator check to Account.
 */
package media.idn.domain.model.account

/**
 * Evaluated through hasPermission on every read, never cached.
 */
val Account.isLiveModerator: Boolean
    get() = hasPermission(Account.PERMISSION_LIVE_MODERATOR)
