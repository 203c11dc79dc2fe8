package media.idn.domain.model.norbeRia

/**
 * A short movie banner: key and value name what it shows, url where it leads (outside the app
 * when isExternal), position its place in the carousel.
 */
data class NorbeRiaBanner(
    val name: String,
    val key: String,
    val value: String,
    val url: String,
    val position: Int,
    val isExternal: Boolean,
)
