/*
 * Shows a user's follow lists as tabbed pages. The account detail and page type come from the
 * fragment arguments. The account name becomes the toolbar title, and the account uuid is passed
 * to the pager adapter. Tab labels come from each position through convertPageTypeToLabel. After
 * the tabs are attached, the tab whose position equals the page type's ordinal is selected.
 */
package media.idn.profile.presentation.profile.follow

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.navigation.FollowListPage
import media.idn.profile.R
import media.idn.profile.databinding.FragmentFollowContainerBinding

class FollowContainerFragment : Fragment() {

    companion object {
        @JvmStatic
        fun readAccountDetail(fragment: FollowContainerFragment): AccountFollowDetail? {
            // Returns null when the fragment has no arguments. API 33 and later use the typed
            // getter, and older releases use the deprecated untyped one.
            val arguments = fragment.arguments ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("param_account_detail", AccountFollowDetail::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable("param_account_detail")
            }
        }

        @JvmStatic
        fun readPageType(fragment: FollowContainerFragment): FollowListPage? {
            val arguments = fragment.arguments ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("param_page_type", FollowListPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable("param_page_type") as? FollowListPage
            }
        }
    }

    private var binding: FragmentFollowContainerBinding? = null

    /**
     * Lazy, so the arguments are read once, on first use in onViewCreated, after they have been
     * attached.
     */
    private val accountDetail by lazy { readAccountDetail(this) }
    private val pageType by lazy { readPageType(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFollowContainerBinding.bind(inflater.inflate(R.layout.fragment_follow_container, container, false))
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not hold the destroyed view hierarchy;
        // onCreateView sets it again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set the binding just before.
        val binding = binding!!
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        val toolbar = binding.toolbar
        toolbar.label.text = accountDetail?.name
        toolbar.icon.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        viewPager.adapter = FollowListPagerAdapter(this, accountDetail?.uuid)
        // Swiping is disabled, so pages change only by tapping a tab.
        viewPager.isUserInputEnabled = false
        // autoRefresh true rebuilds the tabs when the adapter's data changes, and smoothScroll
        // false jumps straight to the chosen page.
        TabLayoutMediator(tabLayout, viewPager, true, false) { tab, position ->
            tab.text = position.convertPageTypeToLabel(this)
        }.attach()
        // A null page type gives -1, for which getTabAt returns null, so the default tab stays
        // selected.
        tabLayout.getTabAt(pageType?.ordinal ?: -1)?.select()
    }

}
