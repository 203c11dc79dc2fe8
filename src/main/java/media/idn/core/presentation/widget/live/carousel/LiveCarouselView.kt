/*
 * Hosts one section's streamer carousel and wires it to a view model that the activity's store
 * keeps per section. bind() resolves the view model, builds the list adapter, observes state and
 * one-off effects on a private lifecycle owner, then sends the section's URL. Until bind() runs,
 * item clicks, retry and see-more do nothing because viewModel is null. Effects become login
 * prompts, follow animations on visible cards, snack bars and room or link navigation, and when
 * the host lifecycle is destroyed the private owner is destroyed too.
 */
package media.idn.core.presentation.widget.live.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import media.idn.core.R
import media.idn.core.databinding.ViewLiveCarouselBinding
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.scanForFragmentManager
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showLoginBottomSheet
import media.idn.core.presentation.widget.live.carousel.streamer.LiveRouterKoinComponent
import media.idn.core.presentation.widget.live.carousel.streamer.StreamerCarouselDiffCallback
import media.idn.core.presentation.widget.recyclerView.ComposedListAdapter
import media.idn.core.presentation.widget.recyclerView.setComposedListAdapter
import media.idn.core.util.link.IDNLinkHandler
import media.idn.navigation.ILiveRouter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * A horizontal row of live streamers for one section, driven by [LiveCarouselViewModel]: bind()
 * with a non-null api loads the section's rooms; dataSource holds that api (null until bound).
 */
class LiveCarouselView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle) {

    interface Listener {
        fun onEmpty()
    }

    internal val binding: ViewLiveCarouselBinding
    /**
     * A new adapter replaces this on every bind().
     */
    internal var adapter: ComposedListAdapter<LiveCarouselDataView.Item, RecyclerView.ViewHolder>? = null
    internal var listener: Listener? = null
    private var viewModel: LiveCarouselViewModel? = null
    /**
     * The owner of the state and effect observers. It is moved to destroyed when the host
     * lifecycle ends, which detaches them.
     */
    private val viewLifecycleOwner = ViewLifecycleOwner()
    /**
     * Resolved on first use, when an effect opens a room or a deep link.
     */
    private val liveRouter: ILiveRouter by lazy { LiveRouterKoinComponent(null).router.value }

    var dataSource: String? = null
        private set

    /**
     * Registered on the host lifecycle in bind(). A resumed host sends OnResume, and a destroyed
     * host clears the listener and ends the private owner.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            viewModel?.handleIntent(LiveCarouselIntent.OnResume)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            listener = null
            // Once removed, the observer needs another bind() to be registered again on a host.
            owner.lifecycle.removeObserver(this)
            viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_carousel, this)
        binding = ViewLiveCarouselBinding.bind(this)
        orientation = VERTICAL
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @OptIn(KoinInternalApi::class)
    fun bind(lifecycleOwner: LifecycleOwner, title: String, api: String?, sectionPosition: Int) {
        // With no api there is nothing to load.
        if (api == null) return
        // Records which api the view was last bound with. A null api returns above and leaves it
        // unchanged.
        dataSource = api
        // One view model per section, kept by the activity.
        val activity = context as FragmentActivity
        // The context must be a FragmentActivity, or the cast above throws. Example: section 2
        // with api feed gives the key live_carousel_2_feed, so rebinding the same section and api
        // reuses one view model.
        val viewModel = resolveViewModel(
            LiveCarouselViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = "live_carousel_${sectionPosition}_$api",
            extras = activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
        ).also { viewModel = it }
        (binding.carouselList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Change animations are turned off just above so updated cards don't cross-fade. The
        // adapter gives a SeeMore item view type 2 and every other item type 1.
        adapter = binding.carouselList.setComposedListAdapter(
            diffCallback = StreamerCarouselDiffCallback(),
            viewHolderCreator = { parent, viewType -> ViewHolderFactory(this)(parent, viewType) as RecyclerView.ViewHolder },
            viewHolderBinder = LiveCarouselBindAction(this, sectionPosition),
            viewTypeFunction = { item -> if (item is LiveCarouselDataView.SeeMore) 2 else 1 },
        )
        binding.actionButton.setOnClickListener(LiveCarouselClickListener(this, 1))
        viewModel.viewState.observe(viewLifecycleOwner) { LiveCarouselStateRenderer(this, 0)(it) }
        viewModel.effect.observe(viewLifecycleOwner) { LiveCarouselStateRenderer(this, 1)(it) }
        // A host that is already resumed sends onResume at once while the observer is added, so
        // OnResume reaches the view model before InitUrl.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        viewModel.handleIntent(LiveCarouselIntent.InitUrl(title, api, sectionPosition))
    }

    /**
     * This and the follow callback are dropped while viewModel is null, that is, before a bind()
     * with an api.
     */
    internal fun onItemClicked(item: LiveCarouselDataView.Streamer, position: Int) {
        viewModel?.handleIntent(LiveCarouselIntent.ClickRoom(item, position))
    }

    internal fun onItemFollowClicked(item: LiveCarouselDataView.Streamer, position: Int) {
        viewModel?.handleIntent(LiveCarouselIntent.ClickFollow(item, position))
    }

    /**
     * Only cards that are laid out have a holder, so an effect for a position scrolled out of view
     * finds null and does nothing. A card that is found gets the private owner as its
     * lifecycleOwner.
     */
    private fun itemViewAt(position: Int): LiveCarouselItemView? =
        (binding.carouselList.findViewHolderForAdapterPosition(position) as? LiveCarouselItemViewHolder)
            ?.carouselItemView?.also { it.lifecycleOwner = viewLifecycleOwner }

    private fun showSnackBar(status: IDNTooltip.Status, title: String?, message: String) {
        // With no activity in the context chain, no snack bar is shown.
        val activity = context.scanForActivity() ?: return
        IDNSnackBar.makeActivitySnackBarWithDefaults(activity, status, message) {
            ErrorMessageAction(title, 0)(this)
        }.show()
    }

    internal fun handleEffect(effect: LiveCarouselEffect) {
        // Toast effects prefer literal text over resource ids. With neither message nor
        // messageRes, ?: return leaves without a snack bar, while a missing title is passed on as
        // null.
        when (effect) {
            // If no fragment manager is found, no login sheet is shown.
            LiveCarouselEffect.Unauthorized -> context.scanForFragmentManager()?.showLoginBottomSheet()

            is LiveCarouselEffect.AnimateFollowingInProgress ->
                itemViewAt(effect.position)?.let { LiveCarouselAnimatorAction(it, effect.position)() }

            is LiveCarouselEffect.AnimateFollowingSuccess ->
                itemViewAt(effect.position)?.let { AnimateFollowingAction(it.binding.cardView, it, 0)() }

            is LiveCarouselEffect.ShowSuccessToast -> showSnackBar(
                IDNTooltip.Status.SUCCESS,
                effect.title ?: effect.titleRes?.let { context.getString(it) },
                effect.message ?: effect.messageRes?.let { context.getString(it) } ?: return,
            )

            is LiveCarouselEffect.ShowErrorToast -> showSnackBar(
                IDNTooltip.Status.ERROR,
                effect.title ?: effect.titleRes?.let { context.getString(it) },
                effect.message ?: effect.messageRes?.let { context.getString(it) } ?: return,
            )

            is LiveCarouselEffect.OpenLink -> IDNLinkHandler.openLink(context, effect.url)

            is LiveCarouselEffect.OpenRoomByLink -> {
                // The deep link must be set before navigate(), which opens the room from it.
                liveRouter.openDeepLink(effect.uri, null)
                liveRouter.navigate(context) { }
            }

            is LiveCarouselEffect.OpenRoom -> {
                // A room from the list is opened by slug and playback URL, with navigate()
                // following the same way as for a link.
                liveRouter.openRoomAudience(effect.room.slug, effect.room.playbackUrl)
                liveRouter.navigate(context) { }
            }
        }
    }

    /**
     * Static on the class for Java callers. Both do nothing before bind() has set a view model.
     */
    companion object {
        @JvmStatic
        fun retry(view: LiveCarouselView) {
            view.viewModel?.handleIntent(LiveCarouselIntent.ClickRetry)
        }

        @JvmStatic
        fun openSeeMore(view: LiveCarouselView, seeMore: LiveCarouselDataView.SeeMore) {
            view.viewModel?.handleIntent(LiveCarouselIntent.ClickSeeMore(seeMore))
        }
    }
}
