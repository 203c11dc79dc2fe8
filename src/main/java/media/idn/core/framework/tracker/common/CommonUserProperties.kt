package media.idn.core.framework.tracker.common

/**
 * Keys of the user profile sent to the engagement service: the account's id and its display name.
 */
enum class CommonUserProperties(val value: String) {
    ACCOUNT_USER_ID("Identity"),
    USER_NAME("Name"),
}
