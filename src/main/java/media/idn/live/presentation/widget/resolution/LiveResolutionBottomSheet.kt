/*
 * Lets the user pick a resolution from a row of chips in a bottom sheet fragment. Callers set data
 * and selectedResolution before the view is created. onViewCreated builds one chip per entry and
 * checks the one equal to selectedResolution. Checking a chip only rewrites selectedResolution,
 * while the two click listeners are each given the sheet and an index. The binding lives from
 * onCreateView to onDestroyView, and the two actions are cleared in onDestroy.
 */
package media.idn.live.presentation.widget.resolution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import live.resolution.listeners.ResolutionSheetClickListener
import media.idn.live.R
import media.idn.live.databinding.BottomSheetLiveResolutionBinding

class LiveResolutionBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomSheetLiveResolutionBinding? = null

    /** Runs when the sheet is left without a choice (its back icon). */
    var audienceAction: (() -> Unit)? = null

    /** Receives the chosen resolution when it is confirmed. */
    var resolutionAction: ((LiveResolutionDataView) -> Unit)? = null

    /**
     * This must be set before onViewCreated reads it; an empty list yields no chips.
     */
    lateinit var data: List<LiveResolutionDataView>

    lateinit var selectedResolution: LiveResolutionDataView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetLiveResolutionBinding.bind(
            inflater.inflate(
                R.layout.bottom_sheet_live_resolution,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // These are cleared in onDestroy, which comes after onDestroyView, so the actions outlive
        // the view but not the fragment.
        audienceAction = null
        resolutionAction = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = checkNotNull(this.binding)

        binding.ivCheck.setOnClickListener(ResolutionSheetClickListener(this, 0))
        binding.button.setOnClickListener(ResolutionSheetClickListener(this, 1))

        data.forEach {
            val chip = layoutInflater.inflate(R.layout.view_live_resolution, binding.groupResolution, false) as Chip
            chip.text = it.resolution
            chip.tag = it
            // This uses data class equality, so it compares resolution labels.
            chip.isChecked = it == selectedResolution
            binding.groupResolution.addView(chip)
        }

        binding.groupResolution.setOnCheckedStateChangeListener { group, checkedIds ->
            // Each chip carries its resolution as tag
            val checkedChip = checkedIds.firstOrNull()?.let { group.findViewById<Chip>(it) }
            // When nothing is checked, the previous selection is kept rather than cleared.
            if (checkedChip != null) {
                selectedResolution = checkedChip.tag as LiveResolutionDataView
            }
        }
    }

    companion object
}
