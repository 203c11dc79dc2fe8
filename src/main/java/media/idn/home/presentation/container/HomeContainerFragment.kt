package media.idn.home.presentation.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.home.databinding.FragmentHomeContainerBinding
import media.idn.home.eventTracker.HomeContainerTracker
import media.idn.navigation.HomeMenu
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home page: the top tabs that remote config lists, each showing its feature's page. The
 * activity's "additional_content" extra picks the first tab ("selected_menu") and carries the
 * live page's extras ("additional_content").
 */
class HomeContainerFragment : Fragment() {

    private val viewModel: HomeContainerViewModel by viewModel()

    private var binding: FragmentHomeContainerBinding? = null

    internal lateinit var vpAdapter: HomeContainerPagerAdapter
        private set

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val menu = vpAdapter.positionToMenu[position] ?: return
            val previous = viewModel.selectedMenu
            if (previous != null && previous != menu) {
                IDNFirebaseAnalytics.trackEvent(HomeContainerTracker.ClickTopNav(menu, previous))
            }
            viewModel.selectedPosition = position
            viewModel.selectedTab = vpAdapter.tabs[position]
            viewModel.selectedMenu = menu
            // The main screen keeps the selected menu for its own trackers.
            parentFragmentManager.setFragmentResult(RESULT_HOME_MENU, bundleOf(KEY_MENU to menu))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeContainerBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val additional = requireActivity().intent.getBundleExtra(EXTRA_ADDITIONAL_CONTENT)
        vpAdapter = HomeContainerPagerAdapter(requireActivity(), additional?.getBundle(EXTRA_ADDITIONAL_CONTENT))
        binding.viewPager.adapter = vpAdapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // A tapped tab shows its page at once, laid out in the screen's own pass: a page put in
        // place during the pager's smooth scroll loses the layout its content asks for as it
        // loads, and stays blank.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.customView = HomeMenuView(requireContext()).apply { bind(vpAdapter.tabs[position]) }
        }.attach()

        val requested = additional?.getSerializable(EXTRA_SELECTED_MENU) as? HomeMenu
        val position = when {
            requested != null && !viewModel.isFirstLoad -> vpAdapter.menuToPosition[requested]
            else -> viewModel.selectedPosition
        } ?: 0
        viewModel.isFirstLoad = true
        if (position < vpAdapter.itemCount) {
            binding.viewPager.setCurrentItem(position, false)
            pageChangeCallback.onPageSelected(position)
        }
    }

    override fun onDestroyView() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val RESULT_HOME_MENU = "home_menu"
        const val KEY_MENU = "menu"
        private const val EXTRA_SELECTED_MENU = "selected_menu"
        private const val EXTRA_ADDITIONAL_CONTENT = "additional_content"
    }
}
