/*
 * Passes a date chosen in a DatePickerDialog to the callback as a Date, reading year, month and
 * day from the picker view itself.
 */
package media.idn.core.util

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

class DatePickerListener(
    private val callback: (Date) -> Unit
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val picker = view!!
        Calendar.getInstance().also {
            // Only the date fields change, so the time of day stays the current time.
            it.set(picker.year, picker.month, picker.dayOfMonth)
            callback(it.time)
        }
    }
}
