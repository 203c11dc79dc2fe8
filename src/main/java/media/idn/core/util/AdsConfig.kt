package media.idn.core.util

/**
 * One ad slot placed among list items: type names the slot, defaultSize is the item count before
 * the first ad and interval the count between the next ones. lastSize starts at defaultSize and
 * is moved on as ads are placed.
 */
class AdsConfig(
    val type: String,
    val defaultSize: Int,
    val interval: Int,
) {
    var lastSize: Int = defaultSize

    companion object {
        const val MIDDLE = "middle"
    }
}
