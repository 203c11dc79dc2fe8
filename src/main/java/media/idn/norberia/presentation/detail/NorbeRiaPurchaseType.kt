/*
 * Pairs each purchase scope, episode or series, with its string value.
 */
package media.idn.norberia.presentation.detail

enum class NorbeRiaPurchaseType(val value: String) {
    EPISODE("episode"),
    SERIES("series"),
    UNKNOWN("");
}
