/*
 * Serves three click targets of the filter sheet, selected by mode. Mode 0 applies the filter, 1
 * opens the picker for the earlier bound (stored in endDateInput), and any other value opens the
 * picker for the later bound (stored in startDateInput). Applying turns sheet.filterType into a
 * start/end pair of epoch seconds, stores it on the sheet, passes it to onApplyFilter and
 * dismisses the sheet. Each picker is seeded with its own field's current date and hands its
 * result to a DatePickCallback, whose rangeDateType routes the pick back into that field.
 */
package media.idn.live.presentation.creatorMenu.filter

import android.view.View
import java.util.Calendar
import media.idn.core.extension.parseDate
import media.idn.core.presentation.widget.IDNDatePicker
import media.idn.live.R
import media.idn.live.databinding.BottomSheetLiveCreatorHistoryFilterBinding

class FilterClickListener(
    private val binding: BottomSheetLiveCreatorHistoryFilterBinding,
    private val sheet: LiveCreatorFilterBottomSheet,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {         // APPLY

                // Both calendars start at the current instant; presets move only startDate, so
                // endDate stays at now except for all-time.
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance()

                val dateFilter = sheet.filterType
                when (dateFilter) {
                    HistoryFilterType.FILTER_TODAY -> {
                        // setDayOffset receives a signed day count: 0 for today, and negative
                        // values to reach back from today.
                        LiveCreatorFilterBottomSheet.setDayOffset(
                            0,
                            startDate
                        )
                    }

                    HistoryFilterType.FILTER_7_DAY -> {
                        LiveCreatorFilterBottomSheet.setDayOffset(
                            -7,
                            startDate
                        )
                    }

                    HistoryFilterType.FILTER_15_DAY -> {
                        LiveCreatorFilterBottomSheet.setDayOffset(
                            -15,
                            startDate
                        )
                    }

                    HistoryFilterType.FILTER_30_DAY -> {
                        LiveCreatorFilterBottomSheet.setDayOffset(
                            -30,
                            startDate
                        )
                    }

                    HistoryFilterType.FILTER_60_DAY -> {
                        LiveCreatorFilterBottomSheet.setDayOffset(
                            -60,
                            startDate
                        )
                    }

                    HistoryFilterType.FILTER_90_DAY -> {
                        LiveCreatorFilterBottomSheet.setDayOffset(
                            -90,
                            startDate
                        )
                    }

                    HistoryFilterType.FILTER_ALL_TIME -> {
                        // set(0, 0, 0) sets the year, month and day fields to zero and keeps the
                        // current time of day, putting the start far in the past; the end is moved
                        // to 23:59:59 today.
                        startDate.set(0, 0, 0)
                        endDate.set(
                            endDate[Calendar.YEAR],
                            endDate[Calendar.MONTH],
                            endDate[Calendar.DAY_OF_MONTH],
                            23,
                            59,
                            59
                        )
                    }

                    HistoryFilterType.FILTER_CUSTOM -> {
                        // endDateInput feeds START and startDateInput feeds END, matching the
                        // field each picker writes in dd MMM yyyy form.
                        LiveCreatorFilterBottomSheet.setRangeDate(
                            startDate,
                            binding.endDateInput.text.toString(),
                            LiveCreatorFilterBottomSheet.Companion.RangeDateType.START
                        )
                        LiveCreatorFilterBottomSheet.setRangeDate(
                            endDate,
                            binding.startDateInput.text.toString(),
                            LiveCreatorFilterBottomSheet.Companion.RangeDateType.END
                        )
                    }

                    // NONE produces the same range as today.
                    HistoryFilterType.NONE -> {
                        LiveCreatorFilterBottomSheet.setDayOffset(
                            0,
                            startDate
                        )
                    }
                }

                // Millisecond timestamps are truncated to whole seconds for HistoryFilterDataView.
                val start = startDate.timeInMillis / 1000
                val end = endDate.timeInMillis / 1000
                // Requires at least one checked chip, since index 0 is read directly.
                val dateInfo = binding.dateFilter.chipGroup.checkedChipIds[0]
                sheet.selectedChipId = dateInfo
                val dataFilter = HistoryFilterDataView(start, end, sheet.filterType)
                sheet.filterData = dataFilter
                // onApplyFilter may be null; the data is stored on the sheet first, and the sheet
                // is dismissed either way.
                sheet.onApplyFilter?.invoke(dataFilter)
				sheet.dismissSheet()
            }
            1 -> {      // START DATE PICKER
                val selectedDateString = binding.endDateInput.text.toString()
                // A blank field gives a null selectedDate, so the picker opens without a
                // preselected date.
                val curDate =
                    if (selectedDateString.isNotBlank()) selectedDateString.parseDate(
                        "dd MMM yyyy"
                    ) else null

                IDNDatePicker(sheet.parentFragmentManager).apply {
                    titleRes = R.string.live_creator_filter_start_title
                    minYear = 2021
                    selectedDate = curDate
                    // rangeDateType 1 writes the pick into endDateInput and clears startDateInput.
                    onDateSelected =
                        DatePickCallback(
                            binding,
                            sheet,
                            1
                        )
                }.also {
                    it.showPicker(
                        it.fragmentManager,
                        "idn_date_picker"
                    )
                }
            }
            else -> {   // END DATE PICKER
                val selectedDateString = binding.startDateInput.text.toString()
                val curDate =
                    if (selectedDateString.isNotBlank()) selectedDateString.parseDate(
                        "dd MMM yyyy"
                    ) else null

                IDNDatePicker(sheet.parentFragmentManager).apply {
                    titleRes = R.string.live_creator_filter_end_title
                    minYear = 2021
                    selectedDate = curDate
                    // rangeDateType 0 checks the pick against endDateInput and writes it into
                    // startDateInput.
                    onDateSelected =
                        DatePickCallback(
                            binding,
                            sheet,
                            0
                        )
                }.also {
                    it.showPicker(
                        it.fragmentManager,
                        "idn_date_picker"
                    )
                }
            }
        }
    }

    /**
     * Defaults mode to 0, so a listener built this way acts as the Apply handler.
     */
    constructor(
        binding: BottomSheetLiveCreatorHistoryFilterBinding,
        sheet: LiveCreatorFilterBottomSheet,
    ) : this(
        binding,
        sheet,
        0
    )
}
