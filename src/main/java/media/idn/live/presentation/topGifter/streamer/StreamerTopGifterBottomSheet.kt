/*
 * Two lists, the podium and the regular ranks, each fed by a ComposedListAdapter whose rows come
 * from a factory and whose items compare by equality. The room slug is restored in onCreate,
 * before the lazily built view model first reads it. States and effects are observed with the view
 * lifecycle and passed to two callback objects over this sheet; the binding and adapters are
 * dropped in onDestroyView.
 */
package media.idn.live.presentation.topGifter.streamer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.presentation.widget.recyclerView.ComposedListAdapter
import media.idn.live.databinding.BottomSheetStreamerTopGifterBinding
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.summary.view.TopGifterBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The broadcast room's top gifters of its live ([roomSlug], set before showing): the podium of
 * the first three (an empty place while nobody holds it) and the ranks after them; an empty or
 * failed ranking says so (the failed one offers to load again). The love button of a podium
 * gifter opens the room's love letter form for them (the sheet closes).
 * [StreamerTopGifterBottomSheetCallback] renders the states and handles the effects; the rows come
 * from [StreamerTopGifterAdapterFactory].
 */
class StreamerTopGifterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Must be set before the view model is first read; after recreation onCreate restores it from
     * the saved bundle.
     */
    var roomSlug: String? = null

    val viewModel: StreamerTopGifterViewModel by viewModel { parametersOf(roomSlug) }

    var binding: BottomSheetStreamerTopGifterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(KEY_ROOM_SLUG)?.let { roomSlug = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        roomSlug?.let { outState.putString(KEY_ROOM_SLUG, it) }
    }

    var topGifterAdapter: ComposedListAdapter<StreamerTopGifterDataView.Top3, RecyclerView.ViewHolder>? = null
    var regularRanksAdapter: ComposedListAdapter<TopGifterDataView.Gifter, RecyclerView.ViewHolder>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetStreamerTopGifterBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Each podium bind sets the love callback again, so a recycled holder sends ClickLove for
        // the gifter it now shows; the button's visibility reads isLoveButtonEnabled from the
        // state at bind time.
        topGifterAdapter = ComposedListAdapter(diffCallback(), StreamerTopGifterAdapterFactory(1), { holder, item, _ ->
            (holder as Streamer3TopGifterViewHolder).onLoveClicked = { viewModel.handleIntent(StreamerTopGifterIntent.ClickLove(it)) }
            holder.bind(item, viewModel.currentState.isLoveButtonEnabled)
        })
        // A new TopGifterBinder is built for every regular row bound.
        regularRanksAdapter = ComposedListAdapter(diffCallback(), StreamerTopGifterAdapterFactory(0), { holder, gifter, position ->
            TopGifterBinder(1)(holder, gifter, position)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = topGifterAdapter
        binding.recyclerViewRecipient.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewRecipient.adapter = regularRanksAdapter
        // One callback object receives every view state, the other every effect; both observe with
        // viewLifecycleOwner and stop with the view.
        val render = StreamerTopGifterBottomSheetCallback(this, 0)
        val handleEffect = StreamerTopGifterBottomSheetCallback(this, 1)
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    /**
     * Does nothing while no view exists.
     */
    fun setLoading(isLoading: Boolean) {
        binding?.viewShimmer?.root?.isVisible = isLoading
    }

    /**
     * Drops the binding and adapters so nothing keeps views of the destroyed layout.
     */
    override fun onDestroyView() {
        binding = null
        topGifterAdapter = null
        regularRanksAdapter = null
        super.onDestroyView()
    }

    /**
     * Items and contents both compare by equals, so a row with any changed field is removed and
     * inserted rather than updated.
     */
    private fun <T : Any> diffCallback() = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    private companion object {
        const val KEY_ROOM_SLUG = "top-gifter-room-slug-key"
    }
}
