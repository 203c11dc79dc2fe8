/*
 * Shows one tab of a follow list: a skeleton placeholder, a searchable RecyclerView of users and
 * an empty or error view. The tab index and uuid come from the arguments that newInstance sets,
 * and they are handed to the Koin-built view model. onViewCreated turns the adapter's click and
 * search callbacks into view-model intents and attaches a paging scroll listener. It then observes
 * view state and effects through FollowListHandler objects, which call back into the public
 * visibility and empty-state methods. onDestroyView detaches the listener and drops the adapter
 * and binding so none of them outlives the view.
 */
package media.idn.profile.presentation.profile.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.faltenreich.skeletonlayout.applySkeleton
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.core.presentation.widget.recyclerView.LoadMoreRecyclerViewListener
import media.idn.navigation.FollowListPage
import media.idn.profile.R
import media.idn.profile.databinding.FragmentFollowListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FollowListFragment : Fragment() {

    private var _binding: FragmentFollowListBinding? = null
    /**
     * Null outside the view lifecycle, so code that can run after onDestroyView must use safe
     * calls, as updateListVisibility and setShimmerVisible do.
     */
    val binding get() = _binding

    /**
     * Read lazily on first use. requireArguments throws if the fragment was created without the
     * bundle from newInstance.
     */
    private val tabIndex by lazy { requireArguments().getInt("PARAM_TAB") }
    private val uuid by lazy { requireArguments().getString("PARAM_UUID") }

    var adapter: FollowListAdapter? = null
    var loadMoreListener: LoadMoreRecyclerViewListener? = null

    private var needsRefresh = false

    /**
     * Koin receives uuid then tabIndex, so the first access to the view model forces both lazy
     * arguments.
     */
    val viewModel: FollowListViewModel by viewModel { parametersOf(uuid, tabIndex) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFollowListBinding.bind(
            inflater.inflate(
                R.layout.fragment_follow_list,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        loadMoreListener?.let {
            // binding is still set here because _binding is cleared only at the end of this
            // method. Moving that line earlier would make this !! throw.
            binding!!.followList.removeOnScrollListener(it)
        }
        // Clears the anonymous listener, which captures this fragment, so the adapter no longer
        // refers to the fragment through it.
        adapter?.searchListener = null
        adapter = null
        loadMoreListener = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabIndex.let { tab ->
            binding!!.apply {
                shimmerLayout.list.applySkeleton(R.layout.item_profile_user_view, 9).apply {
                    maskCornerRadius = 70f
                    maskColor = requireContext().getColor(R.color.grayAressBase400)
                    showSkeleton()
                }
                // The tab index is matched against FollowListPage ordinals. An index that matches
                // neither gets an empty hint.
                shimmerLayout.searchInput.hint = when (tab) {
                    FollowListPage.FOLLOWING.ordinal -> {
                        context?.getString(R.string.following)
                    }

                    FollowListPage.FOLLOWER.ordinal -> {
                        context?.getString(R.string.followers)
                    }

                    else -> ""
                }
                adapter = FollowListAdapter(tab).also { adapter ->
                    adapter.searchListener = object : FollowListAdapter.FollowListener {
                        override fun onItemClick(item: FollowListDataView) {
                            viewModel.handleIntent(
                                intent = FollowListIntent.ClickProfile(
                                    uuid = item.uuid
                                )
                            )
                        }

                        override fun onSearchKeyword(keyword: String) {
                            // Every new keyword restarts the list at page 0.
                            viewModel.handleIntent(FollowListIntent.GetData(keyword, 0))
                        }
                    }
                    followList.adapter = adapter
                    // Stays null when the RecyclerView has no layout manager. In that case no
                    // paging listener is attached, and onDestroyView has nothing to remove.
                    loadMoreListener = (followList.layoutManager)?.let {
                        // The callback fires when the end of the list is reached
                        LoadMoreRecyclerViewListener(it, true, FollowListHandler(this@FollowListFragment, 3)).also { listener ->
                            followList.addOnScrollListener(listener)
                        }
                    }
                }
            }
        }

        // Both handlers wrap this fragment with different integer arguments. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed, so the handlers never see
        // a cleared binding through these observers.
        val renderState = FollowListHandler(this, 0)
        val handleEffect = FollowListHandler(this, 1)
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    /**
     * true hides the list and shows emptyView; false does the reverse. Does nothing once the view
     * is gone.
     */
    fun updateListVisibility(showError: Boolean) {
        binding?.apply {
            followList.visibility = if (showError) View.GONE else View.VISIBLE
            emptyView.visibility = if (showError) View.VISIBLE else View.GONE
        }
    }

    fun setShimmerVisible(visible: Boolean) {
        binding?.apply {
            shimmerLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun showEmptyState(
        binding: FragmentFollowListBinding,
        imageRes: Int,
        title: String?,
        description: String? = null,
        buttonStyle: IDNEmptyView.ButtonStyle = IDNEmptyView.ButtonStyle.HIDDEN
    ) {
        binding.emptyView.apply {
            this.buttonStyle = buttonStyle
            // Retry asks for page 0 with a null keyword, so any search term typed earlier is not
            // reapplied.
            configureButton(
                this.buttonStyle,
                getString(R.string.retry)
            ) {
                viewModel.handleIntent(
                    intent = FollowListIntent.GetData(null, 0)
                )
            }
            image = context.getDrawable(imageRes)
            this.title = title ?: getString(R.string.could_not_load)
            this.description = description
        }
    }

    companion object {
        /**
         * tabIndex should be a FollowListPage ordinal so the search hint and the adapter mode
         * agree. uuid may be null and is passed through unchanged.
         */
        fun newInstance(
            uuid: String?, tabIndex: Int,
        ): FollowListFragment {
            return FollowListFragment().apply {
                arguments = bundleOf(
                    "PARAM_UUID" to uuid,
                    "PARAM_TAB" to tabIndex
                )
            }
        }
    }
}
