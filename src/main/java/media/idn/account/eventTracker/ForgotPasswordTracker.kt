package media.idn.account.eventTracker

/**
 * The account events of the forgotten-password flow.
 */
abstract class ForgotPasswordTracker
