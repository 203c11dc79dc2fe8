/*
 * Shows a paged list of writer guidelines for one GuidelineTab, which is passed in the fragment
 * arguments. The view model is resolved from Koin with that tab. The fragment sends it
 * GetWriterGuideline intents and renders the state and one-off error effects it emits. The
 * RecyclerView, the endless scroll listener and the skeleton shimmer are set up in that order
 * before observing starts, because state rendering touches the scroll listener. The fragment-level
 * page counter is shared by the scroll listener and the retry actions.
 */
package media.idn.profile.presentation.guideline.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.hide
import android.view.View.inflate
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.show
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.recyclerView.EndlessRecyclerViewOnScrollListener
import media.idn.domain.model.ResultError
import media.idn.navigation.GuidelineTab
import media.idn.profile.R
import media.idn.profile.databinding.FragmentWriterGuidelineBinding
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class WriterGuidelineFragment : Fragment() {

    companion object {
        fun createArguments(
            guidelineTab: GuidelineTab
        ): Bundle {
            // The key must match the one read when the view model is created, or
            // requireArguments().getSerializable returns null and the cast to GuidelineTab fails.
            return bundleOf("guideline_tab" to guidelineTab)
        }
    }

    /**
     * This is non-null only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentWriterGuidelineBinding? = null
    private val binding: FragmentWriterGuidelineBinding
        get() = _binding!!

    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var scrollListener: EndlessRecyclerViewOnScrollListener
    private var listAdapter: GuidelineListAdapter? = null
    /**
     * The view model is resolved lazily on first use, which is setupRecyclerView reading
     * viewModel.tab; that first use throws if the fragment was created without arguments.
     */
    private val viewModel: WriterGuidelineViewModel by lazy {
        getKoin().get(
            parameters = { parametersOf(requireArguments().getSerializable("guideline_tab") as GuidelineTab) },
        )
    }
    /**
     * Holds the last page number requested, starting at 1. It seeds a new scroll listener's
     * currentPage and is the page that retry actions request again.
     */
    private var page: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWriterGuidelineBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The recycler view must be set up first because the scroll listener casts the
            // lateinit layoutManager to LinearLayoutManager.
            setupRecyclerView(binding = this)
            setupScrollListener(binding = this, isAddListener = true)
            setupShimmer(binding = this)

            // Observing starts only after setupScrollListener, because renderState writes
            // scrollListener.loading and would throw on an uninitialized lateinit.
            with(viewModel) {
                viewState.observe(viewLifecycleOwner) { state ->
                    renderState(binding = binding, state = state)
                }
                effect.observe(viewLifecycleOwner) { effect ->
                    handleEffect(effect)
                }
            }
        }
    }

    private fun FragmentWriterGuidelineBinding.setupRecyclerView(
        binding: FragmentWriterGuidelineBinding,
    ) {
        layoutManager = LinearLayoutManager(requireContext())
        rvWriterGuideline.layoutManager = layoutManager
        listAdapter = GuidelineListAdapter(viewModel.tab)
        binding.rvWriterGuideline.adapter = listAdapter
    }

    private fun FragmentWriterGuidelineBinding.setupScrollListener(
        binding: FragmentWriterGuidelineBinding,
        isAddListener: Boolean,
    ) {
        // Rebuilt whenever it is added so it reads the current layout manager, going on from the
        // page already reached; removing acts on the last instance added.
        if(!::scrollListener.isInitialized || isAddListener) {
            scrollListener = object : EndlessRecyclerViewOnScrollListener(layoutManager as LinearLayoutManager, true) {
                    // Worked case: with page at 1 and currentPage seeded to 1, the first call
                    // requests page 2 and moves page to 2. loading stays true until renderState
                    // receives items.
                    override fun onLoadMore(currentPage: Int) {
                        loading = true
                        viewModel.handleIntent(WriterGuidelineIntent.GetWriterGuideline(currentPage + 1))
                        page += 1
                    }
                }.apply { currentPage = page }

        }

        // Adding and removing must use the same listener instance, which is why the field is
        // reused when isAddListener is false.
        if(isAddListener) {
            binding.rvWriterGuideline.addOnScrollListener(scrollListener)
        } else {
            binding.rvWriterGuideline.removeOnScrollListener(scrollListener)
        }
    }

    private fun FragmentWriterGuidelineBinding.setupShimmer(
        binding: FragmentWriterGuidelineBinding,
    ) {
        binding.shimmerGuideline.apply {
            // Clearing first keeps only one skeleton layout in the shimmer container when the view
            // is created again.
            removeAllViews()
            addView(
                inflate(
                    requireContext(),
                    when (viewModel.tab) {
                        // ARTICLES and FAQ share the news skeleton. Any tab without a branch here
                        // throws IllegalArgumentException during onViewCreated, so a new tab needs
                        // its own layout entry.
                        GuidelineTab.ARTICLES,
                        GuidelineTab.FAQ -> R.layout.shimmer_guideline_news

                        GuidelineTab.PODCAST -> R.layout.shimmer_guideline_podcast

                        else -> throw IllegalArgumentException("There is no layoutId that match for ${viewModel.tab}")
                    },
                    null,
                ),
            )
        }
    }

    private fun renderState(binding: FragmentWriterGuidelineBinding, state: WriterGuidelineViewState) {
        // Non-null items replace the adapter list and reset loading, so reaching the end of the
        // list can trigger the next page. Null items leave the current list untouched.
        state.items?.let {
            submitList(it)
            scrollListener.loading = false
        }

        // Idle and Error both show the list and hide the skeleton. LoadingNextPage only asks the
        // adapter for its loading indicator and leaves the list visible. A null status changes
        // nothing.
        when (state.status) {
            WriterGuidelineStateStatus.LoadingInitialPage -> setLoading(binding = binding, true)
            WriterGuidelineStateStatus.LoadingNextPage -> showLoadingNextPage()
            WriterGuidelineStateStatus.Idle -> setLoading(binding = binding, false)
            WriterGuidelineStateStatus.Error -> setLoading(binding = binding, isLoading = false)
            null -> Unit
        }
    }

    private fun setLoading(binding: FragmentWriterGuidelineBinding, isLoading: Boolean) {
        // showSkeleton is called only on the loading branch; the non-loading branch just hides the
        // shimmer container.
        if (isLoading) {
            binding.rvWriterGuideline.hide()
            binding.shimmerGuideline.show()
            binding.shimmerGuideline.showSkeleton()
        } else {
            binding.rvWriterGuideline.show()
            binding.shimmerGuideline.hide()
        }
    }

    private fun showLoadingNextPage() {
        listAdapter?.setLoading(true)
    }

    private fun submitList(data: List<IWriterGuidelineDataView>) {
        listAdapter?.submitList(data)
    }

    private fun handleEffect(effect: WriterGuidelineEffect) {
        when (effect) {
            is WriterGuidelineEffect.Error -> renderError(effect.type)
        }
    }

    /**
     * NETWORK errors show the connectivity sheet on the child fragment manager; every other type
     * shows the server error sheet on the parent manager. Both retries request page again, so
     * after two load-mores that fail on page 3, the retry asks for page 3 rather than restarting
     * at 1.
     */
    private fun renderError(type: ResultError) {
        when (type) {
            ResultError.NETWORK -> {
                childFragmentManager.showConnectivityIssueBottomSheet(
                    onRetry = {
                        viewModel.handleIntent(WriterGuidelineIntent.GetWriterGuideline(page))
                    }
                )
            }

            else -> {
                ServerErrorBottomSheet.show(parentFragmentManager) { sheet ->
                    sheet.onRetry = {
                        viewModel.handleIntent(WriterGuidelineIntent.GetWriterGuideline(page))
                    }
                    // Cancelling triggers a back press through the host activity's dispatcher; if
                    // no activity is found, the safe calls make it do nothing.
                    sheet.onCancel = {
                        requireContext().scanForActivity()?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
    }
}
