/*
 * Supplies the two pages of the info sheet's pager, a synopsis page and an episode list page, in
 * the order of the Tab enum.
 */
package media.idn.norberia.presentation.detail.info

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.norberia.R
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.info.episodeList.NorbeRiaListEpisodeFragment
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisFragment

class NorbeRiaInfoAdapter(
    private val fragment: Fragment,
    private val episodes: List<NorbeRiaDetailDataView.Episode>,
    private val currentEpisode: Int
) : FragmentStateAdapter(fragment) {

    // Tab titles in page order
    val lazyEpisodes by lazy {
        // Resolved through the fragment on first read, so getItemCount needs the fragment
        // attached; with two tabs it is always 2.
        Tab.entries.map { fragment.getString(it.title) }
    }

    override fun getItemCount() = lazyEpisodes.size

    override fun createFragment(position: Int): Fragment {
        // Positions match Tab ordinals because the titles are mapped in entry order: 0 is the
        // synopsis, 1 the episode list, and any other position throws IllegalStateException.
        return when (position) {
            Tab.SYNOPSIS.ordinal -> NorbeRiaSynopsisFragment()
            Tab.EPISODE.ordinal -> {
                NorbeRiaListEpisodeFragment().also {
                    it.episodeList = episodes
                    it.currentEpisode = currentEpisode
                }
            }
            else -> error("Invalid NorbeRiaInfoAdapter position")
        }
    }

    enum class Tab(
        @StringRes val title: Int
    ) {
        SYNOPSIS(title = R.string.title_synopsis),
        EPISODE(title = R.string.title_episode);
    }
}
