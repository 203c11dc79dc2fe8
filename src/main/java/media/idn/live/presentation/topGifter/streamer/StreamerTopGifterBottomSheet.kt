package media.idn.live.presentation.topGifter.streamer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.extension.number.formatNumber
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.live.R
import media.idn.live.databinding.BottomSheetStreamerTopGifterBinding
import media.idn.live.databinding.ViewStreamerTopGifterTop3Binding
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.topGifter.TopGifterRankAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The broadcast room's top gifters of its live ([roomSlug], set before showing): the podium of
 * the first three (an empty place while nobody holds it) and the ranks after them; an empty or
 * failed ranking says so (the failed one offers to load again). The love button of a podium
 * gifter opens the room's love letter form for them (the sheet closes).
 */
class StreamerTopGifterBottomSheet : BottomSheetDialogFragment() {

    var roomSlug: String? = null

    val viewModel: StreamerTopGifterViewModel by viewModel { parametersOf(roomSlug) }

    var binding: BottomSheetStreamerTopGifterBinding? = null

    private val top3 = mutableListOf<StreamerTopGifterDataView.Top3>()
    private val regularRanks = mutableListOf<TopGifterDataView.Gifter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetStreamerTopGifterBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = Top3Adapter(top3) { viewModel.handleIntent(StreamerTopGifterIntent.ClickLove(it)) }
        binding.recyclerViewRecipient.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewRecipient.adapter = TopGifterRankAdapter(regularRanks)
        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            if (effect is StreamerTopGifterEffect.OpenLoveLetterForm) {
                (parentFragment as? LiveRoomStreamerFragment)?.openLoveLetterForm(effect.gifter)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(binding: BottomSheetStreamerTopGifterBinding, state: StreamerTopGifterViewState) {
        val status = state.status
        binding.viewShimmer.root.isVisible = status == StreamerTopGifterViewState.Status.Loading
        state.top3?.let {
            top3.clear()
            top3 += it
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        state.regularRanks?.let {
            regularRanks.clear()
            regularRanks += it
            binding.recyclerViewRecipient.adapter?.notifyDataSetChanged()
        }
        val isShown = status == StreamerTopGifterViewState.Status.Idle && top3.isNotEmpty()
        binding.layout.isVisible = isShown
        binding.recyclerView.isVisible = isShown
        binding.recyclerViewRecipient.isVisible = isShown && regularRanks.isNotEmpty()
        binding.emptyView.isVisible = status == StreamerTopGifterViewState.Status.Empty ||
            status == StreamerTopGifterViewState.Status.Error
        when (status) {
            StreamerTopGifterViewState.Status.Empty -> with(binding.emptyView) {
                setTitle(R.string.live_all_time_top_gifter_empty)
                configureButton(IDNEmptyView.ButtonStyle.HIDDEN)
            }

            StreamerTopGifterViewState.Status.Error -> with(binding.emptyView) {
                setTitle(R.string.live_all_time_top_gifter_error)
                configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.live_streamer_top_gifter_retry)) {
                    viewModel.handleIntent(StreamerTopGifterIntent.LoadTopGifters)
                }
            }

            else -> Unit
        }
    }

    /**
     * The podium: "#rank name", the gold sent, the tier and the love button; a place nobody holds
     * shows a dash.
     */
    private class Top3Adapter(
        private val places: List<StreamerTopGifterDataView.Top3>,
        private val onLoveClicked: (TopGifterDataView.Gifter) -> Unit,
    ) : RecyclerView.Adapter<Top3Adapter.Holder>() {

        class Holder(val binding: ViewStreamerTopGifterTop3Binding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = places.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            ViewStreamerTopGifterTop3Binding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_streamer_top_gifter_top3, parent, false)
            )
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val place = places[position]
            val gifter = place.gifter
            with(holder.binding) {
                firstTextView.text = gifter?.let { listOfNotNull(it.rank?.let { rank -> "#$rank" }, it.name).joinToString(" ") }
                    ?: EMPTY_PLACE
                secondTextView.isVisible = gifter != null
                secondTextView.text = gifter?.goldGifted?.formatNumber()
                framedAvatarView.setAvatar(gifter?.avatar)
                tierLabelIconView.isVisible = gifter?.userTierIcon != null
                tierLabelIconView.setIcon(gifter?.userTierIcon)
                materialButton.isVisible = gifter != null
                materialButton.setOnClickListener { gifter?.let(onLoveClicked) }
            }
        }

        companion object {
            const val EMPTY_PLACE = "-"
        }
    }
}
