/*
 * Hosts the writer guideline tabs behind a toolbar with a back button. onCreateView inflates the
 * binding, onViewCreated sets up the toolbar and then the pager, and onDestroyView drops the
 * binding. The pager holds one page per guideline tab and is linked to the tab strip by a
 * mediator. The page opened first comes from the Bundle built by createArguments.
 */
package media.idn.profile.presentation.guideline.container

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.core.extension.setupToolbar
import media.idn.navigation.GuidelineTab
import media.idn.profile.R
import media.idn.profile.databinding.FragmentWriterGuidelineContainerBinding

class WriterGuidelineContainerFragment : Fragment() {
    private var binding: FragmentWriterGuidelineContainerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when binding is null.
     */
    private val safeBinding get() = binding!!

    /**
     * Page positions follow enum ordinals, as the pager adapter maps them, so a tab with ordinal 2
     * opens page 2; with no argument the pager keeps its current page.
     */
    private fun selectInitialTab() {
        val navArgument = arguments?.let {
            // API 33 and newer use the typed getSerializable; older releases cast safely, so a
            // value of another type gives null instead of a crash.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "guideline_tab",
                    GuidelineTab::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(
                    "guideline_tab",
                ) as? GuidelineTab
            }
        }
        navArgument?.let { navTab ->
            safeBinding.viewPagerGuideline.currentItem = navTab.ordinal
        }
    }

    private fun setupToolbar(binding: FragmentWriterGuidelineContainerBinding) {
        requireActivity().setupToolbar(
            toolbar = binding.toolbar,
            title = getString(R.string.guideline_title),
            showBack = true,
        )
    }

    private fun setupViewPager(binding: FragmentWriterGuidelineContainerBinding) {
        val containerPagerAdapter = WriterGuidelineContainerPagerAdapter(this)
        binding.viewPagerGuideline.run {
            adapter = containerPagerAdapter
            // Swiping is off, so only tab taps or setting currentItem change the page.
            isUserInputEnabled = false
        }
        // The two flags make the mediator refresh tabs when the adapter changes and switch pages
        // without smooth scrolling.
        TabLayoutMediator(
            binding.tabGuideline,
            binding.viewPagerGuideline,
            true,
            false,
        ) { tab, position -> bindTabTitle(containerPagerAdapter, tab, position) }.attach()
        selectInitialTab()
    }

    private fun bindTabTitle(
        adapter: WriterGuidelineContainerPagerAdapter,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        tab.run {
            text = adapter.titles[position]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWriterGuidelineContainerBinding.inflate(
            inflater,
            container,
            false,
        )
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeBinding.run {
            setupToolbar(this)
            setupViewPager(this)
        }
    }

    companion object {
        /**
         * Creating arguments for initialize value
         *
         * @param guidelineTab From the navigation that specified which tab selected.
         * @return Bundle
         */
        internal fun createArguments(guidelineTab: GuidelineTab): Bundle {
            // The key must match the one selectInitialTab reads.
            return bundleOf(
                "guideline_tab" to guidelineTab,
            )
        }
    }
}
