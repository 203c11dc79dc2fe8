/*
 * Shows a bottom sheet that the user cannot cancel and that steps through onboarding feature items
 * in a ViewPager2 with swiping disabled. Button clicks go to the view model as intents. The
 * state's current position drives both the pager page and the button label, and a close effect
 * dismisses the sheet. The page adapter reports each page's measured height into a shared map, and
 * on every page selection the pager animates to that page's recorded height after a short delay.
 * The view model gets its feature list only through the arguments built by newInstance.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.idn.core.R
import media.idn.core.databinding.BottomsheetOnboardingBinding
import media.idn.domain.model.common.FeatureOnboarding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeaturesOnboardingBottomSheet :
    BottomSheetDialogFragment() {

    private var _binding : BottomsheetOnboardingBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!

    private var pagerAdapter: FeatureOnboardingPagerAdapter? = null

    private val viewModel: FeaturesOnboardingBottomSheetViewModel by viewModel {
        // Reads back the list that newInstance stored under KEY_DATA; without those arguments the
        // parameter passed is null.
        parametersOf(arguments?.getParcelableArrayList<FeatureOnboardingDataView>(KEY_DATA))
    }

    // Measured page heights, keyed by page position
    private val pageHeights = SparseIntArray()

    /**
     * Runs from the pager's current laid-out height to newHeight over 250 ms, for example 400 to
     * 520 px, and rewrites the layout height on every frame.
     */
    private fun animateViewPagerHeight(binding: BottomsheetOnboardingBinding, newHeight: Int) {
        ValueAnimator.ofInt(binding.pager.height, newHeight).apply {
            addUpdateListener { animation -> applyAnimatedHeight(binding, animation) }
            duration = 250
            start()
        }
    }

    private fun applyAnimatedHeight(binding: BottomsheetOnboardingBinding, animation: ValueAnimator) {
        // Changing layoutParams alone does not remeasure the pager; requestLayout makes the new
        // height take effect.
        binding.pager.layoutParams.height = animation.animatedValue as Int
        binding.pager.requestLayout()
    }

    /**
     * Only CloseBottomSheet is acted on; any other effect is ignored.
     */
    private fun handleEffect(effect: OnboardingEffect) {
        when (effect) {
            OnboardingEffect.CloseBottomSheet -> dismiss()
            else -> Unit
        }
    }

    private fun renderViewState(
        state: OnboardingViewState,
    ) {
        val currentPosition = state.currentPosition
        // The label depends on the view model's current position, so it is refreshed on every
        // state emission.
        updateNextButtonText(binding)
        // Swiping is disabled, so this assignment is the only path by which pages change.
        binding.pager.currentItem = currentPosition
    }

    private fun updateNextButtonText(binding: BottomsheetOnboardingBinding) {
        // With three items, positions 0 and 1 show "next" and position 2 shows "okay"; a single
        // item shows "okay" at once.
        val nextButtonTextId = if (viewModel.features.size == 1 || viewModel.isLastPage()) {
            R.string.common_okay
        } else {
            R.string.common_next
        }
        binding.button.text = getString(nextButtonTextId)
    }

    private fun bindNextButton(binding: BottomsheetOnboardingBinding) {
        binding.button.setOnClickListener {
            viewModel.handleIntent(OnboardingIntent.OnButtonClicked)
        }
    }

    private fun updateIndicatorVisibility(binding: BottomsheetOnboardingBinding) {
        val isSingleItem = viewModel.features.size == 1
        updateNextButtonText(binding)
        binding.indicator.visibility = if (isSingleItem) View.GONE else View.VISIBLE
    }

    private fun setupViewPager(binding: BottomsheetOnboardingBinding) {
        // The adapter callback stores each page's measured height by position, and a later report
        // for the same position overwrites the earlier one.
        pagerAdapter = FeatureOnboardingPagerAdapter(viewModel.features) { position, height ->
            pageHeights.put(position, height)
        }
        binding.pager.apply {
            adapter = pagerAdapter
            // Keeps the visible page in step with the view model's position, which only the button
            // advances.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The delay gives the newly selected page time to report its height; if none
                    // is recorded, the default 0 leaves the height unchanged.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(300L)
                        val height = pageHeights.get(position, 0)
                        if (height > 0) animateViewPagerHeight(binding, height)
                    }
                }
            })
        }
        with(binding.indicator) {
            setSliderColor(
                ContextCompat.getColor(context, R.color.mary_rose),
                ContextCompat.getColor(context, R.color.common_secondary)
            )
            setSliderWidth(
                resources.getDimension(R.dimen.onboarding_indicator_normal_size),
                resources.getDimension(R.dimen.onboarding_indicator_checked_width)
            )
            setSliderHeight(resources.getDimension(R.dimen.onboarding_indicator_normal_size))
            setSlideMode(0)
            setIndicatorStyle(4)
            setupWithViewPager(binding.pager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomsheetOnboardingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let { binder ->
            setupViewPager(binder)
            // Hides the indicator when there is exactly one feature, since there is nothing to
            // page through.
            updateIndicatorVisibility(binder)
            bindNextButton(binder)
        }

        // Both observers use the fragment itself as lifecycle owner.
        viewModel.viewState.observe(this@FeaturesOnboardingBottomSheet) { renderViewState(it) }
        viewModel.effect.observe(this@FeaturesOnboardingBottomSheet) { handleEffect(it) }
        // Blocks dismissal by back press or outside tap, so the sheet closes only through the
        // close effect.
        isCancelable = false
    }

    companion object {
        private const val KEY_DATA = "key_data"

        /**
         * Maps domain items to parcelable data views and stores them under KEY_DATA for the view
         * model parameter to read.
         */
        fun newInstance(
            domain: List<FeatureOnboarding>,
        ): FeaturesOnboardingBottomSheet {
            val fragment = FeaturesOnboardingBottomSheet()
            val bundle = Bundle()
            val data = domain.map {
                FeatureOnboardingMapper.mapToDataView(it)
            }
            bundle.putParcelableArrayList(KEY_DATA, ArrayList(data))
            fragment.arguments = bundle
            return fragment
        }
    }

}
