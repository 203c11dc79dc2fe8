/*
 * Hosts the search box, the recent keyword list and a row of tab chips over a ViewPager2 with one
 * page per tab from the view model's state. The view model owns the selected tab and the keywords:
 * render copies them into the pager, the chips and the keyword list, while chip taps and page
 * swipes report back with SelectTab. Searching goes through searchKeyword to a Search intent, and
 * each SendKeyword effect is posted as a fragment result under every tab's request key. The view
 * is torn down in onDestroyView, which drops the page callback, binding and chip adapter.
 */
package media.idn.explore.presentation.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.common.CommonChipMenuAdapter
import media.idn.core.presentation.widget.common.CommonChipMenuDataView
import media.idn.explore.R
import media.idn.explore.databinding.FragmentSearchContainerBinding
import media.idn.explore.eventTracker.SearchTracker
import media.idn.explore.presentation.search.member.SearchMemberFragment
import media.idn.explore.presentation.search.news.SearchNewsFragment
import media.idn.explore.presentation.search.quiz.SearchQuizFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search screen: a search box, the recent keywords under it while nothing is searched, and
 * the news, quiz and member tabs. A search (the keyboard's search key, the box's icon or a recent
 * keyword) is kept as the latest recent keyword and handed to every tab.
 */
class SearchContainerFragment : Fragment() {

    val viewModel: SearchContainerViewModel by viewModel()

    private var binding: FragmentSearchContainerBinding? = null

    /**
     * Built with the fragment, so a keyword tap can arrive while no view exists; binding?.let
     * drops it then, while removal goes straight to the view model.
     */
    private val keywordAdapter = SearchKeywordAdapter(
        onSearch = { keyword -> binding?.let { searchKeyword(it, keyword) } },
        onRemove = { keyword -> viewModel.handleIntent(SearchContainerIntent.RemoveKeyword(keyword)) }
    )

    /**
     * One chip per tab, made in onViewCreated; render flips their selected flags in place, so the
     * chip adapter keeps working on the same objects.
     */
    private lateinit var tabChips: List<CommonChipMenuDataView>

    private var tabAdapter: CommonChipMenuAdapter? = null

    /**
     * Swipes land here; the check skips SelectTab when the view model already holds this tab, as
     * happens after render or a chip tap moved the pager.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (viewModel.currentState.selectedTab != position) {
                viewModel.handleIntent(SearchContainerIntent.SelectTab(position))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchContainerBinding.bind(inflater.inflate(R.layout.fragment_search_container, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val tabs = viewModel.currentState.tabs
        // The chips start with the state's selected tab marked.
        tabChips = tabs.mapIndexed { index, tab ->
            CommonChipMenuDataView(tab.type, getString(tab.titleRes), index == viewModel.currentState.selectedTab)
        }
        binding.apply {
            iconView.setOnClickListener(SearchContainerCloseClickListener(this@SearchContainerFragment))
            searchInput.setOnEditorActionListener(SearchEditorActionListener(0, this, this@SearchContainerFragment))
            searchInput.setOnTouchListener(SearchContainerTouchListener(this@SearchContainerFragment, this))
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Emptying the box while results show sends ClearSearch; typing alone never
                    // starts a search.
                    if (s.isNullOrBlank() && viewModel.currentState.showResults) {
                        viewModel.handleIntent(SearchContainerIntent.ClearSearch)
                    }
                }
            })

            secondaryList.layoutManager = LinearLayoutManager(requireContext())
            secondaryList.adapter = keywordAdapter

            primaryList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // A chip tap only sends the tab event and moves the pager without animation; the page
            // callback then reports the tab, and render marks the chip.
            tabAdapter = CommonChipMenuAdapter(tabChips) { chip ->
                val index = tabChips.indexOf(chip)
                IDNFirebaseAnalytics.trackEvent(SearchTracker.ClickTab(trackerTab(tabs[index].type)))
                pager.setCurrentItem(index, false)
            }
            primaryList.adapter = tabAdapter

            pager.adapter = TabAdapter(this@SearchContainerFragment, tabs)
            pager.registerOnPageChangeCallback(pageChangeCallback)
        }
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.effect.observe(viewLifecycleOwner, ::handleEffect)
        // Sent after both observers are attached, so the loaded keywords reach render.
        viewModel.handleIntent(SearchContainerIntent.LoadKeywords)
    }

    override fun onDestroyView() {
        // The callback is a fragment field, so it is taken off the pager before the view goes.
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
        binding = null
        tabAdapter = null
    }

    /** The tab shown, as the search tracker names it. */
    fun getSelectedTab(): SearchTracker.Tab? = viewModel.selectedTrackerTab()

    /** Searches [keyword] (already trimmed) in every tab; an empty keyword does nothing. */
    fun searchKeyword(binding: FragmentSearchContainerBinding, keyword: String) {
        if (keyword.isBlank()) return
        // The box is rewritten only when its trimmed text differs, as with a tapped recent
        // keyword; for cats the caret then lands at 4, the end.
        if (binding.searchInput.text?.toString()?.trim() != keyword) {
            binding.searchInput.setText(keyword)
            binding.searchInput.setSelection(keyword.length)
        }
        // The keyboard closes before the search intent is sent.
        hideKeyboard(binding)
        viewModel.handleIntent(SearchContainerIntent.Search(keyword))
    }

    /** Searches what the box holds. */
    fun submitSearch(binding: FragmentSearchContainerBinding) {
        // A null or blank box gives an empty keyword, which searchKeyword ignores.
        searchKeyword(binding, binding.searchInput.text?.toString()?.trim().orEmpty())
    }

    private fun render(state: SearchContainerViewState) {
        val binding = binding ?: return
        keywordAdapter.submitList(state.keywords)
        // Recent keywords show only while no results are shown and at least one keyword exists.
        binding.listLayout.isVisible = !state.showResults && state.keywords.isNotEmpty()
        // The pager follows the state without animation, and only when it is on another page.
        if (binding.pager.currentItem != state.selectedTab) binding.pager.setCurrentItem(state.selectedTab, false)
        // Chips change only when the marked one differs from the state; with state tab 2 and chip
        // 0 marked, chip 0 is cleared, chip 2 marked and the whole row redrawn.
        if (tabChips.indexOfFirst { it.selected } != state.selectedTab) {
            tabChips.forEachIndexed { index, chip -> chip.selected = index == state.selectedTab }
            tabAdapter?.notifyDataSetChanged()
        }
    }

    private fun handleEffect(effect: SearchContainerEffect) {
        when (effect) {
            is SearchContainerEffect.SendKeyword -> {
                val result = bundleOf(KEY_CONTAINER_KEYWORD to effect.keyword)
                // Each tab gets its own copy of the bundle under its request key; the fragment
                // result API holds a key's latest result until a started listener takes it, so a
                // tab made later still gets the keyword.
                REQUEST_KEYS.forEach { childFragmentManager.setFragmentResult(it, Bundle(result)) }
                // The result event is sent only when the shown tab maps to a tracker tab.
                getSelectedTab()?.let {
                    IDNFirebaseAnalytics.trackEvent(SearchTracker.ViewSearchResult(it, effect.keyword))
                }
            }
        }
    }

    private fun hideKeyboard(binding: FragmentSearchContainerBinding) {
        binding.searchInput.clearFocus()
        // When the input method service is missing the keyboard is left as it is.
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    /**
     * Unknown types count as news, the same default createFragment uses.
     */
    private fun trackerTab(type: String): SearchTracker.Tab = when (type) {
        SearchContainerViewModel.TYPE_QUIZ -> SearchTracker.Tab.QUIZ
        SearchContainerViewModel.TYPE_MEMBER -> SearchTracker.Tab.STREAMER
        else -> SearchTracker.Tab.NEWS
    }

    /** One page per tab; a tab's page is made when it is first shown. */
    private class TabAdapter(fragment: Fragment, private val tabs: List<SubMenuDataView>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment = when (tabs[position].type) {
            SearchContainerViewModel.TYPE_QUIZ -> SearchQuizFragment()
            SearchContainerViewModel.TYPE_MEMBER -> SearchMemberFragment()
            else -> SearchNewsFragment()
        }
    }

    companion object {
        /** The keyword handed to the tabs travels under this key. */
        const val KEY_CONTAINER_KEYWORD = "KEY_CONTAINER_KEYWORD"

        /**
         * Every tab's request key, so each search reaches all three pages.
         */
        private val REQUEST_KEYS = listOf(
            SearchNewsFragment.REQUEST_KEY,
            SearchQuizFragment.REQUEST_KEY,
            SearchMemberFragment.REQUEST_KEY
        )
    }
}
