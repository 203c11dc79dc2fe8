/*
 * Shows a bottom sheet where the user picks a day, hour and minute, then reports the choice
 * through onPicked. The constructor fills the day, hour and minute lists once. onViewCreated maps
 * those lists onto three NumberPickers whose values are indices into them, preselects
 * previousValue, and wires the buttons. The first day entry disables confirming and hides the time
 * pickers. The companion's toDatePicked turns the day and the "hour:minute" text given to onPicked
 * back into a DatePicked intent.
 */
package media.idn.live.presentation.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale
import media.idn.core.extension.createDateFormatter
import media.idn.core.extension.formatDate
import media.idn.core.extension.formatTime
import media.idn.core.extension.isToday
import media.idn.live.R
import media.idn.live.databinding.BottomSheetLiveSchedulePickerBinding

/**
 * onPicked receives the chosen day, the time as "hour:minute" text, and whether that day is today.
 */
internal class LiveSchedulePicker constructor(
    numberOfDays: Int,
    private val minTimeMillis: Int,
    private val errorMessage: String?,
    private val previousValue: Date?,
    private val onPicked: (Date, String, Boolean) -> Unit,
) : BottomSheetDialogFragment() {
    /**
     * Picker values index these lists; hours and minutes start at 0, so an index equals the hour
     * or minute it shows.
     */
    private val dates = ArrayList<Date>()
    private val hours = ArrayList<Int>()
    private val minutes = ArrayList<Int>()

    private var binding: BottomSheetLiveSchedulePickerBinding? = null
    /**
     * Set only from previousValue; while null, each picker starts at index 0.
     */
    private var selectedDayIndex: Int? = null
    private var selectedHour: Int? = null
    private var selectedMinute: Int? = null

    init {
        // Today is listed twice, followed by the next numberOfDays days
        val calendar: Calendar = Calendar.getInstance()
        dates.add(0, calendar.time)
        dates.add(calendar.time)
        // With numberOfDays 7 the list holds 9 dates, indices 0 to 8; each added date keeps the
        // current time of day.
        for (i in 1..numberOfDays) {
            calendar.add(Calendar.DATE, 1)
            dates.add(calendar.time)
        }

        for (i in 0..23) {
            hours.add(i)
        }
        for (i in 0..59) {
            minutes.add(i)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetLiveSchedulePickerBinding.bind(
            inflater.inflate(
                R.layout.bottom_sheet_live_schedule_picker,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding once the view is destroyed; onCreateView sets it again before the
        // next onViewCreated.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: BottomSheetLiveSchedulePickerBinding = this.binding!!
        val dayPicker: NumberPicker = binding.periodPicker
        val hourPicker: NumberPicker = binding.hourPicker
        val minutePicker: NumberPicker = binding.minutePicker
        dayPicker.minValue = 0
        dayPicker.maxValue = dates.size - 1
        val dateValues: MutableList<String> = ArrayList()
        dates.forEachIndexed { index, calendar ->
            dateValues.add(
                when {
                    // Entries 0 and 1 are both today, so the index picks the label: 0 gets
                    // text_live_today and 1 gets label_now. Later days show "dd MMM yyyy".
                    calendar.isToday() -> if (index == 0) getString(R.string.text_live_today)
                    else getString(R.string.label_now)
                    else -> createDateFormatter("dd MMM yyyy", false).formatDate(calendar.time)
                }
            )
        }
        dayPicker.displayedValues = dateValues.toTypedArray()
        dayPicker.setOnValueChangedListener(LiveSchedulePickerValueListener(this, binding))

        hourPicker.minValue = 0
        hourPicker.maxValue = hours.size - 1
        hourPicker.displayedValues = hours.map { hour ->
            String.format(Locale.getDefault(), "%02d", hour)
        }.toTypedArray()

        minutePicker.minValue = 0
        minutePicker.maxValue = minutes.size - 1
        minutePicker.displayedValues = minutes.map { min ->
            String.format(Locale.getDefault(), "%02d", min)
        }.toTypedArray()

        previousValue?.let { date ->
            val c: Calendar = Calendar.getInstance()
            c.time = date
            val label: String = if (date.isToday()) getString(R.string.label_now)
            else createDateFormatter("dd MMM yyyy", false).formatDate(date.time)
            // The day is found by its label, so a previous date of today maps to entry 1
            // (label_now), never to entry 0.
            selectedDayIndex = dayPicker.displayedValues.indexOf(label)
            selectedHour = c.get(Calendar.HOUR_OF_DAY)
            selectedMinute = c.get(Calendar.MINUTE)
        }

        dayPicker.value = selectedDayIndex ?: 0
        hourPicker.value = selectedHour ?: 0
        minutePicker.value = selectedMinute ?: 0
        // Only the initial value is handled here; later day changes go to the value listener set
        // above.
        setErrorVisible(binding, dayPicker.value == 0)
        binding.confirmButton.isEnabled = dayPicker.value != 0

        binding.textView32.text = errorMessage
        binding.skipButton.setOnClickListener { this.dismiss() }
        binding.confirmButton.setOnClickListener {
            // Picker values are indices, so each one is looked up in its list.
            val day: Date = dates[dayPicker.value]
            val hour = hours[hourPicker.value]
            val minute = minutes[minutePicker.value]
            onPicked(day, "${hour.formatTime()}:${minute.formatTime()}", day.isToday())
            dismiss()
        }
    }

    companion object {
        /**
         * The error label says why the first entry (today, without a time) cannot be chosen; the
         * hour and minute pickers show for every other day.
         */
        @JvmStatic
        fun setErrorVisible(binding: BottomSheetLiveSchedulePickerBinding, visible: Boolean) {
            binding.textView32.visibility = if (visible) View.VISIBLE else View.GONE
            setPickersHidden(binding, visible)
        }

        /**
         * The picked day and "HH:mm" time as a create-form date: a time that is not in the future
         * means going live now.
         */
        fun toDatePicked(day: Date, time: String): LiveCreateIntent.DatePicked {
            // "09:30" splits into 9 and 30; a string without two numeric parts makes this throw.
            val (hour, minute) = time.split(":").map { it.toInt() }
            val calendar = Calendar.getInstance().apply {
                this.time = day
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val date = calendar.time
            // Seconds and milliseconds are zeroed, so a time today at or before the current minute
            // counts as now. For example, today "00:00" gives isNow true, while tomorrow "09:30"
            // gives false.
            val isNow = date.time <= System.currentTimeMillis()
            val display = createDateFormatter("dd MMM yyyy | HH:mm", false).formatDate(date.time)
            return LiveCreateIntent.DatePicked(date, display, isNow)
        }

        private fun setPickersHidden(binding: BottomSheetLiveSchedulePickerBinding, hide: Boolean) {
            // INVISIBLE keeps the pickers' layout space, unlike the error label's GONE, so the
            // sheet keeps its size.
            binding.hourPicker.visibility = if (hide) View.INVISIBLE else View.VISIBLE
            binding.minutePicker.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        }
    }
}
