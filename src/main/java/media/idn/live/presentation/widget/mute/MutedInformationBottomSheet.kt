/*
 * Shows the muted notice as a bottom sheet tagged "muted-bottomsheet". The muted defaults are
 * applied first and the caller's block second, so the block may override any of them. Button
 * clicks go to a new MutedBottomSheetAction, which receives the sheet and the identifier of the
 * clicked button.
 */
package media.idn.live.presentation.widget.mute

import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.showBottomSheet
import media.idn.live.presentation.room.audience.MutedBottomSheetAction

fun FragmentManager.showMutedBottomSheet(
    title: String?,
    message: String,
    cancelable: Boolean,
    block: (IDNBottomSheetConfig) -> Unit
) {
    showBottomSheet(
        customTag = "muted-bottomsheet",
        builderAction = {
            configure {
                // Apply the muted defaults first so the caller's block can override them
                MutedBottomSheetConfigurer(title, message, cancelable).invoke(this)
                block(this)
            }
            // Its one button closes it.
            configureListeners { buttonClickHandler = { sheet, identifier -> MutedBottomSheetAction()(sheet, identifier) } }
        }
    )
}
