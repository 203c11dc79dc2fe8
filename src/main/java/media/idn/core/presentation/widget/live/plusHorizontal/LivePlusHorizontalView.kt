/*
 * Hosts one section's pager of Plus live rooms and wires it to a view model kept per section in
 * the activity's store. bind() resolves the view model, builds a diffing adapter whose pages fill
 * the pager, observes state and effects on a private lifecycle owner, and then sends the section's
 * URL. Room taps and the retry button go back to the view model as intents, and the only effect
 * acted on opens a room from a deep link. Unlike LiveCarouselView, it adds a destroy-only host
 * observer on each bind and has no resume handling.
 */
package media.idn.core.presentation.widget.live.plusHorizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.databinding.ViewLivePlusHorizontalBinding
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LivePlusCardViewHolder
import media.idn.core.presentation.widget.live.carousel.ViewLifecycleOwner
import media.idn.core.presentation.widget.live.carousel.streamer.LiveRouterKoinComponent
import media.idn.core.presentation.widget.recyclerView.ComposedListAdapter
import media.idn.navigation.ILiveRouter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * A pager of Plus (ticketed) live rooms for one section, driven by [LivePlusHorizontalViewModel]:
 * bind() with a non-null api loads the section's rooms; dataSource holds that api (null until bound).
 */
class LivePlusHorizontalView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle) {

    interface Listener {
        fun onEmpty()
    }

    internal val binding: ViewLivePlusHorizontalBinding
    /**
     * A new adapter replaces this on every bind() and is also set as the pager's adapter.
     */
    internal var adapter: ComposedListAdapter<LiveCardDataView.PlusRoom, LivePlusCardViewHolder>? = null
    internal var listener: Listener? = null
    private var viewModel: LivePlusHorizontalViewModel? = null
    /**
     * The owner of the state and effect observers. It is moved to destroyed when the host
     * lifecycle ends.
     */
    private val viewLifecycleOwner = ViewLifecycleOwner()
    private val liveRouter: ILiveRouter by lazy { LiveRouterKoinComponent(null).router.value }

    var dataSource: String? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_plus_horizontal, this)
        binding = ViewLivePlusHorizontalBinding.bind(this)
        orientation = VERTICAL
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @OptIn(KoinInternalApi::class)
    fun bind(lifecycleOwner: LifecycleOwner, title: String, api: String?, sectionPosition: Int) {
        // A null api leaves the view, dataSource included, unchanged.
        if (api == null) return
        dataSource = api
        // One view model per section, kept by the activity.
        val activity = context as FragmentActivity
        // The context must be a FragmentActivity for the cast above. Example: section 0 with api
        // feed gives the key live_plus_horizontal_0_feed, which is separate from the carousel's
        // keys.
        val viewModel = resolveViewModel(
            LivePlusHorizontalViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = "live_plus_horizontal_${sectionPosition}_$api",
            extras = activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
        ).also { viewModel = it }
        adapter = ComposedListAdapter<LiveCardDataView.PlusRoom, LivePlusCardViewHolder>(
            diffCallback = object : DiffUtil.ItemCallback<LiveCardDataView.PlusRoom>() {
                // Rooms are matched by slug, so a changed room with the same slug is updated in
                // place. Content uses data class equality, so a new viewState or price redraws the
                // card.
                override fun areItemsTheSame(oldItem: LiveCardDataView.PlusRoom, newItem: LiveCardDataView.PlusRoom) =
                    oldItem.slug == newItem.slug

                override fun areContentsTheSame(oldItem: LiveCardDataView.PlusRoom, newItem: LiveCardDataView.PlusRoom) =
                    oldItem == newItem
            },
            viewHolderCreator = { parent, _ ->
                // A pager's pages fill it.
                LivePlusCardViewHolder.create(parent.context).apply {
                    // ViewPager2 rejects pages that don't match its own size, so both dimensions
                    // are MATCH_PARENT.
                    view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                }
            },
            viewHolderBinder = { holder, room, position ->
                holder.view.bindRoom(room, position) {
                    // The intent carries the room the card reports and the position the holder was
                    // bound at.
                    viewModel.handleIntent(LivePlusHorizontalIntent.ClickRoom(it, position))
                }
            },
        ).also { binding.pager.adapter = it }
        binding.actionButton.setOnClickListener { viewModel.handleIntent(LivePlusHorizontalIntent.ClickRetry) }
        viewModel.viewState.observe(viewLifecycleOwner) { onStateChanged(it) }
        // Only OpenRoomByLink is acted on, and any other effect passes through unhandled.
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is LivePlusHorizontalEffect.OpenRoomByLink -> {
                    // The deep link must be set before navigate(), which opens the room from it.
                    liveRouter.openDeepLink(effect.uri, null)
                    liveRouter.navigate(context) { }
                }
            }
        }
        // Each bind() adds one more anonymous observer to the host lifecycle, and each removes
        // itself on destroy.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listener = null
                owner.lifecycle.removeObserver(this)
                viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        })
        // InitUrl goes last, once the adapter, retry button and observers are in place.
        viewModel.handleIntent(LivePlusHorizontalIntent.InitUrl(title, api, sectionPosition))
    }
}
