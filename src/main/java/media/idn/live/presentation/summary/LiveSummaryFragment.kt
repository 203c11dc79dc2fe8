/*
 * Builds a RecyclerView in code whose ConcatAdapter chains two section adapters, each showing at
 * most one row. The view model is keyed by the after-end flag and the room slug from the
 * arguments. Each state it emits updates both adapters: the room section gets the state only on
 * Success, and the top gifter section gets the state's section as it is. Error effects become
 * toasts. The top gifter row holds two nested lists, built by one generic helper from a holder
 * factory and a binder, each picked by a kind code.
 */
package media.idn.live.presentation.summary

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.extension.formatDate
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.recyclerView.ComposedListAdapter
import media.idn.live.R
import media.idn.live.databinding.ViewSummaryRoomBinding
import media.idn.live.databinding.ViewSummarySectionTopGifterBinding
import media.idn.live.presentation.summary.view.LiveSummaryTopGifterSectionDataView
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.summary.view.TopGifterBinder
import media.idn.live.presentation.summary.view.TopGifterHolderFactory
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterDataView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The summary of a live: the room, its statistics and the streamer's points; right after the
 * streamer ends the live, also the room's top gifters. One list holds the room section above the
 * top gifter section.
 */
class LiveSummaryFragment : Fragment() {

    /**
     * Missing arguments fall back to false and an empty slug instead of throwing; the order of the
     * two values must match what the view model's parameters expect.
     */
    val viewModel: LiveSummaryViewModel by viewModel {
        parametersOf(
            arguments?.getBoolean(ARG_AFTER_END) ?: false,
            arguments?.getString(ARG_ROOM_SLUG).orEmpty(),
        )
    }

    /**
     * The adapters are fields created with the fragment, so they outlive a view and are attached
     * to each new RecyclerView that onCreateView makes.
     */
    private val roomAdapter = RoomSectionAdapter()
    /**
     * A tap on the error tooltip ends here and is sent to the view model as
     * ClickTopGifterRetryButton.
     */
    private val topGifterAdapter = TopGifterSectionAdapter {
        viewModel.handleIntent(LiveSummaryIntent.ClickTopGifterRetryButton)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(inflater.context).apply {
        // The whole screen is one full-size white list; isClickable makes it consume touches so
        // they do not reach views beneath it.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.WHITE)
        isClickable = true
        layoutManager = LinearLayoutManager(inflater.context)
        // The room row always comes before the top gifter row because the ConcatAdapter keeps the
        // order it is given.
        adapter = ConcatAdapter(roomAdapter, topGifterAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            roomAdapter.state = state.takeIf { it.status == LiveSummaryStateStatus.Success }
            // The section is passed as it is; the adapter decides from its status whether a row
            // shows.
            topGifterAdapter.section = state.topGifterSection
        }
        // A null message falls back to the generic failure string.
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is LiveSummaryEffect.Error ->
                    showToast(requireContext(), effect.message ?: getString(R.string.live_summary_failed))
            }
        }
    }

    /** The room and its statistics, once loaded. */
    private class RoomSectionAdapter : RecyclerView.Adapter<RoomSectionAdapter.Holder>() {

        /**
         * Every set redraws the whole section; with at most one row there is nothing to diff.
         */
        var state: LiveSummaryViewState? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: ViewSummaryRoomBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * One row once a summary exists, else none, so a Success state without a summary shows no
         * room row.
         */
        override fun getItemCount(): Int = if (state?.summary != null) 1 else 0

        /**
         * Inflated without a parent, so the layout params are set by hand: full width, height from
         * the content.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ViewSummaryRoomBinding.inflate(LayoutInflater.from(parent.context)).also {
                it.root.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // With no state or summary, the row keeps whatever it was last bound with.
            val state = state ?: return
            val summary = state.summary ?: return
            val insight = summary.insight
            with(holder.binding) {
                firstImageView.load(summary.room.thumbnail)
                secondImageView.load(summary.streamer.avatar)
                firstTextView.text = summary.room.title
                secondTextView.text = summary.room.category.name
                // Day, short month and year, a bar, then the time on a 24-hour clock.
                thirdTextView.text = summary.room.liveAt.formatDate("dd MMM yyyy | HH:mm")
                fourteenthTextView.text = summary.streamer.name
                // Example: 3725 seconds becomes 1:02:05 (1 hour, 2 minutes, 5 seconds). Hours are
                // not capped, so 90000 seconds shows as 25:00:00.
                fourthTextView.text = formatDuration(insight.duration)
                fifthTextView.text = insight.totalViewers.formatNumber()
                sixthTextView.text = insight.totalUniqueViewers.formatNumber()
                seventhTextView.text = insight.totalFollowers.formatNumber()
                eighthTextView.text = insight.totalComments.formatNumber()
                ninthTextView.text = insight.totalGifts.formatNumber()
                tenthTextView.text = insight.giftPointsReceived.formatNumber()
                // A room without a paid part shows 0 sold and 0 points.
                val paid = insight.paidLivestream
                eleventhTextView.text = (paid?.totalSold ?: 0).formatNumber()
                twelfthTextView.text = (paid?.totalPoints ?: 0).formatNumber()
                thirteenthTextView.text = state.pointBalance.formatNumber()
                // The point balance and fifteenthTextView are hidden together when the state says
                // points are hidden.
                thirteenthTextView.isVisible = !state.isPointsHidden
                fifteenthTextView.isVisible = !state.isPointsHidden
            }
        }

        /** A live's length in seconds as H:MM:SS. */
        private fun formatDuration(seconds: Long): String =
            "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** The top gifters: the podium (ranks 1 to 3) then the others; loading, error and empty states. */
    private class TopGifterSectionAdapter(
        private val onRetry: () -> Unit,
    ) : RecyclerView.Adapter<TopGifterSectionAdapter.Holder>() {

        /**
         * Redrawn fully on each set, like the room section.
         */
        var section: LiveSummaryTopGifterSectionDataView? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: ViewSummarySectionTopGifterBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * No row for a null section or Idle; any other status shows one row, and onBindViewHolder
         * picks its content.
         */
        override fun getItemCount(): Int =
            if (section == null || section?.status == LiveSummaryTopGifterSectionDataView.Status.Idle) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ViewSummarySectionTopGifterBinding.inflate(LayoutInflater.from(parent.context)).also {
                it.root.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                // Each nested list gets its own vertical layout manager once, when the holder is
                // made; their adapters are replaced on every Success bind.
                it.firstRecyclerView.layoutManager = LinearLayoutManager(parent.context)
                it.secondRecyclerView.layoutManager = LinearLayoutManager(parent.context)
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A null section leaves the row untouched.
            val status = section?.status ?: return
            with(holder.binding) {
                // The shimmer shows only while Loading; the tooltip serves both Error and Empty,
                // and its status and message are set below.
                shimmerBinding.root.isVisible = status == LiveSummaryTopGifterSectionDataView.Status.Loading
                tooltip.isVisible = status == LiveSummaryTopGifterSectionDataView.Status.Error ||
                    status == LiveSummaryTopGifterSectionDataView.Status.Empty
                when (status) {
                    is LiveSummaryTopGifterSectionDataView.Status.Success -> {
                        // The top gifter holders and binder: the podium (no love button), then the ranks.
                        firstRecyclerView.adapter = topGifterAdapter<StreamerTopGifterDataView.Top3>(kind = 1)
                            .apply { submitList(status.top3.orEmpty()) }
                        // Each bind builds new adapters for both lists, and a null list is shown
                        // as empty.
                        secondRecyclerView.adapter = topGifterAdapter<TopGifterDataView.Gifter>(kind = 0)
                            .apply { submitList(status.regular.orEmpty()) }
                        // childView is shown only when there are ranks below the podium.
                        childView.isVisible = !status.regular.isNullOrEmpty()
                    }
                    LiveSummaryTopGifterSectionDataView.Status.Error -> {
                        tooltip.setStatus(IDNTooltip.Status.ERROR)
                        tooltip.setMessage(root.context.getString(R.string.live_summary_top_gifters_failed))
                        // Retry is wired only for Error; Empty clears the listener below.
                        tooltip.setOnClickListener { onRetry() }
                    }
                    LiveSummaryTopGifterSectionDataView.Status.Empty -> {
                        tooltip.setStatus(IDNTooltip.Status.INFO)
                        tooltip.setMessage(root.context.getString(R.string.live_summary_top_gifters_empty))
                        // Removes a retry listener that an earlier Error bind may have left on
                        // this reused row.
                        tooltip.setOnClickListener(null)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The binder gets 1 - kind: the podium list (kind 1) binds with 0 and the rank list (kind 0)
     * with 1. Whatever the holder factory returns is cast to RecyclerView.ViewHolder.
     */
    companion object {
        /** Rows of [TopGifterHolderFactory]'s [kind] (1 the podium, 0 the ranks) bound by [TopGifterBinder]. */
        private fun <T : Any> topGifterAdapter(kind: Int) = ComposedListAdapter<T, RecyclerView.ViewHolder>(
            object : DiffUtil.ItemCallback<T>() {
                // Items are matched by equality, so a gifter whose fields changed counts as a new
                // item rather than an updated one.
                override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

                // Both checks compare with ==, so a content match depends on how T implements
                // equals.
                @Suppress("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            },
            { parent, viewType -> TopGifterHolderFactory(kind)(parent, viewType) as RecyclerView.ViewHolder },
            { holder, item, position -> TopGifterBinder(1 - kind)(holder, item, position) },
        )

        /**
         * These keys are shared by createArguments and the view model's parameters above.
         */
        private const val ARG_ROOM_SLUG = "room_slug"
        private const val ARG_AFTER_END = "is_after_end_livestream"

        /**
         * Builds the bundle that the view model's parameters read.
         */
        fun createArguments(slug: String, isAfterEndLivestream: Boolean) =
            bundleOf(ARG_ROOM_SLUG to slug, ARG_AFTER_END to isAfterEndLivestream)
    }
}
