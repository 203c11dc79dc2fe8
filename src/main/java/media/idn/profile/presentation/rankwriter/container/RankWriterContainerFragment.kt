/*
 * Hosts the writer leaderboard: a ViewPager2 with one RankWriterFragment per RankType, with
 * swiping turned off, so the chip row above it is the only way to move. The chips and the pages
 * both come from RankType.entries. A chip tap maps the chip's type back to a RankType and jumps
 * the pager to that RankType's page. The first page comes from "param_level" when it matches a
 * RankType page; otherwise it is the weekly page.
 */
package media.idn.profile.presentation.rankwriter.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.profile.R
import media.idn.profile.databinding.FragmentRankContainerBinding
import media.idn.profile.presentation.rankwriter.RankType
import media.idn.profile.presentation.rankwriter.view.RankWriterFragment

/**
 * The writer leaderboard: one page per period, picked with the chips over it. "param_level", when
 * given, is the page opened first.
 */
class RankWriterContainerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated's !! relies on that order.
     */
    var binding: FragmentRankContainerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRankContainerBinding.bind(inflater.inflate(R.layout.fragment_rank_container, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.apply {
            title = getString(R.string.profile_rank_writer_title)
            setNavigationIcon(R.drawable.profile_ic_arrow_back)
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        // Missing arguments or a missing key give null or -1, and no RankType has either as its
        // page, so the weekly page is used; "param_level" 1 matches MONTHLY and opens that page.
        val startPage = arguments?.getInt("param_level", -1)?.takeIf { page -> RankType.entries.any { it.page == page } }
            ?: RankType.WEEKLY.page
        // Swiping is off so the pager cannot move away from the selected chip.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = RankType.entries.size
            // Looks up the RankType whose page equals the position; first throws if none matches,
            // so RankType pages must run from 0 to one less than the number of entries.
            override fun createFragment(position: Int): Fragment =
                RankWriterFragment.newInstance(RankType.entries.first { it.page == position })
        }
        val anchors = RankType.entries.map {
            // Exactly one chip starts selected, because startPage always equals one page and the
            // pages 0 and 1 are distinct.
            RankWriterAnchorDataView(it.type, getString(titleOf(it)), it.page == startPage)
        }
        binding.recyclerView.adapter = RankWriterAnchorAdapter(anchors) { anchor ->
            // An anchor type with no matching RankType throws rather than leaving the pager where
            // it was.
            val rankType = RankType.entries.firstOrNull { it.type == anchor.type }
                ?: error("No RankType were match with ${anchor.type}")
            // Jumps without animation.
            binding.viewPager.setCurrentItem(rankType.page, false)
        }
        // Set after the adapter is attached so the pager opens on the start page.
        binding.viewPager.setCurrentItem(startPage, false)
    }

    private fun titleOf(type: RankType): Int = when (type) {
        RankType.WEEKLY -> R.string.profile_rank_writer_weekly
        RankType.MONTHLY -> R.string.profile_rank_writer_monthly
    }
}
