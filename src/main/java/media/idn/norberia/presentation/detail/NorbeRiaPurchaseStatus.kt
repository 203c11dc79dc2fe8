/*
 * Lists purchase outcomes: not logged in, insufficient gold, success, failure.
 */
package media.idn.norberia.presentation.detail

enum class NorbeRiaPurchaseStatus {
    NOT_LOGGED_IN,
    INSUFFICIENT_GOLD,
    SUCCESS,
    FAILED,
}
