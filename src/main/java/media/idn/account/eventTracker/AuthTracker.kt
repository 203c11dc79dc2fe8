package media.idn.account.eventTracker

/**
 * The account events about a signed-in session starting or ending.
 */
abstract class AuthTracker
