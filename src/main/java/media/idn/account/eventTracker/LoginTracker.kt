package media.idn.account.eventTracker

/**
 * The account events of the login itself.
 */
abstract class LoginTracker
