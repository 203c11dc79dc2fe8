/*
 * Supplies one WriterGuidelineFragment page per GuidelineTab entry, in enum order, and passes each
 * page its own tab through arguments; titles gives the matching labels that the container's tab
 * mediator reads.
 */
package media.idn.profile.presentation.guideline.container

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.navigation.GuidelineTab
import media.idn.profile.presentation.guideline.view.WriterGuidelineFragment

class WriterGuidelineContainerPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    /**
     * Built once on first read; index n holds the value of the entry with ordinal n, so each title
     * lines up with its page position.
     */
    val titles: List<String> by lazy { GuidelineTab.entries.map { entry -> entry.value } }

    override fun createFragment(position: Int): Fragment {
        return WriterGuidelineFragment().apply {
            // A position that matches none of the three ordinals throws IllegalStateException
            // through error.
            arguments = when (position) {
                GuidelineTab.ARTICLES.ordinal ->
                    WriterGuidelineFragment.createArguments(GuidelineTab.ARTICLES)
                GuidelineTab.PODCAST.ordinal ->
                    WriterGuidelineFragment.createArguments(GuidelineTab.PODCAST)
                GuidelineTab.FAQ.ordinal ->
                    WriterGuidelineFragment.createArguments(GuidelineTab.FAQ)
                else -> error(
                    "Invalid ${WriterGuidelineContainerPagerAdapter::class.java.simpleName} position",
                )
            }
        }
    }
    override fun getItemCount(): Int = GuidelineTab.entries.size
}
