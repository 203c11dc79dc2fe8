/*
 * Declares five bundled DeepAR filters as fixed DeepARLocalFilter values, each with its own uuid,
 * display name, drawable icon and file name. All five share the slot string "Beauty Filter". Each
 * file name is the lowercased filter name with a .deepar ending, for example Paris and
 * paris.deepar.
 */
package media.idn.live.util.deepar

import media.idn.live.R

object DeepARLocalFilters {
    /**
     * Each value is built once, when the object is first accessed, so every caller shares the same
     * instances.
     */
    val PARIS = DeepARLocalFilter(
        uuid = "0f04995b-5fed-4e46-b815-62521762718e",
        name = "Paris",
        slot = "Beauty Filter",
        icon = R.drawable.ic_filter_paris,
        fileName = "paris.deepar",
    )

    val IVORY = DeepARLocalFilter(
        uuid = "7a23e0c0-4825-437a-a0bf-79ff6ae7e92f",
        name = "Ivory",
        slot = "Beauty Filter",
        icon = R.drawable.ic_filter_ivory,
        fileName = "ivory.deepar",
    )

    val PORCELAIN = DeepARLocalFilter(
        uuid = "bf3d265c-6bb6-459d-ad69-bb4f17d2d278",
        name = "Porcelain",
        slot = "Beauty Filter",
        icon = R.drawable.ic_filter_porcelain,
        fileName = "porcelain.deepar",
    )

    val NUDE = DeepARLocalFilter(
        uuid = "2ebb0eda-652c-41c2-85c4-f720f7563c44",
        name = "Nude",
        slot = "Beauty Filter",
        icon = R.drawable.ic_filter_nude,
        fileName = "nude.deepar",
    )

    val NATURAL = DeepARLocalFilter(
        uuid = "c2d6e424-54d7-4aab-ad8c-a363fca35fb0",
        name = "Natural",
        slot = "Beauty Filter",
        icon = R.drawable.ic_filter_natural,
        fileName = "natural.deepar",
    )
}
