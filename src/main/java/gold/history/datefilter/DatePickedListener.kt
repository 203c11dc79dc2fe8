/*
 * Takes the date chosen in the picker, stores its epoch millis on the sheet and shows it as dd MMM
 * yyyy in the matching field.
 */
package gold.history.datefilter

import java.util.Date
import media.idn.core.extension.formatDate
import media.idn.profile.databinding.BottomsheetFilterDateGoldHistoryBinding
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateBottomSheet

class DatePickedListener(
    val sheet: GoldHistoryDateBottomSheet,
    val binding: BottomsheetFilterDateGoldHistoryBinding,
    val who: Int
) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        // A who of 0 targets the title date; any other value, such as the 1 sent for the end
        // field, targets the end date.
        when (who) {
            0 -> {
                sheet.titleDateMillis = date.time
                binding.titleText.text = date.time.formatDate("dd MMM yyyy")
                // This is called after both the millis and the text are set, so the sheet sees the
                // new value.
                sheet.onDateSelected(binding)
            }

            else -> {
                sheet.endDateMillis = date.time
                binding.endDateText.text = date.time.formatDate("dd MMM yyyy")
                sheet.onDateSelected(binding)
            }
        }
    }
}
