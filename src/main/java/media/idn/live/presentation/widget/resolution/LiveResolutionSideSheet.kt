/*
 * Offers the same chip-based resolution choice as a full-screen side sheet dialog that cannot be
 * dragged. data and selectedResolution must be set before the dialog is first shown, because
 * onCreate reads both to build the chips. Checking a chip only updates selectedResolution. The
 * back image and the button are each given a click listener that holds the dialog and an index.
 * Unlike the fragment version, the two actions are never cleared here.
 */
package media.idn.live.presentation.widget.resolution

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.chip.Chip
import live.resolution.listeners.ResolutionSideSheetClickListener
import com.google.android.material.sidesheet.SideSheetDialog
import media.idn.live.R
import media.idn.live.databinding.SidesheetResolutionBinding
import org.koin.core.component.KoinComponent

class LiveResolutionSideSheet(context: Context) : SideSheetDialog(
    context,
    R.style.IDNSideSheetTheme
), KoinComponent {

    lateinit var binding: SidesheetResolutionBinding

    /** Runs when the sheet is left without a choice (its back icon). */
    var audienceAction: (() -> Unit)? = null

    /** Receives the chosen resolution when it is confirmed. */
    var resolutionAction: ((LiveResolutionDataView) -> Unit)? = null

    lateinit var data: List<LiveResolutionDataView>

    lateinit var selectedResolution: LiveResolutionDataView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SidesheetResolutionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Dragging is off, so the sheet can't be swiped away.
        behavior.isDraggable = false

        binding.imageView.setOnClickListener(ResolutionSideSheetClickListener(this, 0))

        binding.button.setOnClickListener(ResolutionSideSheetClickListener(this, 1))

        data.forEach {
            val chip = layoutInflater.inflate(R.layout.view_live_resolution, binding.chipGroup, false) as Chip
            chip.text = it.resolution
            chip.tag = it
            // A match needs an equal label; for example, a selectedResolution of AUTO checks the
            // "Auto" chip.
            chip.isChecked = it == selectedResolution
            binding.chipGroup.addView(chip)
        }

        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            // Each chip carries its resolution as tag
            val checkedChip = checkedIds.firstOrNull()?.let { group.findViewById<Chip>(it) }
            // If the checked list is empty, selectedResolution stays unchanged.
            if (checkedChip != null) {
                selectedResolution = checkedChip.tag as LiveResolutionDataView
            }
        }
    }

    companion object
}
