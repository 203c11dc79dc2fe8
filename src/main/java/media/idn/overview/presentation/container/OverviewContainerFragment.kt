/*
 * Hosts the overview flow: a ViewPager2 of pages that users cannot swipe, plus a RecyclerView row
 * of timer bars, both driven by OverviewContainerViewModel resolved lazily from the Koin scope.
 * Buttons, the timer adapter and the state observer are small helper classes that receive this
 * fragment, which is why viewModel, updateNavigationButtons, updateTimerBarState and
 * navigateToMain are public. Timer bars are told about the current page through START, PAUSED and
 * END payloads. The view model is paused in onStop and resumed in onResume only if its state is
 * Paused. Leaving the flow saves the shown flag, clears overview state, uninstalls the module and
 * opens MainActivity.
 */
package media.idn.overview.presentation.container

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.clicklistener.DispatchingClickListener
import com.alnonia.alnonia.presentation.main.MainActivity
import kotlin.jvm.internal.Ref
import media.idn.core.presentation.widget.recyclerView.HorizontalMarginItemDecoration
import media.idn.domain.interactor.appConfig.OverviewPageConfig
import media.idn.overview.R
import media.idn.overview.databinding.FragmentOverviewContainerBinding
import media.idn.overview.presentation.container.OverviewTimerBarAdapter.Companion.TimerBarPayload
import media.idn.overview.utils.uninstallOverviewModule
import org.koin.android.ext.android.getKoinScope

class OverviewContainerFragment : Fragment(R.layout.fragment_overview_container) {

    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<OverviewContainerViewModel>()
    }
    /**
     * Public so OverviewTimerListener and the other helpers can read state and dispatch intents.
     */
    val viewModel: OverviewContainerViewModel by viewModelLazy

    /**
     * Set in onCreateView and nulled in onDestroyView, so the non-null assertions below hold only
     * while the view exists.
     */
    private var binding: FragmentOverviewContainerBinding? = null
    private var pageAdapter: OverviewPageAdapter? = null
    private var timerBarAdapter: OverviewTimerBarAdapter? = null

    private val pageConfigLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<OverviewPageConfig>()
    }
    /**
     * One shared instance, so the object registered in onViewCreated is the same one unregistered
     * in onDestroyView.
     */
    private val pageChangeCallback by lazy {
        OverviewPageChangeCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, with this fragment as lifecycle owner, so it outlives view
        // recreation; a child fragment posting a result under ON_LATER_SKIP triggers
        // SkipToNextPageListener, and onDestroy clears it.
        childFragmentManager.setFragmentResultListener(
            ON_LATER_SKIP,
            this,
            SkipToNextPageListener(this)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the Fragment attaches the returned root itself.
        val newBinding = FragmentOverviewContainerBinding.bind(
            inflater.inflate(
                R.layout.fragment_overview_container,
                container,
                false
            )
        )
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        childFragmentManager.clearFragmentResultListener(ON_LATER_SKIP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding!!) {
            // Unregistered before binding is nulled, so the pager stops calling a callback for a
            // view that is gone.
            pager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding!!
        with(currentBinding) {
            val nextAction = OverviewContainerCallback(this@OverviewContainerFragment, 1)
            // A mutable long holder handed to DispatchingClickListener, so its value persists
            // across clicks.
            val lastClickTime = Ref.LongRef()
            btnNext.setOnClickListener(
                DispatchingClickListener(22, lastClickTime, nextAction)
            )
            secondaryButton.setOnClickListener(
                OverviewControlClickListener(this@OverviewContainerFragment, 4)
            )
            pageAdapter = OverviewPageAdapter(this@OverviewContainerFragment)
            pager.adapter = pageAdapter
            // Pages change only in code, through setCurrentItem in updateTimerBarState.
            pager.isUserInputEnabled = false
            pager.registerOnPageChangeCallback(pageChangeCallback)

            timerBarAdapter = OverviewTimerBarAdapter(viewLifecycleOwner, OverviewTimerListener(this@OverviewContainerFragment))

            with(recyclerView) {
                // Adds the margin decoration at most once to this RecyclerView.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        HorizontalMarginItemDecoration(requireContext(), R.dimen.space_large_8)
                    )
                }
                adapter = timerBarAdapter
                // Fires on every layout pass and is not removed here; the listener itself filters
                // out passes where the list has no size yet.
                viewTreeObserver.addOnGlobalLayoutListener(
                    OverviewTimerBarLayoutListener(this, this@OverviewContainerFragment, currentBinding)
                )
            }

            with(firstNavigation) {
                previousButton.setOnClickListener(
                    OverviewControlClickListener(
                        this@OverviewContainerFragment,
                        0
                    )
                )
                nextButton.setOnClickListener(
                    OverviewControlClickListener(
                        this@OverviewContainerFragment,
                        1
                    )
                )
            }

            with(secondNavigation) {
                previousButton.setOnClickListener(
                    OverviewControlClickListener(
                        this@OverviewContainerFragment,
                        2
                    )
                )
                nextButton.setOnClickListener(
                    OverviewControlClickListener(
                        this@OverviewContainerFragment,
                        3
                    )
                )
            }

            viewModel.stateLiveData.observe(viewLifecycleOwner, OverviewStateCallback(this@OverviewContainerFragment, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        // On a first start the state is not Paused, so no resume intent is sent.
        if (viewModel.state.stateView == OverviewStateView.Paused) {
            viewModel.dispatch(OverviewIntent.ResumeOverview)
        }
    }

    override fun onStop() {
        super.onStop()
        // The current bar is marked paused before the view model receives PauseOverview.
        timerBarAdapter?.notifyItemChanged(viewModel.state.currentPage, TimerBarPayload.PAUSED)
        viewModel.dispatch(OverviewIntent.PauseOverview)
    }

    /**
     * Shows or hides btnNext and secondaryButton by page, then sets the arrow states when the page
     * is tappable. For example, with lastIndex 4, page 4 hides both buttons, and page 2 with
     * content shows only secondaryButton.
     */
    fun updateNavigationButtons(binding: FragmentOverviewContainerBinding) {
        with(binding) {
            when {
                // Checked first, so a last page that also has content still hides both buttons.
                viewModel.state.currentPage == viewModel.lastIndex -> {
                    // if last page set disable both the button
                    btnNext.run {
                        isEnabled = false
                        isVisible = false
                    }
                    secondaryButton.run {
                        isEnabled = false
                        isVisible = false
                    }
                }

                viewModel.hasCurrentContent() -> {
                    // else if it has current content
                    btnNext.run {
                        isEnabled = false
                        isVisible = false
                    }
                    secondaryButton.run {
                        isEnabled = true
                        isVisible = true
                    }
                }

                else -> {
                    btnNext.run {
                        isEnabled = true
                        isVisible = true
                    }
                    secondaryButton.run {
                        isEnabled = true
                        isVisible = true
                    }
                }
            }
            val dataView = viewModel.state.dataView
            // When isTappable is false or dataView is null, the arrow enabled states stay as they
            // were.
            if (dataView?.isTappable == true) {
                val currentPage = viewModel.state.currentPage
                // With a single page, lastIndex is 0 and the FIRST_PAGE_INDEX branch wins, because
                // when takes the first match.
                when (currentPage) {
                    FIRST_PAGE_INDEX -> {
                        firstNavigation.also {
                            it.previousButton.isEnabled = true
                            it.nextButton.isEnabled = false
                        }
                        secondNavigation.also {
                            it.previousButton.isEnabled = true
                            it.nextButton.isEnabled = false
                        }
                    }

                    viewModel.lastIndex -> {
                        firstNavigation.also {
                            it.previousButton.isEnabled = false
                            it.nextButton.isEnabled = true
                        }
                        secondNavigation.also {
                            it.previousButton.isEnabled = false
                            it.nextButton.isEnabled = true
                        }
                    }

                    else -> {
                        firstNavigation.also {
                            it.previousButton.isEnabled = true
                            it.nextButton.isEnabled = true
                        }
                        secondNavigation.also {
                            it.previousButton.isEnabled = true
                            it.nextButton.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the current bar and jumps the pager there without animation. Exactly one navigation
     * row stays visible: with content, firstNavigation is invisible and secondNavigation shows;
     * without content, the reverse. isInvisible keeps the layout space of the hidden row.
     */
    fun updateTimerBarState(binding: FragmentOverviewContainerBinding) {
        timerBarAdapter?.notifyItemChanged(viewModel.state.currentPage, TimerBarPayload.START)
        binding.pager.setCurrentItem(viewModel.state.currentPage, false)
        binding.firstNavigation.root.isInvisible = viewModel.hasCurrentContent()
        binding.secondNavigation.root.isInvisible = !viewModel.hasCurrentContent()
    }

    fun navigateToMain() {
        // mark the current timer bar as ended
        timerBarAdapter?.notifyItemChanged(viewModel.state.currentPage, TimerBarPayload.END)

        // The config is resolved from Koin only here, on first use.
        val config = pageConfigLazy.value
        val versionCode = config.appBuildConfig.versionCode
        with(config.appConfigRepository) {
            // Receives the build's version code before the stored overview state is flushed.
            saveOverviewShown(versionCode)
            flushOverviewState()
        }
        uninstallOverviewModule()
        // Runs after the uninstall; it stops only when both context and activity are null, because
        // requireContext and requireActivity would throw then.
        if (context == null && activity == null) return
        Intent(requireContext(), MainActivity::class.java).apply {
            // CLEAR_TOP with NEW_TASK starts MainActivity, and finish closes the current activity
            // so back does not return to the overview.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            requireActivity().startActivity(this)
            requireActivity().finish()
        }
    }

    private companion object {
        /**
         * Compared with currentPage in updateNavigationButtons.
         */
        const val FIRST_PAGE_INDEX = 0
        const val ON_LATER_SKIP = "on_later_listener"
    }
}
