/*
 * Hosts the member tab of the search. The list is fed by SearchMemberViewModel and paged by an
 * endless scroll listener that sends SearchMemberNextPage. The view state and the effects are
 * observed through SearchMemberFragmentCallback instances. Keyword, sign-in and profile results
 * come in through SearchMemberResultListener instances tagged 2, 0 and 1. A profile click stores
 * the member and its position on the fragment before ClickProfile is sent.
 */
package media.idn.explore.presentation.search.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.recyclerView.EndlessRecyclerViewOnScrollListener
import media.idn.explore.R
import media.idn.explore.databinding.FragmentSearchMemberBinding
import media.idn.explore.eventTracker.SearchTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The member tab of the search: recommended members until a keyword comes from the search box,
 * then the members found, a page at a time; follow / unfollow and opening a profile.
 */
class SearchMemberFragment : Fragment(), SearchMemberAdapter.OnSearchMemberClickListener {

    val model: SearchMemberViewModel by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView. The non-null assert in onViewCreated
     * relies on that order.
     */
    private var binding: FragmentSearchMemberBinding? = null

    val memberAdapter = SearchMemberAdapter()

    /**
     * Created anew in each onViewCreated, for the layout manager of that view.
     */
    lateinit var scrollListener: EndlessRecyclerViewOnScrollListener

    /**
     * Uninitialized until the first profile click, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var memberSelected: SearchMemberDataView.Member

    var memberSelectedPosition: Int = 0

    /**
     * Lives on the fragment instance, so a view recreated from the back stack does not request the
     * recommendations again.
     */
    private var recommendationsRequested = false

    /** A sign-in started from here reloads the search once it ends well. */
    val loginActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SearchMemberResultListener(this, 0)
    )

    /** The profile screen tells whether the member is followed now. */
    val searchMemberActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SearchMemberResultListener(this, 1)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchMemberBinding.bind(inflater.inflate(R.layout.fragment_search_member, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        memberAdapter.onSearchMemberClickListener = this
        val layoutManager = LinearLayoutManager(requireContext())
        // loading is set to true before the next page is asked for.
        scrollListener = object : EndlessRecyclerViewOnScrollListener(layoutManager, true) {
            override fun onLoadMore(page: Int) {
                loading = true
                model.handleIntent(SearchMemberIntent.SearchMemberNextPage)
            }
        }
        binding!!.resultList.apply {
            this.layoutManager = layoutManager
            adapter = memberAdapter
            addOnScrollListener(scrollListener)
        }
        // The listener is tied to viewLifecycleOwner and is registered again with each new view.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner, SearchMemberResultListener(this, 2))
        model.viewState.observe(viewLifecycleOwner, SearchMemberFragmentCallback(this, 0)::invoke)
        model.effect.observe(viewLifecycleOwner, SearchMemberFragmentCallback(this, 1)::invoke)
        // Recommendations are requested only on a fresh start: not when saved state exists, and
        // not when the view is recreated on the same instance.
        if (savedInstanceState == null && !recommendationsRequested) model.handleIntent(SearchMemberIntent.LoadRecommendations)
        recommendationsRequested = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showEmptyResult(show: Boolean) {
        binding?.apply {
            emptyResult.root.isVisible = show
            resultList.isVisible = !show
        }
    }

    /**
     * The member and its position are kept before ClickProfile is sent with the member's uuid.
     */
    override fun onProfileClick(position: Int, member: SearchMemberDataView.Member) {
        memberSelected = member
        memberSelectedPosition = position
        model.handleIntent(SearchMemberIntent.ClickProfile(member.uuid))
    }

    /**
     * The follow is tracked before it is requested. Unfollow clicks are not tracked here.
     */
    override fun onFollowClick(position: Int, member: SearchMemberDataView.Member) {
        IDNFirebaseAnalytics.trackEvent(SearchTracker.ClickFollow(member))
        model.handleIntent(SearchMemberIntent.FollowAccount(position, member))
    }

    override fun onUnfollowClick(position: Int, member: SearchMemberDataView.Member) {
        model.handleIntent(SearchMemberIntent.UnfollowAccount(position, member))
    }

    companion object {
        /** The search box hands its keyword to this tab under this request key. */
        const val REQUEST_KEY = "search_member"
    }
}
