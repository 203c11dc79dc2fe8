/*
 * A bottom sheet date picker built from three NumberPickers for day, month and year, whose values
 * are indexes into the days, months and years lists. One lazily created Calendar is shared by all
 * the steps. It is seeded from selectedDate, read for the initial picker positions, rewritten by
 * updateDayRange whenever the month or year changes, and finally set from the three pickers when
 * the confirm button is pressed. Settings such as selectedDate, minYear, titleRes and
 * onDateSelected must be assigned before the view is created, since onViewCreated reads them only
 * once.
 */
package media.idn.core.presentation.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.IdnDatePickerBinding
import java.util.Calendar
import java.util.Date

open class IDNDatePicker(
    protected val manager: FragmentManager,
) : BottomSheetDialogFragment() {

    var selectedDate: Date? = null

    private val calendar by lazy { Calendar.getInstance() }
    var minYear = 1921

    @StringRes
    var titleRes: Int? = null
    var onDateSelected: ((Date) -> Unit)? = null
    /**
     * Reading currentYear here creates the calendar at construction, so the newest selectable year
     * is fixed when the picker object is made.
     */
    private val currentYear = calendar.get(Calendar.YEAR)

    private val days by lazy {
        buildList {
            for (day in 1..31) {
                add(day)
            }
        }
    }

    private val months by lazy {
        listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    }

    /**
     * The list descends from the current year to minYear, so index 0 is the newest year; with
     * minYear 1921 and current year Y, it holds Y minus 1920 entries.
     */
    protected val years by lazy {
        buildList {
            for (year in currentYear downTo minYear) {
                add(year)
            }
        }
    }

    /**
     * Held only between onCreateView and onDestroyView, and cleared afterwards so the destroyed
     * view is not kept.
     */
    private var binding: IdnDatePickerBinding? = null

    val dayVisible = true

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IdnDatePickerBinding.bind(
            inflater.inflate(
                R.layout.idn_date_picker, container, false
            )
        )
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val dayPicker = binding.datePicker
        val monthPicker = binding.monthPicker
        val yearPicker = binding.yearPicker
        // A null titleRes leaves the layout's title as it is, while 0 clears it.
        titleRes?.let { binding.textView24.text = if (it == 0) null else getText(it) }
        // Set up year picker
        yearPicker.minValue = 0
        // Picker values are list indexes: the year value maps back through years, and the day
        // value is the day minus one.
        yearPicker.maxValue = years.size - 1
        yearPicker.displayedValues = years.map { it.toString() }.toTypedArray()


        // Set up month picker
        monthPicker.minValue = 0
        monthPicker.maxValue = months.size - 1
        monthPicker.displayedValues = months.toTypedArray()

        // Set up day picker
        dayPicker.minValue = 0
        dayPicker.maxValue = days.size - 1
        dayPicker.displayedValues = days.map { it.toString() }.toTypedArray()

        selectedDate?.let {
            calendar.time = it
        }
        // Set initial values
        yearPicker.value = years.indexOf(calendar.get(Calendar.YEAR))
        // Calendar.MONTH is zero based like the months list, so it serves directly as the index.
        monthPicker.value = calendar.get(Calendar.MONTH)
        dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH) - 1

        // The month listener takes the year from the calendar, which updateDayRange left holding
        // the last applied year; the year listener does the same with the month.
        monthPicker.setOnValueChangedListener { _, _, newVal ->
            updateDayRange(binding, newVal, calendar.get(Calendar.YEAR))
        }
        yearPicker.setOnValueChangedListener { _, _, newVal ->
            updateDayRange(binding, calendar.get(Calendar.MONTH), years[newVal])
        }
        // Set click listeners
        binding.datePickerBtn.setOnClickListener {
            // Only year, month and day are set here, so hour, minute and second keep whatever the
            // calendar held from its creation or from selectedDate.
            calendar.set(years[yearPicker.value], monthPicker.value, dayPicker.value + 1)
            onDateSelected?.invoke(calendar.time)
            dismiss()
        }

        binding.imageView15.setOnClickListener {
            dismiss()
        }
        // Trims the day picker to the starting month, so the first view already matches it.
        updateDayRange(binding, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
        binding.datePicker.visibility = if (dayVisible) View.VISIBLE else View.GONE
    }

    /** Shows the picker on [fragmentManager], or on the one it was made with when none is given. */
    fun showPicker(fragmentManager: FragmentManager?, tag: String) {
        show(fragmentManager ?: manager, tag)
    }

    private fun updateDayRange(binding: IdnDatePickerBinding, month: Int, year: Int) {
        // The day is set to 1 before the year and month, so that a day such as 31 cannot push the
        // date into the next month when the new month is shorter. For February in a leap year,
        // getActualMaximum gives 29 and the picker's last index becomes 28. This also resets the
        // calendar's day, so the chosen day is held only by the picker.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        val maxDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        binding.datePicker.maxValue = maxDaysInMonth - 1
    }

    companion object
}
