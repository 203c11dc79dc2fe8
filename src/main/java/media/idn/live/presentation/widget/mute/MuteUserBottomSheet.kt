/*
 * Asks a moderator to confirm muting the author of one chat message, showing the author's name in
 * their color and the message text. The caller sets dataView, roomId, moderatorType and listener
 * before showing it, and dataView and roomId also become the Koin parameters of MuteUserViewModel.
 * The buttons go through MuteUserSheetClickListener, view state through muteUserViewStateHandler,
 * and each effect through muteUserEffectHandler before the sheet dismisses itself. The binding and
 * listener are dropped in onDestroyView.
 */
package media.idn.live.presentation.widget.mute

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.live.R
import media.idn.live.databinding.BottomSheetBanUserBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MuteUserBottomSheet : BottomSheetDialogFragment() {

    companion object

    /**
     * Resolved lazily on first access, which is the observe call in onViewCreated, so dataView and
     * roomId must already be set by then.
     */
    val viewModel: MuteUserViewModel by viewModel { parametersOf(dataView, roomId) }

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses rely on that window.
     */
    internal var binding: BottomSheetBanUserBinding? = null
    internal var dataView: LiveMuteUserDataView? = null
    internal var roomId: String? = null
    @JvmField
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
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the sheet, leaving closing to the
        // buttons and the effect observer.
        isCancelable = false

        val binding = this.binding!!

        // STREAMER and ADMIN get their own titles; any other type, or a null moderatorType, gets
        // the generic one.
        binding.root.findViewById<TextView>(R.id.titleText).text = when (moderatorType) {
            LiveRoleAccess.Moderator.Type.STREAMER -> getString(R.string.text_streamer_bottom_sheet_title)
            LiveRoleAccess.Moderator.Type.ADMIN -> getString(R.string.text_admin_bottom_sheet_title)
            else -> getString(R.string.text_bottom_sheet_title)
        }

        // Cancel closes the sheet; mute tells the listener the mute is confirmed and mutes.
        binding.button2.setOnClickListener(MuteUserSheetClickListener(this, 1))
        binding.button3.setOnClickListener(MuteUserSheetClickListener(this, 0))

        val dataView = this.dataView
        if (dataView != null) {
            with(binding.textView12) {
                val colorCode = dataView.userColorCode
                // A null color code and one Color.parseColor rejects both fall back to
                // colorText_1.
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
            binding.textView2.text = dataView.message
        }

        viewModel.viewState.observe(viewLifecycleOwner, muteUserViewStateHandler(this))
        // Either result is told to the listener and closes the sheet.
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            muteUserEffectHandler(this).invoke(effect)
            dismiss()
        }
    }

    /**
     * onDismiss is heard when the mute is confirmed, before its success or failure result. Cancel
     * closes the sheet without a callback.
     */
    interface Listener {
        fun onDismiss()

        fun onMuteSuccess(message: String?)

        fun onMuteFailed(state: MuteFailedState, message: String)
    }
}
