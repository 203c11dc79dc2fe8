package media.idn.core.util

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

object DatePickerUtil {

    /** A date picker starting at [date] (today when null); [onPicked] gets the date chosen. */
    fun createDatePickerDialog(context: Context, date: Date?, onPicked: (Date) -> Unit): DatePickerDialog {
        val calendar = Calendar.getInstance().apply { date?.let { time = it } }
        return DatePickerDialog(
            context,
            DatePickerListener(onPicked),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
    }
}
