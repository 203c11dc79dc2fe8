package media.idn.live.presentation.scheduledOption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.domain.model.live.LiveType
import media.idn.live.databinding.BottomSheetScheduledOptionBinding

class LiveScheduleOptionBottomSheet(

    private val manager: FragmentManager,
    private val liveType: LiveType,
    private val onShareClicked: () -> Unit,
    private val onDeleteClicked: () -> Unit,
) : BottomSheetDialogFragment() {

    private var binding: BottomSheetScheduledOptionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        BottomSheetScheduledOptionBinding.inflate(inflater).also { this.binding = it }
        // The line above has just set binding, so the assertion holds here.
        return this.binding!!.root
    }

    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the sheet keeps no views past onDestroyView; reading binding after this point
        // throws.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        val deleteView = binding.firstLayout
        // Scheduled IDN Live Plus sessions cannot be deleted from here
        deleteView.visibility = if (this.liveType == LiveType.IDNLIVEPLUS) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.secondLayout.setOnClickListener {
            this.onShareClicked()
            // Share closes the sheet once its callback has run.
            dismiss()
        }
        // Delete does not dismiss the sheet, so the caller decides when it closes.
        deleteView.setOnClickListener {
            this.onDeleteClicked()
        }
    }

    companion object
}
