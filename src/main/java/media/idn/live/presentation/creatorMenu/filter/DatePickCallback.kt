/*
 * Handles a date chosen in one of the two custom-range pickers of the creator history filter
 * sheet, and keeps the two text fields, the Apply button and the sheet's error flags in step.
 * rangeDateType chooses the branch. With 0, the pick is checked against the date already in
 * endDateInput and then written into startDateInput. With any other value, the pick is written
 * into endDateInput and startDateInput is cleared. So endDateInput holds the earlier bound and has
 * to be filled first. Errors are tracked through sheet.isRangeExceeded and sheet.isDateInvalid,
 * which FilterChipListener also reads.
 */
package media.idn.live.presentation.creatorMenu.filter

import java.util.Calendar
import java.util.Date
import media.idn.core.extension.parseDate
import media.idn.core.extension.formatDate
import media.idn.live.databinding.BottomSheetLiveCreatorHistoryFilterBinding

/**
 * The sheet's viewBinding must be non-null whenever an error is toggled, or the !! throws.
 */
class DatePickCallback constructor(
    private val binding: BottomSheetLiveCreatorHistoryFilterBinding,
    private val sheet: LiveCreatorFilterBottomSheet,
    private val rangeDateType: Int,
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        when (rangeDateType) {
            0 -> {          // END DATE
                // Both flags are reset before validating, so each pick starts clean; the error
                // calls run only when a flag actually flips.
                if (sheet.isRangeExceeded) {
                    sheet.isRangeExceeded = false
                    showRangeError(
                        sheet.viewBinding!!,
                        false
                    )
                }

                if (sheet.isDateInvalid) {
                    sheet.isDateInvalid = false
                    showInvalidDateError(
                        sheet.viewBinding!!,
                        false
                    )
                }

                val selectedEndDate =
                    sheet.viewBinding!!.endDateInput.text.toString().parseDate("dd MMM yyyy")

                // Stays false if endDateInput is blank or does not parse; the pick is still
                // written, but Apply stays disabled.
                var isNotInvalidEndDate = false
                selectedEndDate?.run {
                    // The upper bound is the earlier date plus 30 calendar days; with the earlier
                    // date on day D, a pick on D+20 passes and a pick on D+31 raises the range
                    // error.
                    val maxDate = Calendar.getInstance().apply {
                        time = this@run
                        add(Calendar.DATE, 30)
                    }.time
                    val today = Calendar.getInstance().time

                    // the picked date must not be before the other date nor in the future
                    if (this.time > date.time || date.time > today.time) {

                        // This check runs first, so a pick before the earlier date, or after now,
                        // reports an invalid date and never a range error.
                        if (!sheet.isDateInvalid) {
                            sheet.isDateInvalid = true
                            showInvalidDateError(
                                sheet.viewBinding!!,
                                true
                            )
                        }

                        return@run
                    }

                    // the range may span at most 30 days
                    if (maxDate == null || this.time > date.time || date.time > maxDate.time) {

                        if (!sheet.isRangeExceeded) {
                            sheet.isRangeExceeded = true
                            showRangeError(
                                sheet.viewBinding!!,
                                true
                            )
                        }

                        return@run
                    }

                    if (sheet.isRangeExceeded) {
                        sheet.isRangeExceeded = false
                        showRangeError(
                            sheet.viewBinding!!,
                            false
                        )
                    }

                    if (sheet.isDateInvalid) {
                        sheet.isDateInvalid = false
                        showInvalidDateError(
                            sheet.viewBinding!!,
                            false
                        )
                    }

                    // Reaching here means both checks passed, so the layout errors are cleared
                    // directly.
                    val startDateWidget = sheet.viewBinding!!.startDateLayout
                    val endDateWidget = sheet.viewBinding!!.endDateLayout
                    startDateWidget.error = null
                    endDateWidget.error = null
                    startDateWidget.isErrorEnabled = false
                    endDateWidget.isErrorEnabled = false
                    isNotInvalidEndDate = true
                }

                // Runs whether or not validation passed, so the field always shows the last pick.
                binding.startDateInput.setText(date.formatDate("dd MMM yyyy"))
                binding.btnApply.isEnabled = isNotInvalidEndDate
            }
            else -> {              // START DATE
                val startDate = date.formatDate("dd MMM yyyy")
                // Picking the earlier bound is not checked against today or the later bound; the
                // later field is reset instead.
                binding.endDateInput.setText(startDate)
                binding.startDateInput.apply {
                    isEnabled = true
                    // Clearing a filled later date breaks the range, so Apply is disabled and both
                    // error flags are dropped.
                    if (!text.isNullOrBlank()) {
                        setText(null)
                        binding.btnApply.isEnabled = false

                        if (sheet.isRangeExceeded) {
                            sheet.isRangeExceeded = false
                            showRangeError(
                                sheet.viewBinding!!,
                                false
                            )
                        }

                        if (sheet.isDateInvalid) {
                            sheet.isDateInvalid = false
                            showInvalidDateError(
                                sheet.viewBinding!!,
                                false
                            )
                        }
                    }
                }
            }
        }
    }
}
