/*
 * Enumerates three overview layouts, each carrying a hyphenated string key, with a cached array of
 * all entries.
 */
package media.idn.overview.presentation

enum class OverviewType(val type: String) {
    TWO_IMAGE_DEFAULT("two-image-default"),
    TWO_IMAGE_OVERLAP("two-image-overlap"),
    ONE_IMAGE_DEFAULT("one-image-default");

    companion object {
        val values: Array<OverviewType> = entries.toTypedArray()
    }
}
