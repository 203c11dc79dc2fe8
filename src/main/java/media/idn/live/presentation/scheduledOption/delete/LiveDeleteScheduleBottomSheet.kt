/*
 * Confirmation sheet that deletes a scheduled live room by its slug through a view model and
 * reports the outcome to the caller. Pressing delete sends an intent, and the sheet then follows
 * the view state: it shows progress while the delete runs and, on success, calls onDeleted and
 * closes. Failures arrive as effects and are shown as toasts. Cancelling calls the optional
 * onCancelled before dismissing.
 */
package media.idn.live.presentation.scheduledOption.delete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.extension.showToast
import media.idn.live.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveDeleteScheduleBottomSheet(
    fragmentManager: FragmentManager,
    private val roomSlug: String,
    private val onDeleted: () -> Unit,
    private val onCancelled: (() -> Unit)? = null,
) : IDNBottomSheet(fragmentManager) {
    /**
     * Koin supplies this lazily on first access, scoped to this fragment.
     */
    private val viewModel: LiveDeleteScheduleBottomSheetViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setIllustration(R.drawable.ic_pertanyaan)
        setTitle(R.string.title_are_you_sure_bsheet)
        setMessage(R.string.desc_delete_upcoming_bsheet)
        setupDoubleButtons(DoubleButtonsStyle.REVERSE) {
            // The left button starts the delete and keeps the sheet open until the result
            // arrives. The right one runs onCancelled and dismisses.
            setLeftButton(R.string.live_delete) {
                this@LiveDeleteScheduleBottomSheet.viewModel.handleIntent(
                    LiveDeleteScheduleBottomSheetIntent.DeleteScheduledLive(this@LiveDeleteScheduleBottomSheet.roomSlug)
                )
            }
            setRightButton(R.string.live_cancel) {
                this@LiveDeleteScheduleBottomSheet.onCancelled?.invoke()
                dismiss()
            }
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; Idle needs
        // no change to the buttons.
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it.status) {
                LiveDeleteScheduleBottomSheetStateStatus.Idle -> {

                }
                LiveDeleteScheduleBottomSheetStateStatus.DeleteInProgress -> {
                    setRightInProgress(true)
                }
                LiveDeleteScheduleBottomSheetStateStatus.ScheduledLiveDeleted -> {
                    // Progress is cleared and onDeleted runs before dismiss, so the caller hears
                    // of the deletion while the sheet is still attached.
                    setRightInProgress(false)
                    this.onDeleted()
                    dismiss()
                }
            }
        }
        viewModel.effect.observe(viewLifecycleOwner) {
            when (it) {
                is LiveDeleteScheduleBottomSheetEffect.Error -> {
                    // A null message from the repository falls back to the generic delete-failed
                    // string.
                    showToast(requireContext(), it.message ?: getString(R.string.live_delete_failed))
                }
            }
        }
    }
}
