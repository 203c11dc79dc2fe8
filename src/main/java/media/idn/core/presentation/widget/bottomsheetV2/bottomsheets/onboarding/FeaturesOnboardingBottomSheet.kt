/*
 * Shows a bottom sheet that walks the user through feature onboarding pages, advancing one page
 * per button press. newInstance packs the domain items into arguments, and the Koin view model
 * reads them back as its initial state. A ViewPager2 displays the pages. Button clicks go to the
 * view model as intents, and state and effects come back through OnboardingCallback2. On each page
 * change the pager's height is animated to that page's measured height, which the adapter reports
 * into pageHeights.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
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

class FeaturesOnboardingBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read with !! in onViewCreated, so it must not be touched before the
     * view exists.
     */
    internal var binding: BottomsheetOnboardingBinding? = null

    /**
     * Koin gives the view model the page list that newInstance stored under key_data. With no
     * arguments it gets an empty list.
     */
    private val viewModel by viewModel<FeaturesOnboardingBottomSheetViewModel> {
        parametersOf(arguments?.getParcelableArrayList<FeatureOnboardingDataView>("key_data").orEmpty())
    }

    // Measured height of each page, keyed by its position
    private val pageHeights = SparseIntArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetOnboardingBinding.bind(inflater.inflate(R.layout.bottomsheet_onboarding, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!

        // The adapter reports each page's measured height. It is cached here so later page changes
        // can resize the pager.
        val adapter = FeatureOnboardingPagerAdapter(viewModel.currentState.dataList) { position, height ->
            pageHeights.put(position, height)
        }

        binding.pager.apply {
            this.adapter = adapter
            // Swiping is off, so pages change only from code.
            isUserInputEnabled = false

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // A position with no stored height reads as 0 and leaves the pager size
                        // alone. For example, a 400 px pager moving to a page measured at 520 px
                        // grows from 400 to 520 over 250 ms.
                        delay(300)
                        val height = pageHeights[position]
                        if (height > 0) {
                            ValueAnimator.ofInt(binding.pager.height, height).apply {
                                addUpdateListener { anim ->
                                    binding.pager.updateLayoutParams {
                                        this.height = anim.animatedValue as Int
                                    }
                                }
                                duration = 250L
                            }.start()
                        }
                    }
                }
            })
        }

        // Setup indicator
        binding.indicator.apply {
            val context = this.context
            val inactive = context.getColor(R.color.onboarding_indicator_inactive)
            val active = context.getColor(R.color.onboarding_indicator_active)
            setSliderColor(inactive, active)
            // Inactive dots are square at the indicator size, while the selected dot uses the
            // wider active width.
            setSliderWidth(
                resources.getDimension(R.dimen.onboarding_indicator_size),
                resources.getDimension(R.dimen.onboarding_indicator_active_width)
            )
            setSliderHeight(resources.getDimension(R.dimen.onboarding_indicator_size))
            setSlideMode(0)
            setIndicatorStyle(4)
            setupWithViewPager(binding.pager)
        }

        // With one page the indicator is hidden and the button shows finish from the start.
        val singleData = viewModel.currentState.dataList.size == 1

        bindViews(binding)
        binding.indicator.isVisible = !singleData

        binding.button.setOnClickListener {
            viewModel.handleIntent(OnboardingIntent.OnButtonClicked)
        }

        // State and effects both go to OnboardingCallback2, told apart by its second argument: 0
        // for state, 1 for effects.
        viewModel.viewState.observe(this) { OnboardingCallback2(this, 0)(it) }
        viewModel.effect.observe(this) { OnboardingCallback2(this, 1)(it) }

        // The sheet cannot be dismissed by the back button or an outside tap.
        isCancelable = false
    }

    /** The finish text on the last (or only) page, continue before it. */
    internal fun bindViews(binding: BottomsheetOnboardingBinding) {
        val state = viewModel.currentState
        // With three pages, positions 0 and 1 show continue and position 2 shows finish.
        binding.button.setText(
            if (state.dataList.size == 1 || state.currentPosition == state.dataList.size - 1) {
                R.string.action_finish
            } else {
                R.string.action_continue
            }
        )
    }

    companion object {
        fun newInstance(domain: List<FeatureOnboarding>): FeaturesOnboardingBottomSheet {
            val dataList = domain.map { item ->
                FeatureOnboardingDataView(item.slug, item.imageUrl, item.title, item.description)
            }
            return FeaturesOnboardingBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("key_data", ArrayList(dataList))
                }
            }
        }
    }
}

fun FragmentManager.showFeaturesOnboarding(list: List<FeatureOnboarding>?) {
    // Nothing opens if a sheet with this tag is already attached or the list is null or empty, so
    // repeated calls do not stack sheets.
    if (findFragmentByTag("onboarding-bottomsheet") == null && !list.isNullOrEmpty()) {
        FeaturesOnboardingBottomSheet.newInstance(list).show(this, "onboarding-bottomsheet")
    }
}
