/*
 * By kind, returns Koin parameters holding the sheet's room slug (kind 0), or dispatches a reload
 * and returns Unit.
 */
package media.idn.live.presentation.topGifter

import org.koin.core.parameter.parametersOf

class TopGifterSideSheetProvider(
    val sheet: AudienceTopGifterSideSheet,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any =
        when (kind) {
            0 -> parametersOf(sheet.roomSlug)

            else -> {
                sheet.viewModel.dispatch(TopGifterIntent.LoadTopGifter)
                Unit
            }
        }
}
