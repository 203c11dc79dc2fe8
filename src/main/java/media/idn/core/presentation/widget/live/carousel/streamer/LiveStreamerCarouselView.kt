/*
 * Shows a list of live streamer items in a vertical layout, fed by a view model held in the host
 * activity. bind wires the list adapter, the retry button and LiveData observers to a view-owned
 * lifecycle, hooks the host lifecycle, and then sends InitUrl to start loading. Item clicks and
 * retry go back to the view model as intents through the companion extensions. Effects come back
 * through handleEffect and become login prompts, follow animations, snackbars or room navigation.
 * When the host is destroyed, the view's own lifecycle ends so its observers detach.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.SimpleItemAnimator
import media.idn.core.R
import media.idn.core.databinding.ViewLiveCarouselBinding
import media.idn.core.extension.animateWithReset
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.scanForFragmentManager
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showLoginBottomSheet
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView
import media.idn.core.presentation.widget.live.carousel.LiveCarouselItemView
import media.idn.core.presentation.widget.live.carousel.LiveCarouselItemViewHolder
import media.idn.core.presentation.widget.live.carousel.ViewLifecycleOwner
import media.idn.core.presentation.widget.recyclerView.ComposedListAdapter
import media.idn.core.presentation.widget.recyclerView.setComposedListAdapter
import media.idn.navigation.ILiveRouter

class LiveStreamerCarouselView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle) {
    /**
     * Assigned in init only after the layout has been inflated into this view, so bind can find
     * the child views.
     */
    internal val binding: ViewLiveCarouselBinding

    /**
     * Resolved on first access from the activity's ViewModelStore, so the view's context must be a
     * FragmentActivity and the view model outlives this view.
     */
    private val viewModel by LiveStreamerCarouselViewModelDelegate()
    private val diffCallback = StreamerCarouselDiffCallback()
    /**
     * Owner for the LiveData observers; it is moved to destroyed when the host lifecycle is
     * destroyed, which removes those observers.
     */
    private val viewLifecycleOwner = ViewLifecycleOwner()
    /**
     * Looked up in Koin on first use, which happens only when an OpenRoomByLink effect is handled.
     */
    private val liveRouter: ILiveRouter by lazy { LiveRouterKoinComponent(null).router.value }
    /**
     * Replaced with a new adapter each time setupList runs, that is, on every bind with a non-null
     * api.
     */
    internal var adapter: ComposedListAdapter<LiveCarouselDataView.Item, LiveCarouselItemViewHolder>? = null
    var listener: Listener? = null
        private set
    /**
     * Last non-null api given to bind; a bind with a null api leaves it unchanged.
     */
    var dataSource: String? = null
        private set
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * A single observer instance is reused across binds, and Lifecycle ignores an observer that is
     * already added to the same owner, so rebinding to one host does not register it twice.
     */
    private val lifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Sent on every host resume so the view model can react, for example by
                // refreshing.
                viewModel.handleIntent(LiveStreamerCarouselIntent.OnResume)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Only the owner stored by the latest bind is unsubscribed here, and then the view
                // lifecycle is ended so viewState and effect stop being observed.
                listener = null
                lifecycleOwner?.lifecycle?.removeObserver(this)
                viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                super.onDestroy(owner)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_carousel, this)
        binding = ViewLiveCarouselBinding.bind(this)
        orientation = android.widget.LinearLayout.VERTICAL
    }

    abstract class Listener {
        abstract fun onAction()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun setupContentDescription(sectionPosition: Int) {
    }

    private fun setupList(sectionPosition: Int) {
        (binding.carouselList.itemAnimator as? SimpleItemAnimator)?.apply { supportsChangeAnimations = false }

        adapter =
            binding.carouselList.setComposedListAdapter(
                diffCallback = diffCallback,
                viewHolderCreator = { _, _ -> LiveCarouselItemViewHolder(LiveCarouselItemView(context)) },
                viewHolderBinder = ItemBinder(this, sectionPosition),
                viewTypeFunction = { 0 },
            )
    }

    fun bind(lifecycleOwner: LifecycleOwner, title: String, api: String?, sectionPosition: Int) {
        // A null api returns at once, so the list, observers and lifecycle hook keep whatever an
        // earlier bind set up.
        if (api == null) return
        dataSource = api
        setupList(sectionPosition)
        binding.actionButton.setOnClickListener { clickRetry() }
        setupContentDescription(sectionPosition)

        // Old observers are removed first so that a repeated bind does not deliver each state or
        // effect twice.
        viewModel.viewState.removeObservers(viewLifecycleOwner)
        viewModel.effect.removeObservers(viewLifecycleOwner)
        viewModel.viewState.observe(viewLifecycleOwner) { state -> ViewStateRenderer(this, 0)(state) }
        viewModel.effect.observe(viewLifecycleOwner) { effect -> ViewStateRenderer(this, 1)(effect) }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        lifecycleOwner.also { this.lifecycleOwner = it }
        // InitUrl is sent last, after the observers are registered, so the state that follows
        // reaches the renderer.
        viewModel.handleIntent(LiveStreamerCarouselIntent.InitUrl(title, api, sectionPosition))
    }

    fun showSnackBar(
        status: IDNTooltip.Status,
        title: String?,
        message: String,
    ) {
        // Without an activity reachable from the context, no snackbar is shown.
        val activity = context.scanForActivity() ?: return

        IDNSnackBar.makeActivitySnackBarWithDefaults(activity, status, message) { title }.show()
    }

    private fun LiveStreamerCarouselEffect.handle() {
        when (this) {
            LiveStreamerCarouselEffect.Unauthorized -> {
                context.scanForFragmentManager()?.showLoginBottomSheet()
            }

            is LiveStreamerCarouselEffect.AnimateFollowingSuccess -> {
                // A null result, for example when the item at that position is not laid out, ends
                // handling and skips the animation.
                val viewHolder =
                    binding.carouselList.findViewHolderForAdapterPosition(position)
                        as? LiveCarouselItemViewHolder ?: return
                viewHolder.carouselItemView.animateFollowingSuccess()
            }

            is LiveStreamerCarouselEffect.AnimateFollowingInProgress -> {
                val viewHolder =
                    binding.carouselList.findViewHolderForAdapterPosition(position)
                        as? LiveCarouselItemViewHolder ?: return
                with(viewHolder.carouselItemView) {
                    // The follow state is set to false and a reset animation starts on the card;
                    // the animation is kept in followAnimation.
                    updateFollowState(false)
                    val followCard = this.binding.cardView
                    followAnimation = followCard.animateWithReset { followCard.clearAnimation() }
                }
            }

            is LiveStreamerCarouselEffect.ShowSuccessToast -> {
                // A literal text wins over its resource id; if neither message nor messageRes is
                // set, the return skips the snackbar, while a missing title is simply passed as
                // null.
                showSnackBar(
                    status = IDNTooltip.Status.SUCCESS,
                    title = title ?: titleRes?.let { context.getString(it) },
                    message = message ?: messageRes?.let { context.getString(it) } ?: return,
                )
            }

            is LiveStreamerCarouselEffect.ShowErrorToast -> {
                showSnackBar(
                    status = IDNTooltip.Status.ERROR,
                    title = title ?: titleRes?.let { context.getString(it) },
                    message = message ?: messageRes?.let { context.getString(it) } ?: return,
                )
            }

            is LiveStreamerCarouselEffect.OpenRoomByLink -> {
                // The deep link is registered with the router before navigate is called with this
                // view's context.
                liveRouter.openDeepLink(uri, null)
                liveRouter.navigate(context) { }
            }
        }
    }

    companion object {
        /** Lets the view's renderer hand it the view model's effects. */
        fun handleEffect(view: LiveStreamerCarouselView, effect: LiveStreamerCarouselEffect) = with(view) { effect.handle() }

        /**
         * These extensions sit inside the class, so they can reach the private viewModel; each one
         * only forwards a single intent.
         */
        fun LiveStreamerCarouselView.clickRetry() {
            viewModel.handleIntent(LiveStreamerCarouselIntent.ClickRetry)
        }

        fun LiveStreamerCarouselView.clickStreamer(
            streamer: LiveCarouselDataView.Streamer,
            position: Int,
        ) {
            viewModel.handleIntent(LiveStreamerCarouselIntent.ClickStreamer(streamer, position))
        }

        fun LiveStreamerCarouselView.clickFollow(
            streamer: LiveCarouselDataView.Streamer,
            position: Int,
        ) {
            viewModel.handleIntent(LiveStreamerCarouselIntent.ClickFollow(streamer, position))
        }
    }
}
