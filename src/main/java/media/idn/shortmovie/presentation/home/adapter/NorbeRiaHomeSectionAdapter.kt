/*
 * Maps home-screen section data views onto one of several section layouts and fills each one with
 * its content. getItemViewType turns a section's type into a view type number built from
 * getViewTypeOffset, and onCreateViewHolder subtracts the same base to pick the layout, so the two
 * formulas must stay in step. onBindViewHolder then binds by holder class. The carousel and
 * horizontal lists are refilled on every bind, while the livestream, live plus, live streamer and
 * banner views are set up only while they hold no data yet. Clicks go to the shared
 * ShortMovieHomeListener, and the lifecycleOwner is handed to the live and banner views when they
 * bind.
 */
package media.idn.shortmovie.presentation.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.ConcatAdapterManager
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.domain.model.norbeRia.NorbeRiaSection
import media.idn.shortmovie.R
import media.idn.shortmovie.databinding.ViewNorbeRiaBannerSectionBinding
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeCarouselSectionBinding
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivePlusSectionBinding
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLiveStreamerSectionBinding
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivestreamSectionBinding
import media.idn.norberia.databinding.ViewNorbeRiaHomeSectionBinding
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeAdapterType
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeBannerViewHolder
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeCarouselViewHolder
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeCarouselViewListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeItemType
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeLivePlusListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeLivePlusViewHolder
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeLiveCarouselListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeLiveStreamerListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeLiveStreamerViewHolder
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeLivestreamViewHolder
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionViewHolder
import media.idn.shortmovie.util.NorbeRiaHomeSectionItemMarginDecoration

/**
 * Holds IDataView items but only binds ShortMovieHomeSectionDataView; any other item gets the
 * default view type and no binding. The ConcatAdapterManager members below give its span size and
 * view type offset.
 */
class NorbeRiaHomeSectionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ShortMovieHomeListener
) :
    ListAdapter<IDataView, RecyclerView.ViewHolder>(DiffCallback()), ConcatAdapterManager {

    /**
     * Every position reports a span size of 2, whatever its section type.
     */
    override fun getSpanSize(position: Int): Int = 2

    /**
     * The ordinal of ShortMovieHomeAdapterType.SECTION sets the block of 100 that this adapter's
     * view type numbers fall in.
     */
    override fun getViewTypeOffset(): Int = ShortMovieHomeAdapterType.SECTION.ordinal

    override fun getItemViewType(position: Int): Int {
        return when (val item = currentList[position]) {
            is ShortMovieHomeSectionDataView -> with(item) {
                val viewType = when (type) {
                    NorbeRiaSection.Type.CAROUSEL -> ShortMovieHomeItemType.SECTION_CAROUSEL
                    NorbeRiaSection.Type.HORIZONTAL -> ShortMovieHomeItemType.SECTION_HORIZONTAL
                    NorbeRiaSection.Type.LIVE_CAROUSEL -> ShortMovieHomeItemType.SECTION_LIVE_CAROUSEL
                    NorbeRiaSection.Type.HORIZONTAL_CONTINUE_WATCHING -> ShortMovieHomeItemType.SECTION_CONTINUE_WATCHING
                    NorbeRiaSection.Type.LIVE_PLUS_HORIZONTAL -> ShortMovieHomeItemType.SECTION_LIVE_PLUS_HORIZONTAL
                    NorbeRiaSection.Type.HORIZONTAL_BANNER -> ShortMovieHomeItemType.SECTION_BANNER
                    NorbeRiaSection.Type.LIVE_STREAMER_CAROUSEL -> ShortMovieHomeItemType.SECTION_LIVE_STREAMER_CAROUSEL
                    // UNKNOWN sections throw IllegalStateException here, so a list holding one
                    // crashes when that position is laid out.
                    NorbeRiaSection.Type.UNKNOWN -> error("Item type $type not supported")
                }

                // Example: with an offset of 1 and a viewType ordinal of 3, the result is 100 * 2
                // + 3 = 203, and onCreateViewHolder subtracts 200 to get 3 back. The scheme holds
                // only while ShortMovieHomeItemType has fewer than 100 entries.
                100 * (1 + getViewTypeOffset()) + viewType.ordinal
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Dispatches on the holder class rather than the view type. Several branches use return, which
     * ends the whole bind for that holder at that point.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (currentList[position] as? ShortMovieHomeSectionDataView)?.run {
            val items = items
            // The section's api value is what the live views and the banner bind with; the banner
            // branch skips binding when it is null.
            val description = api
            val title = title

            when (holder) {
                is ShortMovieHomeCarouselViewHolder -> {
                    with(holder.binding) {
                        carousel.run {
                            setData(items)
                            setScaleOnScroll(true)
                            setScalingFactor(.15f)
                            // attachToRecyclerView throws if an OnFlingListener is already set.
                            // Holders are rebound, so the listener from the previous
                            // snap helper is cleared first.
                            onFlingListener = null
                            PagerSnapHelper().attachToRecyclerView(this)
                            // The position lambda is evaluated when the listener fires, so it
                            // reports where the section sits at that moment.
                            setCarouselListener(
                                ShortMovieHomeCarouselViewListener({ holder.bindingAdapterPosition }, listener)
                            )
                        }
                    }
                }

                is ShortMovieHomeSectionViewHolder -> {
                    with(holder.binding) {
                        // An empty section hides its whole root and skips the rest of the bind.
                        // The next bind with items makes it visible again, which matters because
                        // holders are reused across sections.
                        if (items.isEmpty()) {
                            root.visibility = View.GONE
                            return
                        }

                        root.visibility = View.VISIBLE

                        this.title.run {
                            titleText.text = title
                        }

                        // A new adapter is made per bind; item clicks report this section's position
                        // at the time of the click, as a section moved by the diff is not rebound.
                        val sectionItemAdapter = NorbeRiaHomeSectionItemAdapter({ holder.bindingAdapterPosition }, listener)

                        recyclerView.run {
                            // A fresh layout manager is set on each bind together with the new
                            // adapter, so no scroll state carries over from an earlier bind.
                            layoutManager = LinearLayoutManager(
                                root.context, LinearLayoutManager.HORIZONTAL, false
                            )
                            adapter = sectionItemAdapter

                            // The decoration stays on the reused inner RecyclerView across binds.
                            // It is therefore added only once, because adding it on every bind
                            // would stack the margins.
                            if (itemDecorationCount == 0) {
                                // Resource ids of the item margins
                                addItemDecoration(NorbeRiaHomeSectionItemMarginDecoration(R.dimen.short_movie_section_item_margin, R.dimen.short_movie_section_item_edge_margin))
                            }
                        }

                        sectionItemAdapter.submitList(items)
                    }
                }

                is ShortMovieHomeLivestreamViewHolder -> {
                    with(holder.binding) {
                        with(this.title) {
                            // The title is updated on every bind, before the carousel check, so it
                            // changes even when the carousel keeps its earlier data.
                            text = title
                            // The accessibility text uses the adapter position as it was at this
                            // bind.
                            contentDescription = context.getString(
                                R.string.acc_short_movie_home_section_live_carousel,
                                position
                            )
                        }

                        liveCarousel.run {
                            // A carousel that already has a dataSource was bound before. This
                            // return leaves it and its listener as they are, so a later change of
                            // title, api or position does not reach the carousel.
                            if (dataSource != null) {
                                return
                            }

                            // this@with is the holder's binding, which is handed to the listener.
                            setListener(ShortMovieHomeLiveCarouselListener(this@with))
                            bind(lifecycleOwner, title, description, position)
                        }
                    }
                }

                is ShortMovieHomeLivePlusViewHolder -> {
                    with(holder.binding) {
                        this.title.text = title

                        livePlus.run {
                            // Unlike the other live branches, this check does not return, so the
                            // click listener below is still set on every bind.
                            if (dataSource == null) {
                                setListener(ShortMovieHomeLivePlusListener(this@with))
                                bind(lifecycleOwner, title, description, position)
                            }
                        }

                        // Tapping the container reports the live plus website click with the
                        // view's context.
                        container.setOnClickListener {
                            listener.onLivePlusSectionWebsiteClicked(root.context)
                        }
                    }
                }

                is ShortMovieHomeLiveStreamerViewHolder -> {
                    with(holder.binding) {
                        this.title.text = title

                        streamerCarousel.run {
                            // This follows the same one-time setup as the livestream carousel:
                            // once a dataSource exists, later binds leave it alone.
                            if (dataSource != null) {
                                return
                            }

                            setListener(ShortMovieHomeLiveStreamerListener(this@with))
                            bind(lifecycleOwner, title, description, position)
                        }
                    }
                }

                is ShortMovieHomeBannerViewHolder -> {
                    with(holder.binding) {
                        // Without an api value the banner is left as it is.
                        if (description == null) {
                            return
                        }

                        banner.run {
                            // A banner that already holds data is not bound again.
                            if (data != null) {
                                return
                            }

                            bind(lifecycleOwner, description)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverses the encoding from getItemViewType to choose the layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Example: 203 - 100 * (1 + 1) = 3 when the offset is 1.
        val itemViewType =
            viewType - (100 * (1 + getViewTypeOffset()))

        val holder = when (itemViewType) {
            ShortMovieHomeItemType.SECTION_CAROUSEL.ordinal -> {
                with(
                    ViewNorbeRiaHomeCarouselSectionBinding.bind(
                        inflater.inflate(
                            R.layout.view_short_movie_home_carousel_section,
                            parent,
                            false
                        )
                    )
                ) {
                    return@with ShortMovieHomeCarouselViewHolder(this)
                }
            }

            // Horizontal and continue-watching sections share one layout and holder, and
            // onBindViewHolder binds them the same way.
            ShortMovieHomeItemType.SECTION_HORIZONTAL.ordinal, ShortMovieHomeItemType.SECTION_CONTINUE_WATCHING.ordinal -> {
                with(
                    ViewNorbeRiaHomeSectionBinding.bind(
                        inflater.inflate(
                            R.layout.view_norbe_ria_home_section,
                            parent,
                            false
                        )
                    )
                ) {
                    return@with ShortMovieHomeSectionViewHolder(this)
                }
            }

            ShortMovieHomeItemType.SECTION_LIVE_CAROUSEL.ordinal -> {
                with(
                    ViewNorbeRiaHomeLivestreamSectionBinding.bind(
                        inflater.inflate(
                            R.layout.view_short_movie_home_livestream_section,
                            parent,
                            false
                        )
                    )
                ) {
                    return@with ShortMovieHomeLivestreamViewHolder(this)
                }
            }

            ShortMovieHomeItemType.SECTION_LIVE_PLUS_HORIZONTAL.ordinal -> {
                with(
                    ViewNorbeRiaHomeLivePlusSectionBinding.bind(
                        inflater.inflate(
                            R.layout.view_short_movie_home_live_plus_section,
                            parent,
                            false
                        )
                    )
                ) {
                    return@with ShortMovieHomeLivePlusViewHolder(this)
                }
            }
            ShortMovieHomeItemType.SECTION_LIVE_STREAMER_CAROUSEL.ordinal -> {
                with(
                    ViewNorbeRiaHomeLiveStreamerSectionBinding.bind(
                        inflater.inflate(
                            R.layout.view_short_movie_home_live_streamer_section,
                            parent,
                            false
                        )
                    )
                ) {
                    return@with ShortMovieHomeLiveStreamerViewHolder(this)
                }
            }
            ShortMovieHomeItemType.SECTION_BANNER.ordinal -> {
                with(
                    ViewNorbeRiaBannerSectionBinding.bind(
                        inflater.inflate(
                            R.layout.view_short_movie_banner_section,
                            parent,
                            false
                        )
                    )
                ) {
                    return@with ShortMovieHomeBannerViewHolder(this)
                }
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }

        return holder
    }

    /**
     * Only pairs of section data views can match. areItemsTheSame uses full equality, so a section
     * whose fields change is treated as a removal plus an insertion. areContentsTheSame is reached
     * only for items that are already equal, and it compares their hash codes.
     */
    internal class DiffCallback : InfiniteDiffCallback() {
        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean {
            when {
                oldItem is ShortMovieHomeSectionDataView && newItem is ShortMovieHomeSectionDataView -> {
                    return oldItem == newItem
                }
                else -> return false
            }
        }

        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean {
            when {
                oldItem is ShortMovieHomeSectionDataView && newItem is ShortMovieHomeSectionDataView -> {
                    return oldItem.hashCode() == newItem.hashCode()
                }

                else -> return false
            }
        }
    }
}
