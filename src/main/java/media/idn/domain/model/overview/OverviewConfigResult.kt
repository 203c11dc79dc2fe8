package media.idn.domain.model.overview

/**
 * The app overview (onboarding pages) as set in remote config. Every field may be missing from the
 * config, so each is nullable; timer is in seconds.
 */
data class OverviewConfigResult(
    val isTappable: Boolean?,
    val contents: List<Content>?,
) {
    data class Content(
        val type: String?,
        val timer: Int?,
        val title: String?,
        val desc: String?,
        val buttons: List<Buttons>?,
        val images: List<Images>?,
    )

    data class Buttons(
        val text: String?,
        val link: String?,
        val eventName: String?,
        val contentDescription: String?,
    )

    /**
     * rawFile names a bundled animation to show instead of a downloaded one.
     */
    data class Images(
        val key: String?,
        val slug: String?,
        val rawFile: String?,
    )
}
