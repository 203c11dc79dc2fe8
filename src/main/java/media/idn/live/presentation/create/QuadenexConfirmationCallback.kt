package media.idn.live.presentation.create

import media.idn.live.presentation.widget.quadenex.QuadenexConfirmationBottomSheet

/**
 * Continues the quadenex with the fragment's speedTestFile and dismisses the captured sheet, not
 * the lambda argument.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun lihatLagi(
    fragment: LiveCreateFragment,
    sheet: QuadenexConfirmationBottomSheet
) = { _: QuadenexConfirmationBottomSheet ->
    fragment.viewModel.dispatch(LiveCreateIntent.ContinueQuadenex(fragment.speedTestFile))
    sheet.dismiss()
}

/**
 * Skips the quadenex and then dismisses the captured sheet.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun gajadi(
    fragment: LiveCreateFragment,
    sheet: QuadenexConfirmationBottomSheet
) = { _: QuadenexConfirmationBottomSheet ->
    fragment.viewModel.dispatch(LiveCreateIntent.SkipQuadenex)
    sheet.dismiss()
}
