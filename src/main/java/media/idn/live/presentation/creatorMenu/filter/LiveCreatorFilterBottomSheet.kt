package media.idn.live.presentation.creatorMenu.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import java.util.Calendar
import media.idn.core.extension.formatDate
import media.idn.core.extension.parseDate
import media.idn.live.R
import media.idn.live.databinding.BottomSheetLiveCreatorHistoryFilterBinding

/**
 * The creator menu's period filter: a preset period or a custom range of at most 30 days up to
 * today. Apply hands the period to [onApplyFilter] and closes the sheet.
 */
class LiveCreatorFilterBottomSheet : BottomSheetDialogFragment() {

    var viewBinding: BottomSheetLiveCreatorHistoryFilterBinding? = null

    /** The period applied last; the sheet opens on its chip. */
    var filterData: HistoryFilterDataView? = null
    var filterType: HistoryFilterType = HistoryFilterType.NONE
    var filterChips: List<Pair<Chip, HistoryFilterType>>? = null
    var selectedChipId: Int? = null
    var onApplyFilter: ((HistoryFilterDataView) -> Unit)? = null

    var isRangeExceeded = false
    var isDateInvalid = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomSheetLiveCreatorHistoryFilterBinding.bind(
            inflater.inflate(R.layout.bottom_sheet_live_creator_history_filter, container, false)
        ).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        val chips = binding.dateFilter.chipGroup
        filterChips = listOf(
            chips.findViewById<Chip>(R.id.chip_filter_today) to HistoryFilterType.FILTER_TODAY,
            chips.findViewById<Chip>(R.id.chip_filter_7_day) to HistoryFilterType.FILTER_7_DAY,
            chips.findViewById<Chip>(R.id.chip_filter_15_day) to HistoryFilterType.FILTER_15_DAY,
            chips.findViewById<Chip>(R.id.chip_filter_30_day) to HistoryFilterType.FILTER_30_DAY,
            chips.findViewById<Chip>(R.id.chip_filter_60_day) to HistoryFilterType.FILTER_60_DAY,
            chips.findViewById<Chip>(R.id.chip_filter_90_day) to HistoryFilterType.FILTER_90_DAY,
            chips.findViewById<Chip>(R.id.chip_filter_all_time) to HistoryFilterType.FILTER_ALL_TIME,
            chips.findViewById<Chip>(R.id.chip_filter_custom) to HistoryFilterType.FILTER_CUSTOM,
        )
        val applied = filterData?.filterType ?: HistoryFilterType.FILTER_TODAY
        chips.setOnCheckedStateChangeListener(FilterChipListener(binding, this))
        (filterChips?.firstOrNull { it.second == applied }?.first ?: filterChips?.first()?.first)?.let {
            chips.check(it.id)
        }
        binding.endDateInput.setOnClickListener(FilterClickListener(binding, this, 1))
        binding.startDateInput.setOnClickListener(FilterClickListener(binding, this, 2))
        binding.btnApply.setOnClickListener(FilterClickListener(binding, this))
        view.findViewById<ImageView>(R.id.filter_close_image).setOnClickListener { dismissSheet() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    fun dismissSheet() {
        dismiss()
    }

    companion object {
        const val TAG = "live_creator_filter"

        enum class RangeDateType { START, END }

        /** Moves [calendar] by [offset] days, to that day's midnight. */
        fun setDayOffset(offset: Int, calendar: Calendar) {
            calendar.add(Calendar.DATE, offset)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        /** Sets [calendar] to the day [text] names: its first second for a start, its last for an end. */
        fun setRangeDate(calendar: Calendar, text: String, type: RangeDateType) {
            text.parseDate("dd MMM yyyy")?.let { calendar.time = it }
            val end = type == RangeDateType.END
            calendar.set(Calendar.HOUR_OF_DAY, if (end) 23 else 0)
            calendar.set(Calendar.MINUTE, if (end) 59 else 0)
            calendar.set(Calendar.SECOND, if (end) 59 else 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }
    }
}

/** Only a custom period is picked by dates. */
fun isCustomFilter(type: HistoryFilterType): Boolean = type == HistoryFilterType.FILTER_CUSTOM

/** The range's end field tells that the range is longer than 30 days. */
fun showRangeError(binding: BottomSheetLiveCreatorHistoryFilterBinding, show: Boolean) {
    binding.startDateLayout.error =
        if (show) binding.root.context.getString(R.string.live_creator_filter_range_error) else null
    binding.startDateLayout.isErrorEnabled = show
}

/** The range's end field tells that it is before the start or after today. */
fun showInvalidDateError(binding: BottomSheetLiveCreatorHistoryFilterBinding, show: Boolean) {
    binding.startDateLayout.error =
        if (show) binding.root.context.getString(R.string.live_creator_filter_date_error) else null
    binding.startDateLayout.isErrorEnabled = show
}

/** The period's label where the creator menu shows it: its chip's text, or the custom range's days. */
fun HistoryFilterDataView.periodLabel(context: Context): String = when (filterType) {
    HistoryFilterType.FILTER_7_DAY -> context.getString(R.string.live_creator_filter_7_day)
    HistoryFilterType.FILTER_15_DAY -> context.getString(R.string.live_creator_filter_15_day)
    HistoryFilterType.FILTER_30_DAY -> context.getString(R.string.live_creator_filter_30_day)
    HistoryFilterType.FILTER_60_DAY -> context.getString(R.string.live_creator_filter_60_day)
    HistoryFilterType.FILTER_90_DAY -> context.getString(R.string.live_creator_filter_90_day)
    HistoryFilterType.FILTER_ALL_TIME -> context.getString(R.string.live_creator_filter_all_time)
    HistoryFilterType.FILTER_CUSTOM ->
        "${(startDateInSeconds * 1000).formatDate("dd MMM yyyy")} - ${(endDateInSeconds * 1000).formatDate("dd MMM yyyy")}"
    else -> context.getString(R.string.live_creator_insight_today)
}
