package media.idn.explore.eventTracker

import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.util.Hasher

/**
 * This is the SHA-1 hash of the signed-in account's username. It is an empty string when there is
 * no account or no username.
 */
fun getHashedUsername(): String = AccountWrapper
    .getAccount()
    ?.username
    ?.let { Hasher.hash(Hasher.HashType.SHA_1, it) }
    .orEmpty()

/**
 * Base of the trackers of the event promotions (the events tab and its writing competitions).
 */
abstract class EventPromoTracker : ITrackerEvent
