/*
 * Opens a date picker for one of the two date fields of the gold history filter sheet. It
 * preselects the picker from the millis stored on the sheet and caps the picker at the current
 * moment. The picked date then goes to DatePickedListener, which writes it back to the sheet and
 * the binding.
 */
package gold.history.datefilter

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import java.util.Calendar
import java.util.Date
import media.idn.core.util.DatePickerUtil
import media.idn.profile.databinding.BottomsheetFilterDateGoldHistoryBinding
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateBottomSheet

class DateFilterClickListener(
    val binding: BottomsheetFilterDateGoldHistoryBinding,
    val currentText: String,
    val sheet: GoldHistoryDateBottomSheet,
    val which: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (which) {
            // A which of 0 edits the end date and passes code 1 to DatePickedListener; any other
            // value edits the title date and passes code 0, so the codes are swapped relative to
            // which.
            0 -> {
                // Preselect the stored date only when the field shows a chosen date
                val date = if (binding.endDateText.text == currentText) null else sheet.endDateMillis?.let(::Date)
                val context: Context = sheet.requireContext()
                val dialog: DatePickerDialog = DatePickerUtil.createDatePickerDialog(
                    context,
                    date,
                    DatePickedListener(sheet, binding, 1)
                )
                // maxDate is read when the click happens, so no date after that moment can be
                // chosen.
                dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                dialog.show()
            }

            else -> {
                // The title field follows the same rule as the end field: there is no preselection
                // while titleText equals currentText or when no titleDateMillis is stored.
                val date = if (binding.titleText.text == currentText) null else sheet.titleDateMillis?.let(::Date)
                val context: Context = sheet.requireContext()
                val dialog: DatePickerDialog = DatePickerUtil.createDatePickerDialog(
                    context,
                    date,
                    DatePickedListener(sheet, binding, 0)
                )
                dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                dialog.show()
            }
        }
    }
}
