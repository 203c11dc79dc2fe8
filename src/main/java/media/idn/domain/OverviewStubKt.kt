/*
 * Builds sample overview config results: an empty one, and three one-item variants made from a
 * single content value. The variants differ only by copy: the first keeps the buttons, the second
 * sets buttons to null, and the third sets image to null.
 */
package media.idn.domain

import media.idn.domain.model.overview.OverviewConfigResult

private val emptyResult: OverviewConfigResult = OverviewConfigResult(
    cleared = false,
    content = emptyList()
)

private val buttons: OverviewConfigResult.Content.Buttons = OverviewConfigResult.Content.Buttons(
    title = "Lorem ipsum",
    url = "lorem.ipsum",
    type = "lorem_ipsum",
    bannerCode = null
)

private val content: OverviewConfigResult.Content = OverviewConfigResult.Content(
    type = "home",
    direction = 15,
    title = "Lorem ipsum",
    description = "Lorem ipsum dolor sit ame",
    buttons = listOf(buttons)
)

private val firstResult: OverviewConfigResult =
    OverviewConfigResult(
        cleared = false,
        content = listOf(content)
    )

/**
 * copy returns a new Content with only buttons replaced, so content itself and firstResult are
 * unchanged.
 */
private val secondResult: OverviewConfigResult =
    OverviewConfigResult(
        cleared = false,
        content
            = listOf(
            content.copy(buttons = null)
        )
    )

private val thirdResult: OverviewConfigResult =
    OverviewConfigResult(
        cleared = false,
        content
            = listOf(
            content.copy(image = null)
        )
    )
