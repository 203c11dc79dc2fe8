package media.idn.live.presentation.widget.mute

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.live.R
import media.idn.live.databinding.BottomSheetBanUserBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Set up through its internal fields, which FragmentManager.show fills in before showing.
 */
class MuteUserBottomSheet : BottomSheetDialogFragment() {

    companion object

    /**
     * roomId is read when viewModel is first touched, which is the observe call in onViewCreated.
     * So roomId must be set before the view is created.
     */
    private val viewModel: MuteUserViewModel by viewModel { parametersOf(roomId) }

    private var binding: BottomSheetBanUserBinding? = null
    internal var dataView: LiveMuteUserDataView? = null
    internal var roomId: String? = null
    internal var listener: Listener? = null
    internal var moderatorType: LiveRoleAccess.Moderator.Type? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater
            .inflate(R.layout.bottom_sheet_ban_user, container, false)
        binding = BottomSheetBanUserBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the listener with the view stops callbacks reaching the caller after teardown.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps are ignored, so the sheet closes only through cancel,
        // confirm or a mute result.
        isCancelable = false

        val binding = this.binding!!

        binding.titleText.text = when (moderatorType) {
            LiveRoleAccess.Moderator.Type.STREAMER -> getString(R.string.text_streamer_bottom_sheet_title)
            LiveRoleAccess.Moderator.Type.ADMIN -> getString(R.string.text_admin_bottom_sheet_title)
            else -> getString(R.string.text_bottom_sheet_title)
        }

        binding.cancelButton.setOnClickListener { listener?.onDismiss(); dismiss() }
        binding.confirmButton.setOnClickListener {
            val currentDataView = dataView
            val currentRoomId = roomId

            // Without a target user or a room id there is nothing to mute, so the sheet just
            // closes.
            if (currentDataView == null || currentRoomId.isNullOrEmpty()) {
                dismiss()
                return@setOnClickListener
            }

            viewModel.muteUser(
                roomId = currentRoomId,
                userId = currentDataView.uuid,
            )
        }

        val dataView = this.dataView
        if (dataView != null) {
            with(binding.reasonText) {
                val colorCode = dataView.userColorCode
                // A missing or malformed color code falls back to colorText_1.
                val textColor: Int = if (colorCode != null) {
                    try {
                        Color.parseColor(colorCode)
                    } catch (ex: Exception) {
                        this.context.getColor(R.color.colorText_1)
                    }
                } else {
                    this.context.getColor(R.color.colorText_1)
                }
                setTextColor(textColor)
                text = dataView.userFullName
            }
            binding.messageText.text = dataView.message
        }

        viewModel.muteSuccess.observe(viewLifecycleOwner) {
            listener?.onMuteSuccess(it)
            dismiss()
        }

        // The failure is classified by its path only. The message is passed on unchanged.
        viewModel.muteFailed.observe(viewLifecycleOwner) { (_, message, path) ->
            val state = if (path.contains(
                    other = "already_muted",
                    ignoreCase = true
                )
            ) {
                MuteFailedState.ALREADY_MUTED
            } else {
                MuteFailedState.FORBIDDEN
            }

            listener?.onMuteFailed(state, message)
            dismiss()
        }
    }

    /**
     * Each sheet ends in exactly one callback: onDismiss for cancel, or a success or failure
     * result.
     */
    interface Listener {
        fun onDismiss()

        fun onMuteSuccess(userId: String)

        fun onMuteFailed(state: MuteFailedState, message: String)
    }
}
