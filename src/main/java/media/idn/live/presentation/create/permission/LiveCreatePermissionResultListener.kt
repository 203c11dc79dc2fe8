/*
 * Handles activity results for the permission screen, and caseIndex decides how each result is
 * read. Index 0 reads an ActivityResult: RESULT_OK asks the view model to check the streamer role,
 * and any other code exits. Index 1 takes the camera's Boolean grant and other indices take the
 * microphone's. Each updates its switch and status text, rechecks conditions and reports a denial
 * to the fragment.
 */
package media.idn.live.presentation.create.permission

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import media.idn.live.R

// caseIndex selects the auth result (0) or the camera (1) / microphone permission result
class LiveCreatePermissionResultListener(
    private val fragment: LiveCreatePermissionFragment,
    private val caseIndex: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.handleIntent(LiveCreatePermissionIntent.CheckStreamerRole)
                } else {
                    fragment.viewModel.handleIntent(LiveCreatePermissionIntent.Exit)
                }
            }
            1 -> {
                result as Boolean
                val binding = fragment.binding!!
                binding.switchOne.apply {
                    // A granted switch stops being clickable so it can't be toggled again, while a
                    // denied one stays clickable for another request.
                    isClickable = !result
                }
                binding.textTwo.apply {
                    // Only a grant changes the text and colour, so a denial leaves the previous
                    // text in place.
                    if (result) {
                        this.setTextColor(fragment.requireContext().getColor(R.color.live_permission_granted_text))
                        this.text = ContextCompat.getString(
                            fragment.requireContext(),
                            R.string.live_permission_granted
                        )
                    }
                }
                // The conditions are rechecked for both outcomes, before any denial is handled.
                fragment.checkPermissionCondition()

                if (!result) {
                    fragment.onPermissionDenied(Manifest.permission.CAMERA)
                }
            }
            else -> {
                // This branch handles the microphone result for any index other than 0 and 1.
                result as Boolean
                val binding = fragment.binding!!
                binding.switchTwo.apply {
                    isClickable = !result
                }
                binding.textThree.apply {
                    if (result) {
                        this.setTextColor(fragment.requireContext().getColor(R.color.live_permission_granted_text))
                        this.text = ContextCompat.getString(
                            fragment.requireContext(),
                            R.string.live_permission_granted
                        )
                    }
                }
                fragment.checkPermissionCondition()

                if (!result) {
                    fragment.onPermissionDenied(Manifest.permission.RECORD_AUDIO)
                }
            }
        }
    }

}
