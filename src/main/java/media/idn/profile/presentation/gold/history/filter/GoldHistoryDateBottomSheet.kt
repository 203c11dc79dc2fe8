/*
 * Lets the user choose a date range for the gold history and hands it back through a callback. The
 * picked start and end live in two mutable millisecond fields, seeded from the current range. The
 * 7, 30 and 90 day chips write both fields and re-check whether the apply button may be enabled.
 * Apply widens the range to whole local days before handing it on, then dismisses the sheet.
 */
package media.idn.profile.presentation.gold.history.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gold.history.datefilter.DateFilterClickListener
import java.util.Calendar
import java.util.concurrent.TimeUnit
import media.idn.core.extension.formatDate
import media.idn.profile.R
import media.idn.profile.databinding.BottomsheetFilterDateGoldHistoryBinding

/**
 * The gold history's time filter: the last 7, 30 or 90 days, or a start and an end date picked by
 * hand. [onApply] gets the range when it is applied.
 */
class GoldHistoryDateBottomSheet(
    private val current: GoldHistoryDateDataView = GoldHistoryDateDataView(),
    private val onApply: (GoldHistoryDateDataView) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Held only between onCreateView and onDestroyView, and cleared there so the sheet does not
    // keep the destroyed views.
    private var binding: BottomsheetFilterDateGoldHistoryBinding? = null

    /** The start date picked, in epoch milliseconds. */
    var titleDateMillis: Long? = current.from

    /** The end date picked, in epoch milliseconds. */
    var endDateMillis: Long? = current.until

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has no filter to apply the range to.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomsheetFilterDateGoldHistoryBinding.bind(
            inflater.inflate(R.layout.bottomsheet_filter_date_gold_history, container, false)
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val placeholder = getString(R.string.gold_history_date_pick)
        // A range already in effect is shown in both rows; an open end keeps the layout's own
        // text.
        titleDateMillis?.let { binding.titleText.text = it.formatDate("dd MMM yyyy") }
        endDateMillis?.let { binding.endDateText.text = it.formatDate("dd MMM yyyy") }
        binding.firstRow.setOnClickListener(DateFilterClickListener(binding, placeholder, this, 1))
        binding.secondRow.setOnClickListener(DateFilterClickListener(binding, placeholder, this, 0))
        binding.firstChip.setOnClickListener { pickLastDays(binding, 7) }
        binding.secondChip.setOnClickListener { pickLastDays(binding, 30) }
        binding.thirdChip.setOnClickListener { pickLastDays(binding, 90) }
        // Sets the apply button for the seeded range, so it starts disabled unless both ends are
        // set.
        onDateSelected(binding)
        binding.button.setOnClickListener {
            // The start is moved to 00:00:00.000 of its local day and the end to 23:59:59.999 of
            // its day.
            onApply(GoldHistoryDateDataView(titleDateMillis?.let(::startOfDay), endDateMillis?.let(::endOfDay)))
            dismiss()
        }
    }

    /** A date was picked by hand: the preset ranges no longer apply. */
    fun onDateSelected(binding: BottomsheetFilterDateGoldHistoryBinding) {
        // Both ends must be set and in order. Picking the same day for both still enables apply.
        binding.button.isEnabled = titleDateMillis != null && endDateMillis != null &&
            titleDateMillis!! <= endDateMillis!!
    }

    private fun pickLastDays(binding: BottomsheetFilterDateGoldHistoryBinding, days: Int) {
        val now = System.currentTimeMillis()
        // For 30 days the start is 2_592_000_000 ms before now. Once apply widens both ends, the
        // range runs from the start of that day to the end of today.
        titleDateMillis = now - TimeUnit.DAYS.toMillis(days.toLong())
        endDateMillis = now
        binding.titleText.text = titleDateMillis!!.formatDate("dd MMM yyyy")
        binding.endDateText.text = endDateMillis!!.formatDate("dd MMM yyyy")
        onDateSelected(binding)
    }

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    // The last millisecond of the day: a day starting at 0 ends at 86_399_999.
    private fun endOfDay(millis: Long): Long = startOfDay(millis) + TimeUnit.DAYS.toMillis(1) - 1
}
