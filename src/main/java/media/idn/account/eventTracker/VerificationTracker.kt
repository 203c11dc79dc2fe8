package media.idn.account.eventTracker

/**
 * The account events of the one-time-password verification.
 */
abstract class VerificationTracker
