/*
 * Hosts two tab pages, insight then history, in a ViewPager2 whose tab labels come from PAGES by
 * position. It also starts a new live through the live router.
 */
package media.idn.live.presentation.creatorMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveCreatorBinding
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryFragment
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightFragment
import media.idn.navigation.ILiveRouter
import org.koin.android.ext.android.get

/**
 * The creator menu (LiveScreen.LIVE_CREATOR, opened from the creator's own profile): its pages in
 * tabs, and the create button that starts a new live.
 */
class LiveCreatorFragment : Fragment() {

    private var binding: FragmentLiveCreatorBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLiveCreatorBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // FragmentStateAdapter(this) makes the pages children of this fragment, so they follow its
        // lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = PAGES.size
            // Position 0 is insight and every other position is history; this order has to match
            // PAGES.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) LiveCreatorInsightFragment() else LiveCreatorHistoryFragment()
        }
        // attach runs after the adapter is set, which TabLayoutMediator requires, or it throws.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(PAGES[position])
        }.attach()
        // The router is fetched from Koin on each tap, and openCreate is called before navigate on
        // that same instance.
        binding.createContentMenu.setOnCreateLiveClick {
            val router = get<ILiveRouter>()
            router.openCreate()
            router.navigate(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        /**
         * Tab labels in page order.
         */
        val PAGES = listOf(R.string.live_creator_tab_insight, R.string.live_creator_tab_history)
    }
}
