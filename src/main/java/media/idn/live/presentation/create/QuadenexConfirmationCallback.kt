package media.idn.live.presentation.create

import media.idn.live.presentation.widget.quadenex.QuadenexConfirmationBottomSheet

/** What a button of the quadenex confirmation does; it gets the sheet. */
typealias QuadenexConfirmationCallback = (QuadenexConfirmationBottomSheet) -> Unit

/**
 * Continues the quadenex with the fragment's speedTestFile and dismisses the captured sheet, not
 * the lambda argument.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun lihatLagi(
    fragment: LiveCreateFragment,
    sheet: QuadenexConfirmationBottomSheet
) = { _: QuadenexConfirmationBottomSheet ->
    fragment.viewModel.handleIntent(LiveCreateIntent.ContinueQuadenex(fragment.speedTestFile))
    sheet.dismiss()
}

/**
 * Skips the quadenex and then dismisses the captured sheet.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun gajadi(
    fragment: LiveCreateFragment,
    sheet: QuadenexConfirmationBottomSheet
) = { _: QuadenexConfirmationBottomSheet ->
    fragment.viewModel.handleIntent(LiveCreateIntent.SkipQuadenex)
    sheet.dismiss()
}
