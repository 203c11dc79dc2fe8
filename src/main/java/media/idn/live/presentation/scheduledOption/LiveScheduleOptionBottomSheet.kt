/*
 * Bottom sheet offering share and delete actions for a scheduled live session, with the caller's
 * callbacks exposed as fields for the click listener. The view binding exists only between
 * onCreateView and onDestroyView. Within that window, onViewCreated hides the delete row for IDN
 * Live Plus and then wires both rows.
 */
package media.idn.live.presentation.scheduledOption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.domain.model.live.LiveType
import media.idn.live.databinding.BottomSheetScheduledOptionBinding
import o3.ScheduleOptionClickListener

class LiveScheduleOptionBottomSheet(

    private val manager: FragmentManager,
    private val liveType: LiveType,
    @JvmField val onShareClicked: () -> Unit,
    @JvmField val onDeleteClicked: () -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * Non-null only while the view exists; the !! reads rely on that lifecycle window.
     */
    private var binding: BottomSheetScheduledOptionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        BottomSheetScheduledOptionBinding.inflate(inflater).also { this.binding = it }
        return this.binding!!.root
    }

    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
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
        // Share and delete each close the sheet once their callback has run.
        binding.secondLayout.setOnClickListener(ScheduleOptionClickListener(this, 0))
        deleteView.setOnClickListener(ScheduleOptionClickListener(this, 1))
    }

    companion object
}
