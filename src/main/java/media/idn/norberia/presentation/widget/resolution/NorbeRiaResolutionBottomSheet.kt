/*
 * Shows a bottom sheet whose thumbnail and select button both just close it. The thumbnail is
 * drawn selected when the held resolution equals initialIndex. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated relies on it being set.
 */
package media.idn.norberia.presentation.widget.resolution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.norberia.databinding.BottomSheetNorbeRiaResolutionBinding

class NorbeRiaResolutionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null outside the view lifecycle, so no view is held after onDestroyView.
     */
    private var binding: BottomSheetNorbeRiaResolutionBinding? = null

    private var data: NorbeRiaResolutionDataView = NorbeRiaResolutionDataView.DEFAULT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = BottomSheetNorbeRiaResolutionBinding.inflate(inflater)
            .also { this.binding = it }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!

        binding.thumbnailImageView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.selectButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // data is never reassigned in this class, so it stays DEFAULT; its resolution 0 equals
        // initialIndex 0, so the thumbnail starts selected.
        binding.thumbnailImageView.isSelected = data.resolution == initialIndex
    }

    companion object {
        const val initialIndex: Int = 0
    }

}
