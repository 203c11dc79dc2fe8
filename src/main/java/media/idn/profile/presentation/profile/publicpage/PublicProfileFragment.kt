/*
 * Shows another user's profile, driven by PublicProfileViewModel. Clicks, pull-to-refresh, retry
 * and tab selections become PublicProfileIntents or go to action handlers, and the view-state and
 * effect LiveData are observed for the view's lifetime. The binding exists only between
 * onCreateView and onDestroyView, and the tab mediator is detached in the same teardown. The
 * fragment itself writes the follow counts and the visibility of the follow buttons, and expands a
 * truncated bio in place.
 */
package media.idn.profile.presentation.profile.publicpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.profile.R
import media.idn.profile.databinding.FragmentPublicProfileBinding
import media.idn.profile.presentation.profile.BioViewStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Another user's profile, opened with the "uuid" or "username" argument: basic info, follow
 * counts with the follower / following lists, follow and unfollow, the tier badge, share, and the
 * content tabs.
 */
class PublicProfileFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding's !! throws if it is read
     * outside that span.
     */
    private var _binding: FragmentPublicProfileBinding? = null
    val binding: FragmentPublicProfileBinding get() = _binding!!

    /**
     * Koin builds the view model with the parameters that PublicProfileArgsSupplier returns; the
     * cast throws if they are not a ParametersHolder.
     */
    val viewModel: PublicProfileViewModel by viewModel {
        PublicProfileArgsSupplier(this, 1).invoke() as ParametersHolder
    }

    /** The uuid the profile was opened with, null when it was opened by username. */
    val uuid: Lazy<String?> = lazy { PublicProfileArgsSupplier(this, 2).invoke() as String? }

    /**
     * Detached and cleared in onDestroyView, before the binding is dropped, so it no longer links
     * the tabs and pager of a destroyed view.
     */
    var mediator: TabLayoutMediator? = null

    var isCollapsed = false

    /**
     * Read from resources on each access, so the fragment must be attached.
     */
    val loginTitle: String
        get() = getString(R.string.profile_login_to_follow)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicProfileBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediator?.detach()
        mediator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once, so each listener below keeps this view's binding instead of reading the
        // property later.
        val binding = binding
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, binding, 0))
        val refresh = PublicProfileActionHandler(this, 2)
        binding.swipeRefresh.setOnRefreshListener { refresh(binding.swipeRefresh) }
        binding.header.icon.setOnClickListener(PublicProfileClickListener(this, 2))
        binding.header.secondIcon.setOnClickListener(PublicProfileClickListener(this, 3))
        with(binding.basicInfo) {
            informationSection.firstContainer.setOnClickListener(PublicProfileClickListener(this@PublicProfileFragment, 0))
            informationSection.secondContainer.setOnClickListener(PublicProfileClickListener(this@PublicProfileFragment, 1))
            firstButton.setOnClickListener(PublicProfileClickListener(this@PublicProfileFragment, 5))
            secondButton.setOnClickListener(PublicProfileClickListener(this@PublicProfileFragment, 6))
            informationSection.bioText.setOnClickListener { expandBio() }
            informationSection.emptyView.apply {
                // Retry reloads the whole profile, not only the part that failed.
                configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.retry)) {
                    viewModel.handleIntent(PublicProfileIntent.LoadProfileData)
                }
                title = getString(R.string.could_not_load)
            }
        }
        binding.tabs.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.text may be null, and then the title sent is null.
                viewModel.handleIntent(PublicProfileIntent.ChangeTabPosition(tab.position, tab.text?.toString()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        val render = PublicProfileActionHandler(this, 0)
        val handleEffect = PublicProfileActionHandler(this, 3)
        // Both observers use viewLifecycleOwner, so they stop at onDestroyView and never touch a
        // cleared binding.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    /**
     * Shows the counts, and the follow button or the following (unfollow) button by whether the
     * signed-in user follows this one.
     */
    fun updateFollowCount(binding: FragmentPublicProfileBinding, count: FollowCountDataView) {
        binding.basicInfo.informationSection.countText.text =
            getString(R.string.profile_followers_count, count.followers)
        binding.basicInfo.informationSection.statusText.text =
            getString(R.string.profile_following_count, count.following)
        // Exactly one button shows: isFollow true hides the follow button and shows the following
        // one, and false does the reverse.
        binding.basicInfo.firstButton.visibility = if (count.isFollow) View.GONE else View.VISIBLE
        binding.basicInfo.secondButton.visibility = if (count.isFollow) View.VISIBLE else View.GONE
    }

    /** A cut bio opens in full when tapped. */
    private fun expandBio() {
        val state = viewModel.currentState
        // Only a truncated bio reacts; with any other status the tap is ignored.
        if (state.bioStatus != BioViewStatus.TRUNCATED) return
        binding.basicInfo.informationSection.bioText.apply {
            // Lifts the line limit and sets the full description, which is null while basic info
            // has not loaded; the view model is told afterwards.
            maxLines = Int.MAX_VALUE
            text = state.basicInfo?.data?.description
        }
        viewModel.handleIntent(PublicProfileIntent.ExpandBio)
    }
}
