/*
 * Models a titled section of series items with a layout type and an optional api string; the type
 * is looked up from its string id and falls back to UNKNOWN.
 */
package media.idn.domain.model.norbeRia

data class NorbeRiaSection(
    val key: String,
    val title: String,
    val type: Type,
    val items: List<NorbeRiaSeries>,
    val api: String?,
) {

    enum class Type(val id: String) {
        CAROUSEL("carousel"),
        HORIZONTAL("horizontal"),
        HORIZONTAL_BANNER("banner-horizontal"),
        HORIZONTAL_CONTINUE_WATCHING("horizontal-continue-watching"),
        LIVE_CAROUSEL("live-carousel"),
        LIVE_PLUS_HORIZONTAL("idnliveplus-horizontal"),
        LIVE_STREAMER_CAROUSEL("streamer-carousel"),
        UNKNOWN("unknown");

        companion object {

            /**
             * Checks entries in declaration order and returns the first whose id matches exactly,
             * case included; e.g. "banner-horizontal" gives HORIZONTAL_BANNER, while "banner" or
             * "Carousel" gives UNKNOWN.
             */
            fun findById(id: String): Type {
                return entries.firstOrNull { it.id == id } ?: UNKNOWN
            }
        }
    }
}
