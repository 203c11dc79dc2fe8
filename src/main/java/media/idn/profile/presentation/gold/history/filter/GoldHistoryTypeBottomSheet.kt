/*
 * Lets the user tick any of the three transaction kinds and hands the ticked ones back. The chips
 * start from selectedTypes. Apply collects them in a fixed order, stores them back in
 * selectedTypes, calls the callback and dismisses the sheet.
 */
package media.idn.profile.presentation.gold.history.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.profile.databinding.BottomsheetGoldHistoryTypeBinding

/**
 * The gold history's kind filter: top-ups, purchases and bonuses, any of them. [onTypesSelected]
 * gets the kinds checked when they are applied.
 */
class GoldHistoryTypeBottomSheet(
    var selectedTypes: List<GoldHistoryTypeDataView> = emptyList(),
    val onTypesSelected: (List<GoldHistoryTypeDataView>) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Non-null only while the view exists; cleared in onDestroyView.
    private var binding: BottomsheetGoldHistoryTypeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has no filter to hand the kinds to.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomsheetGoldHistoryTypeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Each chip shows whether its kind is in the incoming list; the order and any duplicates
        // in that list make no difference.
        binding.chipTopUp.isChecked = GoldHistoryTypeDataView.TOP_UP in selectedTypes
        binding.chipPurchasing.isChecked = GoldHistoryTypeDataView.PURCHASING in selectedTypes
        binding.chipBonus.isChecked = GoldHistoryTypeDataView.BONUS in selectedTypes
        binding.button.setOnClickListener {
            // The order is always top-up, purchasing, bonus, whatever order the chips were ticked
            // in. With none ticked the list is empty, the same value ResetFilters stores.
            val types = listOfNotNull(
                GoldHistoryTypeDataView.TOP_UP.takeIf { binding.chipTopUp.isChecked },
                GoldHistoryTypeDataView.PURCHASING.takeIf { binding.chipPurchasing.isChecked },
                GoldHistoryTypeDataView.BONUS.takeIf { binding.chipBonus.isChecked },
            )
            // Kept so the sheet's own list matches what was applied.
            selectedTypes = types
            onTypesSelected(types)
            dismiss()
        }
    }
}
