package media.idn.live.presentation.scheduledOption.delete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveDeleteScheduleBottomSheet(
    fragmentManager: FragmentManager,
    private val roomSlug: String,
    private val onDeleted: () -> Unit,
    private val onCancelled: (() -> Unit)? = null,
) : IDNBottomSheet(fragmentManager) {
    private val viewModel: LiveDeleteScheduleBottomSheetViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setIllustration(R.drawable.ic_pertanyaan)
        setTitle(R.string.title_are_you_sure_bsheet)
        setMessage(R.string.desc_delete_upcoming_bsheet)
        setupDoubleButtons(DoubleButtonsStyle.REVERSE) {
            // Button 0 starts the delete and keeps the sheet open until the result arrives. Button
            // 1 runs onCancelled and dismisses. Any other value is ignored.
            if (it != 0) {
                if (it == 1) {
                    this.onCancelled?.invoke()
                    dismiss()
                    return@setupDoubleButtons
                }
                return@setupDoubleButtons
            }
            this.viewModel.handleIntent(LiveDeleteScheduleBottomSheetIntent.DeleteScheduledLive(this.roomSlug))
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it.status) {
                LiveDeleteScheduleBottomSheetStateStatus.Idle -> {

                }
                LiveDeleteScheduleBottomSheetStateStatus.DeleteInProgress -> {
                    setRightInProgress(true)
                }
                // The sheet closes only here, after onDeleted has run, so a delete that fails
                // leaves it open.
                LiveDeleteScheduleBottomSheetStateStatus.ScheduledLiveDeleted -> {
                    setRightInProgress(false)
                    this.onDeleted()
                    dismiss()
                }
            }
        }
        viewModel.effect.observe(viewLifecycleOwner) {
            when (it) {
                is LiveDeleteScheduleBottomSheetEffect.Error -> {
                    // On a failure the snackbar is shown and the sheet stays open. No status
                    // change follows.
                    showErrorSnackbar(it.type, it.message)
                }
            }
        }
    }
}
