/*
 * Builds a sample highlight and a headline whose trailing arguments are positional, with three of
 * them drawn from one local false flag.
 */
package media.idn.domain

import media.idn.domain.model.home.HomeHeadline as Headline
import media.idn.domain.model.home.Highlight

private val highlight: Highlight = Highlight(
    "tags",
    "jokowi",
    "jokowi"
)

private val headline: Headline = run {
    val default = false

    Headline(
        image = "dor",
        title = "dor",
        type = "event",
        slug = "",
        url = "www.dor.com",
        null,
        0L,
        default,
        default,
        default,
        null,
        null,
        null
    )
}
