/*
 * Maps the checked date chip to a HistoryFilterType and enables the custom date fields and the
 * Apply button to match. The lookup finds the sheet.filterChips pair whose first element's view id
 * equals the checked chip id, and falls back to NONE when nothing matches or the list is null.
 */
package media.idn.live.presentation.creatorMenu.filter

import android.view.View
import com.google.android.material.chip.ChipGroup
import media.idn.live.databinding.BottomSheetLiveCreatorHistoryFilterBinding

class FilterChipListener(
    private val binding: BottomSheetLiveCreatorHistoryFilterBinding,
    private val sheet: LiveCreatorFilterBottomSheet,
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        val checkId = binding.dateFilter.chipGroup.checkedChipId

        sheet.filterType = sheet.filterChips?.firstOrNull {
            (it.first as View).id == checkId
        }?.second ?: HistoryFilterType.NONE

        val endField = binding.endDateInput
        val startField = binding.startDateInput

        endField.isEnabled = isCustomFilter(sheet.filterType)
        // The later-date field unlocks only after endDateInput, the earlier bound, has text.
        startField.isEnabled = isCustomFilter(
            sheet.filterType
        ) && !endField.text.isNullOrBlank()

        val applyButton = binding.btnApply
        applyButton.isEnabled =
            if (isCustomFilter(sheet.filterType)) {
                // Short-circuits, so with a blank field no error is re-shown; with a flag set,
                // passing isDateInvalid hides the invalid-date error on a range-only problem.
                !endField.text.isNullOrBlank() &&
                        !startField.text.isNullOrBlank() &&
                        if (sheet.isRangeExceeded || sheet.isDateInvalid) {
                            showInvalidDateError(
                                binding,
                                sheet.isDateInvalid
                            )
                            false
                        } else {
                            true
                        }
            } else {
                // Preset ranges need no dates, so both errors are hidden and Apply is enabled,
                // while the flags themselves are left unchanged.
                showInvalidDateError(
                    sheet.viewBinding!!,
                    false
                )
                showRangeError(
                    sheet.viewBinding!!,
                    false
                )
                true
            }
    }
}
