/*
 * Models the onboarding screens as immutable data: a tappable flag plus an ordered list of cards.
 * Each card has a type, a timer in seconds defaulting to 15, and optional title, description,
 * buttons and images. The built-in content is reached lazily through the companion, and
 * ClickCTAButton reads Buttons for its event name, destination and item name.
 */
package media.idn.overview.presentation

data class OverviewDataView(
    val isTappable: Boolean,
    val contents: List<Content>
) {
    companion object {
        val defaultView by lazy {
            OverviewDefault.defaultView
        }
    }

    data class Content(
        val type: OverviewType,
        val timerInSeconds: Int = 15,
        val title: String? = null,
        val description: String? = null,
        val buttons: List<Buttons>? = null,
        val images: List<Images>? = null
    )

    data class Images(
        val key: Int,
        val slug: String,
        val rawFile: String
    )

    data class Buttons(
        val text: String,
        val link: String,
        val eventName: String? = null,
        val contentDescription: String,
    )
}
