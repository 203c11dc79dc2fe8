/*
 * Turns a carousel pager into a rotating banner-ad strip tied to a lifecycle. The caller passes ad
 * items, the room's live type and a readiness callback. The function sets the rotation timing,
 * attaches the lifecycle, stores the items and installs a listener whose bind step builds one ad
 * view per page. Rotation starts only after all of that, and the pager is then made visible.
 */
package media.idn.live.presentation.room.audience

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPager
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerItem
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerListener
import media.idn.core.util.ads.AdManagerViewBuilder
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.databinding.ViewLiveRoomBannerAdsBinding
import media.idn.live.presentation.LiveAdDataView

internal fun CarouselViewPager.setupAds(
    lifecycleOwner: LifecycleOwner,
    data: MutableList<CarouselViewPagerItem>?,
    liveType: LiveType,
    onAdReady: () -> Unit
) {
    // An empty or null list does nothing. So does a list the same length as the one already held,
    // which counts as already set up.
    if (data.isNullOrEmpty() || data.size == this.data?.size) return

    // One full carousel cycle takes 30 seconds, split across all banners
    setAutoPlayDelay(
        30_000L / data.size
    )
    setViewPager { }
    // The carousel reacts to lifecycle events, which lets the owner drive its pause and resume.
    lifecycleOwner.lifecycle.addObserver(this)
    this.data = data
    setCarouselListener(
        object : CarouselViewPagerListener {
            override fun createViewHolder(
                layoutInflater: LayoutInflater,
                parent: ViewGroup
            ): RecyclerView.ViewHolder {
                return LiveRoomBannerAdsViewHolder(
                    binding = ViewLiveRoomBannerAdsBinding.bind(
                        layoutInflater.inflate(
                            R.layout.view_live_room_banner_ads,
                            parent,
                            false
                        )
                    )
                )
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                item: CarouselViewPagerItem,
                newPosition: Int
            ) {
                // Every item must be a LiveAdDataView, or this cast throws.
                val adData = (item as LiveAdDataView)
                if (holder is LiveRoomBannerAdsViewHolder) {
                    // The topic value splits targeting between paid (IDNLIVEPLUS) and free rooms.
                    val adTargets = listOf(
                        adData.adTargets,
                        Pair(
                            "topic",
                            if (liveType == LiveType.IDNLIVEPLUS) "paid_room"
                            else "free_room"
                        )
                    )
                    // Holders are recycled, so the previous ad view is removed first to keep one
                    // ad per page.
                    holder.binding.root.removeAllViews()
                    holder.binding.root.addView(
                        AdManagerViewBuilder.Builder(holder.binding.root.context)
                            .setAdUnitId(adData.adUnitId)
                            .setAdSize(adData.adWidth, adData.adHeight)
                            .setAdTargets(adTargets)
                            .setAdViewCallback {
                                // Each bound banner gets its own listener, so onAdReady can fire
                                // once per loaded ad.
                                adListener = AdLoadedListener(onAdReady)
                            }
                            .build()
                    )
                }
            }
        }
    )
    // Autoplay begins only after the data, delay and listener are in place.
    start()
    visibility = View.VISIBLE
}
