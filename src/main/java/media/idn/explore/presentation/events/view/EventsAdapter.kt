/*
 * Shows a paged list of event rows of three kinds: a headline image, a regular event card and a
 * banner ad. Each item's runtime class picks a view type, and the matching holder is inflated for
 * it. onBindViewHolder then casts the item back to that class to fill the views, so the list must
 * hold only EventHeadlineDataView, EventAdsDataView or EventDataView items. The adapter-wide
 * showTimes flag switches every regular card between a compact form and a form with another image,
 * category labels and a registration deadline, and the same flag is passed to the listener on
 * taps. Diffing compares items only by hashCode.
 */
package media.idn.explore.presentation.events.view

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import java.util.Date
import media.idn.core.base.IDataView
import media.idn.core.databinding.ViewCommonBannerAdsBinding
import media.idn.core.extension.dpToPx
import media.idn.core.extension.formatDate
import media.idn.core.extension.hide
import media.idn.core.extension.show
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import media.idn.core.util.ads.AdManagerViewBuilder
import media.idn.explore.R
import media.idn.explore.databinding.ViewEventHeadlineBinding
import media.idn.explore.databinding.ViewEventRegularBinding
import media.idn.explore.presentation.explore.view.EventHeadlineDataView

/**
 * The listener is optional; when it is null, taps on regular rows do nothing.
 */
internal class EventsAdapter(
    private val listener: EventListListener? = null,
) : InfiniteListAdapter(DiffCallback()) {

    /**
     * Read when a regular row is bound and again when it is tapped. Setting it does not rebind
     * anything, so rows already on screen keep their current form until they are bound again.
     */
    var showTimes: Boolean = false

    /**
     * Any item that is neither a headline nor an ad becomes TYPE_EVENT, and binding then casts it
     * to EventDataView.
     */
    override fun getDataViewType(position: Int): Int {
        return when (getItem(position)) {
            is EventHeadlineDataView -> TYPE_HEADLINE
            is EventAdsDataView -> TYPE_ADS
            else -> TYPE_EVENT
        }
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Headline and regular rows are inflated with attachToRoot false, because RecyclerView
        // attaches item views itself.
        return when (viewType) {
            TYPE_HEADLINE -> {
                val binding = ViewEventHeadlineBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_event_headline, parent, false),
                )
                HeadlineViewHolder(binding)
            }

            TYPE_ADS -> EventAdsViewHolder(
                ViewCommonBannerAdsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
            )

            else -> {
                val binding = ViewEventRegularBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_event_regular, parent, false),
                )
                RegularViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val dataView = getItem(position)
        when (holder) {
            is HeadlineViewHolder -> {
                // The cast holds because this holder is created only for TYPE_HEADLINE, which
                // getDataViewType returns only for EventHeadlineDataView.
                val item = dataView as EventHeadlineDataView
                holder.binding.apply {
                    // Loads the image with 8 dp rounded corners. A gray placeholder shows while it
                    // loads, and a failed load shows the no-photo icon.
                    icon.load(
                        data = item.imageUrl,
                        builder = {
                            error(R.drawable.ic_no_photo)
                            placeholder(R.color.gray_300)
                            transformations(
                                RoundedCornersTransformation(
                                    radius = 8.dpToPx().toFloat(),
                                ),
                            )
                        },
                    )

                    // Opens the headline's link.
                    icon.setOnClickListener {
                        // The URL string is parsed as is into an ACTION_VIEW intent, so the system
                        // chooses which app handles it.
                        root.context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(item.url)),
                        )
                    }
                }
            }

            is RegularViewHolder -> {
                val item = dataView as EventDataView
                holder.binding.apply {
                    // The showTimes form takes item.image, and the compact form takes
                    // item.imageUrl.
                    val imageUrl = if (showTimes) {
                        item.image
                    } else {
                        item.imageUrl
                    }

                    cover.load(
                        data = imageUrl,
                        builder = {
                            placeholder(R.drawable.ic_placeholder_16x9)
                            crossfade(true)
                            error(R.drawable.ic_no_photo_16x9)
                            transformations(
                                RoundedCornersTransformation(
                                    radius = 8.dpToPx().toFloat(),
                                ),
                            )
                        },
                    )

                    text5.text = item.title

                    val isRepeatedEvent = item.isRepeatedEvent
                    val endDate = item.endDate
                    // endDate is multiplied by 1000 because Date takes milliseconds; for example
                    // 1_700_000_000 becomes 1_700_000_000_000.
                    val eventDate = Date(endDate * 1000).formatDate(
                        pattern = "dd MMMM yyyy",
                    )

                    // The resource is filled with the date and parsed as HTML so that any markup
                    // in it renders. In showTimes mode this text is replaced further down.
                    text2.text = Html.fromHtml(
                        root.context.getString(
                            R.string.event_date,
                            eventDate,
                        ),
                        Html.FROM_HTML_MODE_LEGACY,
                    )

                    // The selected state is set only for repeated events, so state-dependent
                    // resources on this view can tell the two labels apart.
                    text4.apply {
                        text = if (isRepeatedEvent) {
                            root.context.getString(R.string.repeated_event)
                        } else {
                            root.context.getString(R.string.one_time_event)
                        }
                        isSelected = isRepeatedEvent
                    }

                    // The showTimes form replaces the date line. An endDate of 0 shows the no_due
                    // text; any other value shows date and time with the pattern "dd MMMM yyyy,
                    // HH:mm". It also shows both category labels, which display empty when their
                    // names are null, and hides the repeat label.
                    if (showTimes) {
                        text2.text = if (endDate == 0L) {
                            root.context.getString(R.string.no_due)
                        } else {
                            Html.fromHtml(
                                root.context.getString(
                                    R.string.event_register_date,
                                    (endDate * 1000).formatDate(
                                        pattern = "dd MMMM yyyy, HH:mm",
                                    ),
                                ),
                                Html.FROM_HTML_MODE_LEGACY,
                            )
                        }

                        text1.apply {
                            text = item.categoryGroup?.name
                            show()
                        }

                        text3.apply {
                            text = item.category?.name
                            show()
                        }

                        text4.hide()
                    }

                    // A tap on the share icon goes to the bookmark (share) callback, and a tap on
                    // the row opens the event; both say whether the row shows the large image.
                    icon.setOnClickListener {
                        // showTimes is read when the tap happens, not when the row was bound.
                        listener?.onEventBookmarkClicked(
                            event = item,
                            largeImage = showTimes,
                        )
                    }

                    root.setOnClickListener {
                        listener?.onEventClicked(
                            event = item,
                            largeImage = showTimes,
                        )
                    }
                }
            }

            is EventAdsViewHolder -> {
                val item = dataView as EventAdsDataView
                holder.binding.apply {
                    // The ad view is built once per item. A recycled holder bound to a different
                    // item drops its old ad and builds one with the new item's settings.
                    if (root.childCount <= 0 || root.tag != item) {
                        // The check compares root.tag with the item by equals. The tag records
                        // which item the current ad view was built for.
                        root.removeAllViews()
                        root.tag = item
                        // The built ad view is kept on the holder. Its load callback hides the
                        // whole container when no ad loads, unless isShowBlank asks to keep it
                        // visible.
                        holder.adView = AdManagerViewBuilder.Builder(root.context)
                            .setAdUnitId(item.adUnitId)
                            .setAdWidth(item.adWidth)
                            .setAdHeight(item.adHeight)
                            .setAdTargets(listOf(item.customTargeting))
                            .addAdViewCallback { isLoaded ->
                                holder.binding.root.isVisible = isLoaded || item.isShowBlank
                            }
                            .build()

                        // With isShowBlank, the container gets a fixed height of adHeight
                        // converted from dp to pixels, so the space stays reserved whether or not
                        // an ad loads. Otherwise the container wraps its content.
                        root.updateLayoutParams {
                            height = if (item.isShowBlank) {
                                item.adHeight.dpToPx()
                            } else {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }

                        root.addView(holder.adView)
                    }
                }
            }
        }
    }

    /**
     * The holders only keep their binding; all filling happens in onBindViewHolder.
     */
    class HeadlineViewHolder(
        val binding: ViewEventHeadlineBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class RegularViewHolder(
        val binding: ViewEventRegularBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : InfiniteDiffCallback() {

        override fun areItemsTheSame(
            oldItem: IDataView,
            newItem: IDataView,
        ): Boolean {
            // Identity and content both come down to hashCode. Two items with equal hashes count
            // as the same and unchanged, so they are not rebound. Any change in hash makes
            // DiffUtil see a removal plus an insertion instead of an update.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: IDataView,
            newItem: IDataView,
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    interface EventListListener {
        /**
         * Both calls receive the tapped event and whether the adapter is in showTimes mode at the
         * moment of the tap.
         */
        fun onEventClicked(
            event: EventDataView,
            largeImage: Boolean,
        )

        fun onEventBookmarkClicked(
            event: EventDataView,
            largeImage: Boolean,
        )
    }

    /**
     * The values only need to be distinct. getDataViewType returns them, and
     * onCreateDataViewHolder switches on them.
     */
    private companion object {
        const val TYPE_EVENT = 1
        const val TYPE_HEADLINE = 0
        const val TYPE_ADS = 2
    }
}
