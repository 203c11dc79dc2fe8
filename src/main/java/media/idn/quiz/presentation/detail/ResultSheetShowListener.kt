/*
 * Sizes a bottom sheet dialog when it is shown, unless the sheet says its height is fixed. It sets
 * the peek height to the content height minus the header. It then limits the sheet container to
 * 90% of the screen height. The sheet's binding must be non-null and already measured when the
 * dialog shows, because of the non-null assertions.
 */
package media.idn.quiz.presentation.detail

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

class ResultSheetShowListener(
    private val sheet: QuizDetailResultBottomSheet
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // This cast throws if the dialog is not a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        if (!sheet.isHeightFixed) {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id
                    .design_bottom_sheet
            )
            // If the container is not a FrameLayout, view is null and the height cap below has no
            // effect.
            val view = if (bottomSheet is FrameLayout) bottomSheet else null

            // The sheet may take at most 90% of the screen height
            val maxHeight = (
                sheet.requireActivity()
                    .resources
                    .displayMetrics
                    .heightPixels * 0.9
                ).toInt()
            val itemLayoutParam = view?.layoutParams
            val viewBehavior = dialog.behavior
            // For example, a root height of 1200 px and a header of 200 px give a peek height of
            // 1000 px.
            viewBehavior.peekHeight =
                sheet.binding!!.root.measuredHeight - sheet.binding!!.header.measuredHeight

            // For example, a 2000 px screen gives a limit of 1800 px. A 1900 px root is capped to
            // 1800, while a 1500 px root keeps its height.
            if (sheet.binding!!.root.measuredHeight >= maxHeight) {
                itemLayoutParam?.height = maxHeight
                view?.layoutParams = itemLayoutParam
            }
        }
    }
}
