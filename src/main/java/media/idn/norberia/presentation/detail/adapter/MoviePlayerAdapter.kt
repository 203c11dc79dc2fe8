/*
 * Shows a list of episodes as pages, each either a playing video or a locked paywall, chosen per
 * item by isUnlocked. onCreateViewHolder copies the playback, button, locked and visibility
 * listeners and the controllers into each holder when it is created, so later changes to those
 * fields reach only holders created afterwards. Pricing, packages and subscriptionListener are
 * read again at each bind. A bind wires view clicks and player callbacks to the holder's dispatch
 * methods, while payload 1 only pushes a new cookieHeader into a bound player. A player page that
 * is detached is unbound, and when it is attached again it is rebound if its player was released.
 */
package media.idn.norberia.presentation.detail.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import media.idn.core.R as IDNCore
import media.idn.core.extension.processHtml
import media.idn.core.presentation.widget.subscription.ISubscriptionPurchaseListener
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.norberia.R
import media.idn.norberia.databinding.ViewNorbeRiaPlayerBinding
import media.idn.norberia.databinding.ViewNorbeRiaPlayerWithLockedBinding
import media.idn.norberia.presentation.detail.NorbeRiaButtonType
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView.Episode
import media.idn.norberia.presentation.detail.adapter.viewholder.LockedViewHolder
import media.idn.norberia.presentation.detail.adapter.viewholder.MoviePlayerViewHolder
import media.idn.norberia.presentation.detail.adapter.viewholder.PlayerViewHolder

/**
 * Items are diffed by VideoItemDiffCallback, so an episode that keeps its slug is updated in place
 * rather than removed and inserted.
 */
class MoviePlayerAdapter : ListAdapter<Episode, RecyclerView.ViewHolder>(VideoItemDiffCallback()) {

    /**
     * Passed to each PlayerViewHolder at creation, as are buttonListener and
     * videoPlaybackListener; only holders created after assignment see a new value.
     */
    var playerListener: VideoPlaybackListener? = null
    var buttonListener: ButtonClickListener? = null
    var lockedListener: LockedViewListener? = null
    var videoPlaybackListener: VisibilityChangeListener? = null
    /**
     * Copied into each new PlayerViewHolder in onCreateViewHolder, along with the secondary
     * controller; holders that already exist keep the old value.
     */
    var playerController: (() -> Any?)? = null
    var secondaryPlayerController: (() -> Any?)? = null

    /** The whole series' price, offered as the second option of a locked page. */
    var seriesPricing: NorbeRiaDetailDataView.Pricing? = null

    /** The series' subscription packages, offered on a locked page. */
    var subscriptionPackages: List<SubscriptionPackageDataView>? = null
    /**
     * Read on every locked bind and on every locked page attach, so a new value also reaches pages
     * that already exist.
     */
    var subscriptionListener: ISubscriptionPurchaseListener? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Applied to the player on a full bind and on a payload-1 bind; notifying with payload 1
     * updates bound pages without reloading their video.
     */
    var cookieHeader: String = ""

    /**
     * Unlocked episodes get the player layout and all others the locked one; for example, an item
     * with isUnlocked false yields 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isUnlocked) {
            PLAYER_VIEW_TYPE
        } else {
            LOCKED_VIEW_TYPE
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // Payload 1 only refreshes the cookie header of an already bound player
        if (payloads.isNotEmpty()) {
            if (payloads.contains(1) && holder is PlayerViewHolder) {
                holder.binding.videoPlayer.setCookieHeader(cookieHeader)
                return
            }
        }

        // Reached with no payloads, with payloads that lack 1, or for a locked holder; each of
        // these cases does a full bind.
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is PlayerViewHolder -> {
                holder.binding.apply {
                    // Each view reports its own button type through the holder; the listeners are
                    // set again on every bind, replacing those left by a previous item.
                    val clickListener = mapOf(
                        menu.firstIcon to NorbeRiaButtonType.MENU,
                        menu.secondIcon to NorbeRiaButtonType.SHARE,
                        headerDetail.image to NorbeRiaButtonType.BACK,
                        headerDetail.icon to NorbeRiaButtonType.SETTING,
                        synopsis.root to NorbeRiaButtonType.SYNOPSIS,
                    )

                    clickListener.forEach { (key, value) ->
                        key.setOnClickListener {
                            holder.dispatchButtonClick(value)
                        }
                    }

                    headerDetail.title.text = root.context.getString(
                        IDNCore.string.core_format_short_movie_episode_generic,
                        item.part
                    )

                    // Callbacks are registered again on each bind, and the error callback captures
                    // this bind's item, so a rebound holder reports its current episode.
                    videoPlayer.apply {
                        setCookieHeader(this@MoviePlayerAdapter.cookieHeader)
                        loadVideo(item.url)
                        setKeepScreenOn(true)
                        setOnPositionChangedAt(LOADED_POSITION_AT)

                        setOnPositionChangedCallback { holder.dispatchPositionChanged() }
                        setOnPlaybackCompletedCallback { holder.dispatchPlaybackCompleted() }
                        setOnPlayerInitializedCallback { holder.dispatchInitPlayer() }
                        setOnPlayerErrorCallback { holder.dispatchPlayerError(item) }
                    }
                }
            }

            is LockedViewHolder -> {
                holder.binding.apply {
                    headerDetail.image.setOnClickListener {
                        holder.dispatchBackButtonClick()
                    }

                    locked.goldButton.layout.setOnClickListener {
                        holder.dispatchUnlockWithGoldCoinClick()
                    }

                    locked.rewardAdButton.apply {
                        root.setOnClickListener {
                            holder.dispatchPositionChanged()
                        }

                        button.setOnClickListener {
                            holder.dispatchWatchAdClick()
                        }
                    }

                    locked.purchaseOption.viewGoldPackages.apply {
                        secondText.text = root.context.getString(R.string.short_movie_episode_locked, item.title)
                        // The series option shows only when seriesPricing is set; when it is null
                        // the first frame hides and its text becomes null.
                        firstFrame.isVisible = seriesPricing != null
                        firstText.text = seriesPricing?.let { root.context.getString(R.string.short_movie_unlock_series_with_gold, it.amount) }
                        holder.dispatchFirstGoldPackageOption(this)

                        secondBorder.setOnClickListener {
                            holder.dispatchFirstGoldPackageOption(this)
                        }

                        firstBorder.setOnClickListener {
                            holder.dispatchSecondGoldPackageOption(this)
                        }
                    }

                    headerDetail.icon.isVisible = false

                    headerDetail.title.text = item.title
                    // A missing pricing falls back to 0, so an item with null pricing gets a label
                    // filled with 0.
                    locked.goldButton.label.text = root.context.getString(R.string.short_movie_unlock_with_gold, item.pricing?.amount ?: 0)

                    // The video loads without controls, then seeks to 1000 and pauses; if player
                    // is still null, the seek and pause are skipped.
                    videoPlayer.apply {
                        loadVideo(item.url)
                        setUseController(false)
                        player?.seekTo(1000)
                        player?.pause()
                    }

                    // LinkMovementMethod is needed for links in the processed HTML to respond to
                    // taps.
                    locked.lockedText.apply {
                        text = ContextCompat.getString(
                            root.context,
                            IDNCore.string.core_large_genric_text
                        ).processHtml(holder.provideTnCHtmlListener())
                        movementMethod = LinkMovementMethod.getInstance()
                    }

                    // The list hides for null or empty packages, but submitData still receives the
                    // value, including null.
                    locked.purchaseOption.viewNorbeRiaSubscriptionPackage.apply {
                        isVisible = !subscriptionPackages.isNullOrEmpty()
                        submitData(subscriptionPackages)
                        listener = subscriptionListener
                    }

                    locked.rewardAdButton.root.isVisible = item.isEligibleAds
                }
            }
        }
    }

    /**
     * Any view type other than PLAYER_VIEW_TYPE inflates the locked layout, and listeners are
     * captured here once per holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PLAYER_VIEW_TYPE -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_norbe_ria_player, parent, false)
                val binding = ViewNorbeRiaPlayerBinding.bind(view)
                PlayerViewHolder(
                    binding = binding,
                    playbackListener = playerListener,
                    buttonClickListener = buttonListener,
                    visibilityChangeListener = videoPlaybackListener
                ).also {
                    it.playerController = playerController
                    it.secondaryPlayerController = secondaryPlayerController
                }
            }

            else -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_norbe_ria_player_with_locked, parent, false)
                val binding = ViewNorbeRiaPlayerWithLockedBinding.bind(view)
                LockedViewHolder(
                    binding = binding,
                    lockedViewListener = lockedListener,
                    buttonClickListener = buttonListener
                )
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        this.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        when (holder) {
            is LockedViewHolder -> {
                // A page back from the view cache is not bound again, but its detach dropped the
                // package list's listener: hand it back.
                holder.binding.locked.purchaseOption.viewNorbeRiaSubscriptionPackage.listener = subscriptionListener
                // Every locked page that attaches, whether fresh or from the cache, reports
                // onLockedClick.
                lockedListener?.onLockedClick()
            }
            // A page back from the view cache is not bound again, but its detach released the
            // video: load it again.
            is PlayerViewHolder -> if (holder.binding.videoPlayer.player == null && holder.bindingAdapterPosition >= 0) {
                onBindViewHolder(holder, holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Only holders of type MoviePlayerViewHolder are unbound here, and other holders are left as
     * they are.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is MoviePlayerViewHolder -> {
                holder.unbind()
            }
        }
    }

    companion object {

        /**
         * onCreateViewHolder treats every type other than 0 as locked.
         */
        const val PLAYER_VIEW_TYPE = 0
        private const val LOCKED_VIEW_TYPE = 1
        private const val LOADED_POSITION_AT = 2000L
    }

    /**
     * The same slug means the same episode, and any other difference reported by equals makes that
     * position rebind.
     */
    class VideoItemDiffCallback : DiffUtil.ItemCallback<Episode>() {

        override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean =
            oldItem.equals(newItem)

        override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean =
            oldItem.slug == newItem.slug
    }
}
