/*
 * Forwards checked-state changes from the permission screen's toggles to the view model as
 * intents. Index 0 and 1 act only when a toggle is turned on, requesting camera or microphone
 * permission, while any other index reports terms acceptance.
 */
package media.idn.live.presentation.create.permission

import android.widget.CompoundButton

// caseIndex selects which switch or checkbox this listener is attached to
class LiveCreatePermissionCheckedListener(
    private val fragment: LiveCreatePermissionFragment,
    private val caseIndex: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (caseIndex) {
            0 -> {
                if (isChecked) {
                    fragment.viewModel
                        .handleIntent(LiveCreatePermissionIntent.RequestPermissionCamera)
                }
            }
            1 -> {
                if (isChecked) {
                    fragment.viewModel
                        .handleIntent(LiveCreatePermissionIntent.RequestPermissionAudioRecord)
                }
            }
            else -> {
                // Sends isChecked on both check and uncheck, so unticking the box clears the terms
                // flag.
                fragment.viewModel
                    .handleIntent(LiveCreatePermissionIntent.HasReadTermsCondition(isChecked))
            }
        }
    }
}
