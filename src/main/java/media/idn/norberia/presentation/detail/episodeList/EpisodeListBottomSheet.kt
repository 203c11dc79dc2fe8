/*
 * Shows the episode grid in a fixed-height bottom sheet and turns a tap into a navigation request.
 * Callers fill the companion through withEpisodes and withTitle and then call show. If a sheet
 * with the same tag is already added, show does nothing; otherwise it copies those values into a
 * new sheet. Once the view exists, the sheet finds the first locked episode, sets the title and
 * builds the grid after layout. A tap on an allowed cell posts its index as a fragment result on
 * the activity and dismisses the sheet, while a tap past the first locked episode shows a warning
 * instead.
 */
package media.idn.norberia.presentation.detail.episodeList

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.extension.dpToPx
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.recyclerView.GridSpacingItemDecoration
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.norberia.R
import media.idn.norberia.databinding.BottomsheetDetailEpisodeListBinding
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

internal class EpisodeListBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomsheetDetailEpisodeListBinding? = null

    // A sheet the system recreates, on rotation say, takes the values show last copied.
    private var title: String = Companion.title
    private var episodes: List<NorbeRiaDetailDataView.Episode> = Companion.episodes

    // Index of the first locked episode, or -1 if there is none
    private var lockedIndex: Int = -1

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because binding is null.
     */
    private val viewBinding: BottomsheetDetailEpisodeListBinding
        get() = binding!!

    companion object {

        private var title = ""
        private var episodes = listOf<NorbeRiaDetailDataView.Episode>()

        /**
         * Each builder call returns the companion, so calls chain, for example
         * withEpisodes(list).withTitle(name).show(manager).
         */
        fun withEpisodes(episodes: List<NorbeRiaDetailDataView.Episode>): Companion {
            this.episodes = episodes
            return this
        }

        fun withTitle(title: String): Companion {
            this.title = title
            return this
        }

        fun show(
            fragmentManager: FragmentManager,
        ) {
            val isAlreadyAdded = fragmentManager
                .findFragmentByTag("episode_list_bottom_sheet") != null

            if (isAlreadyAdded) return

            EpisodeListBottomSheet().apply {
                title = Companion.title
                episodes = Companion.episodes
            }.show(fragmentManager, "episode_list_bottom_sheet")
        }
    }

    /**
     * With states FREE, LOCKED, LOCKED, lockedIndex is 1, so a tap on index 1 is sent and a tap on
     * index 2 shows the warning.
     */
    private fun navigateToEpisode(index: Int) {
        // Episodes after the first locked one can't be opened directly
        if (lockedIndex != -1 && index > lockedIndex) {
            renderJumpToLockedEpisodeWarning()
            return
        }

        val requestKey = "request-navigate-episode"
        val episodeKey = "key-episode-to-navigate"
        // The index goes to the activity's fragment manager under the request key, where any
        // listener registered for that key receives it. With no activity nothing is sent, but the
        // sheet still dismisses.
        activity?.supportFragmentManager?.setFragmentResult(
            requestKey,
            bundleOf(episodeKey to index),
        )
        dismiss()
    }

    private fun renderJumpToLockedEpisodeWarning() {
        val message = resources.getString(R.string.short_movie_jump_to_locked_episode_warning)
        IDNSnackBar.makeWarning(dialog?.window!!.decorView, message) {
            setDismissible(true)
        }.show()
    }

    private fun findFirstLockedIndex() {
        lockedIndex = episodes.indexOfFirst {
            it.purchasedState == NorbeRiaPurchasedState.LOCKED
        }
    }

    private fun configureBehavior(dialog: BottomSheetDialog) {
        // Peek height and max height are both 463dp, so the sheet opens at the same height it can
        // grow to.
        val dimension = 463.dpToPx()
        dialog.behavior.apply {
            peekHeight = dimension
            maxHeight = dimension
        }
    }

    private fun setupUI(binding: BottomsheetDetailEpisodeListBinding) {
        binding.tvTitle.text = title
        // Posting waits until the RecyclerView has been laid out, so the measured width that the
        // span count depends on is known.
        binding.rvEpisode.post {
            populateEpisodeList(binding)
        }
    }

    private fun populateEpisodeList(binding: BottomsheetDetailEpisodeListBinding) {
        val cellDimension = resources.getDimension(R.dimen.detail_episode_list_dimension).toInt()
        val horizontalSpacing = resources.getDimension(R.dimen.detail_episode_list_spacing).toInt()

        val spanCount = GridSpanCount.calculateSpanCount(
            recyclerView = binding.rvEpisode,
            itemViewWidth = cellDimension,
            itemSpacing = horizontalSpacing
        )

        // Stops before setting a layout manager, decoration or adapter if the sheet no longer has
        // a context.
        binding.rvEpisode.layoutManager = context?.let {
            GridLayoutManager(it, spanCount)
        } ?: return

        binding.rvEpisode.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                R.dimen.detail_episode_list_spacing,
                false
            )
        )

        // The cells are built at the same dimension the span count was computed from, so the
        // columns match the cell size.
        val listAdapter = EpisodeListAdapter.create(
            dimension = cellDimension,
            onEpisodeClicked = ::navigateToEpisode
        )

        listAdapter.submitList(episodes)
        binding.rvEpisode.adapter = listAdapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureBehavior(dialog as BottomSheetDialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetDetailEpisodeListBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // lockedIndex has to be set before the grid exists, because every tap reads it.
        findFirstLockedIndex()
        setupUI(viewBinding)
    }
}
