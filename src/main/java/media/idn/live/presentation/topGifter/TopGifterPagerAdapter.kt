/*
 * Pages a streamer's top-gifter ranking by range, with one TopGifterFragment per page sharing the
 * same streamer and perspective.
 */
package media.idn.live.presentation.topGifter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.live.R

class TopGifterPagerAdapter(
    private val fragment: Fragment,
    private val streamerId: String,
    private val perspective: TopGifterPerspective,
) : FragmentStateAdapter(fragment) {

    /**
     * List order fixes the positions: 0 is Daily and 1 is Weekly, giving two pages.
     */
    private val ranges: List<TopGifterRange> = listOf(TopGifterRange.Daily, TopGifterRange.Weekly)

    override fun createFragment(position: Int) = TopGifterFragment().apply {
        arguments = TopGifterFragment.createArguments(streamerId, perspective, ranges[position])
    }

    override fun getItemCount() = ranges.size

    fun getRange(position: Int): TopGifterRange = ranges[position]

    /**
     * Needs the host fragment attached, because requireContext throws otherwise.
     */
    fun getPageTitle(position: Int): CharSequence {
        return when (ranges[position]) {
            TopGifterRange.Daily -> fragment.requireContext().getString(R.string.live_top_gifter_today)
            TopGifterRange.Weekly -> fragment.requireContext().getString(R.string.live_top_gifter_weekly)
        }
    }
}
