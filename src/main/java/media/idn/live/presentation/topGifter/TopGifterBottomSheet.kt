/*
 * Shows a streamer's top gifters in a bottom sheet, with one tab per time range. onCreate sets the
 * style, onCreateDialog fixes the sheet's height, and onCreateView inflates the binding.
 * onViewCreated then registers child fragment result listeners, writes the header time and builds
 * the tabs and pager. Choosing a tab reports that tab's range to the listener. Child results sent
 * under the public keys become either range-reselected or CTA callbacks.
 */
package media.idn.live.presentation.topGifter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.core.extension.formatDate
import media.idn.live.R
import media.idn.live.databinding.BottomSheetTopGifterBinding

class TopGifterBottomSheet(
    private val streamerId: String,
    private val perspective: TopGifterPerspective,
    private val listener: TopGifterListener,
    private val ctaListener: TopGifterCtaListener? = null
) : BottomSheetDialogFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws if it is called
     * outside that window.
     */
    private var binding: BottomSheetTopGifterBinding? = null

    private fun getBinding(): BottomSheetTopGifterBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is called here and not in a later callback.
        setStyle(STYLE_NORMAL, R.style.IDN_Live_BottomSheet_TopGifter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The same value is used for peek and max height, so the sheet opens at this height and
        // cannot be dragged taller.
        val peekHeight = dialog.context.resources
            .getDimension(R.dimen.top_gifter_bottom_sheet_height)
            .toInt()

        dialog.behavior.apply {
            this.peekHeight = peekHeight
            this.maxHeight = peekHeight
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTopGifterBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding on
        // to views that are gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both listeners are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again each time a new view is created.
        observeImpressionResult()
        observeGiftCatalogResult()
        val binding = getBinding()
        setLastUpdateText(binding)
        setupViewPager(binding)
    }

    /**
     * Updates the date that shown on header
     */
    private fun setLastUpdateText(binding: BottomSheetTopGifterBinding) = with(binding) {
        // The header shows the device's clock at the moment the view was created, not the time the
        // data was fetched.
        val dateDisplay = System.currentTimeMillis().formatDate("dd MMM yyyy, HH:mm")
        tvHeader.text = getString(R.string.live_top_gifter_last_update_format, dateDisplay)
    }

    private fun setupViewPager(binding: BottomSheetTopGifterBinding) = with(binding) {
        val tabAdapter = TopGifterPagerAdapter(this@TopGifterBottomSheet, streamerId, perspective)
        viewPager.apply {
            // Swiping between pages is turned off, so the page changes only when a tab is chosen.
            isUserInputEnabled = false
            adapter = tabAdapter
        }

        // The mediator makes one tab per pager page and calls configureTab for each tab to set its
        // title and spoken text.
        TabLayoutMediator(tab, viewPager) { tab, position ->
            configureTab(tabAdapter, this@TopGifterBottomSheet, tab, position)
        }.attach()

        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab's position is mapped to its range through the same adapter that supplied
                // the page, so the tab and the reported range stay in step.
                val range = tabAdapter.getRange(tab.position)
                listener.onRangeSelected(range)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // no op
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // no op
            }
        })
    }

    private fun observeImpressionResult() {
        // Only fragments managed by childFragmentManager can send results to this listener.
        childFragmentManager.setFragmentResultListener(
            TOP_GIFTER_RESULT_KEY,
            viewLifecycleOwner,
            ::onImpressionResult
        )
    }

    private fun observeGiftCatalogResult() {
        childFragmentManager.setFragmentResultListener(
            TOP_GIFTER_GIFT_CATALOG_RESULT_KEY,
            viewLifecycleOwner,
            ::onGiftCatalogResult
        )
    }

    private fun onImpressionResult(requestKey: String, bundle: Bundle) {
        // A result that lacks a TopGifterRange under TOP_GIFTER_RANGE_KEY throws at the !!
        // operator.
        val range = bundle.getParcelable<TopGifterRange>(TOP_GIFTER_RANGE_KEY)!!
        listener.onRangeReselected(range)
    }

    private fun onGiftCatalogResult(requestKey: String, bundle: Bundle) {
        // A missing copy becomes an empty string, and when ctaListener is null the result is
        // ignored.
        val ctaCopy = bundle.getString(TOP_GIFTER_CTA_COPY_KEY, "")
        ctaListener?.onCtaClick(this@TopGifterBottomSheet, ctaCopy)
    }

    companion object {
        private const val TOP_GIFTER_RANGE_KEY = "top-gifter-range"
        const val TOP_GIFTER_RESULT_KEY = "top-gifter-impression-key"
        const val TOP_GIFTER_GIFT_CATALOG_RESULT_KEY = "top-gifter-gift-catalog-key"
        const val TOP_GIFTER_CTA_COPY_KEY = "top-gifter-cta-copy"

        /**
         * The parameter named binding is the sheet itself, which is used here only to resolve
         * strings.
         */
        private fun configureTab(
            tabAdapter: TopGifterPagerAdapter,
            binding: TopGifterBottomSheet,
            tab: TabLayout.Tab,
            position: Int
        ) {
            tab.text = tabAdapter.getPageTitle(position)

            val range = tabAdapter.getRange(position)
            // This when is used as a value, so it must cover every TopGifterRange, and adding a
            // range needs a new branch here.
            val a11yTabText = when (range) {
                TopGifterRange.Daily -> binding.getString(R.string.id_bottomsheet_topGifter_dayGifterButton)
                TopGifterRange.Weekly -> binding.getString(R.string.id_bottomsheet_topGifter_weeklyGifterButton)
            }
            // The visible text comes from the pager adapter and the spoken description from these
            // strings, so the two can differ.
            tab.contentDescription = a11yTabText
        }
    }
}
