/*
 * Shows each events headline section as an auto-playing banner carousel with a "See more" link to
 * the full events list. ListAdapter diffs the submitted sections with BannerDiffUtil,
 * onCreateViewHolder inflates one carousel layout per holder, and onBindViewHolder configures it
 * through the private bind extension. The banner is added as an observer of the owner's lifecycle
 * on bind and on attach, and removed on detach, so it follows the host screen's lifecycle while
 * its holder is on screen.
 */
package media.idn.explore.presentation.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import media.idn.core.extension.navigateTo
import media.idn.core.extension.scanForActivity
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.explore.R
import media.idn.explore.eventTracker.HomeExploreTracker
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.databinding.ViewEventsSectionCarouselBinding
import media.idn.explore.presentation.explore.view.AutoScrollListener
import media.idn.explore.presentation.explore.view.EventHeadlineDataView
import media.idn.explore.presentation.explore.view.EventsHeadlineSectionDataView

internal class EventsSectionAdapter(
    private val lifeCycle: LifecycleOwner
) : ListAdapter<EventsHeadlineSectionDataView, EventsSectionAdapter.EventSectionViewHolder>(
    BannerDiffUtil
) {
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: EventSectionViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.bind(item.items)
        // The description is formatted with the zero-based adapter position, so the first section
        // is described with 0.
        holder.binding.root.contentDescription =
            holder.binding.root.context.getString(R.string.explore_item_content_description, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventSectionViewHolder {
        return EventSectionViewHolder(
            ViewEventsSectionCarouselBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_events_section_carousel,
                    parent,
                    false
                )
            )
        )
    }

    override fun onViewAttachedToWindow(holder: EventSectionViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Attach and detach are paired so that a holder scrolled off the window stops receiving
        // lifecycle events through its banner.
        lifeCycle.lifecycle.addObserver(holder.binding.banner)
    }

    override fun onViewDetachedFromWindow(holder: EventSectionViewHolder) {
        super.onViewDetachedFromWindow(holder)
        lifeCycle.lifecycle.removeObserver(holder.binding.banner)
    }

    object BannerDiffUtil : DiffUtil.ItemCallback<EventsHeadlineSectionDataView>() {
        override fun areItemsTheSame(
            oldItem: EventsHeadlineSectionDataView,
            newItem: EventsHeadlineSectionDataView
        ): Boolean {
            // A section's identity is the hash of its item list, so a section whose list changes
            // is diffed as one removal plus one insertion, not as an update.
            return oldItem.items.hashCode() == newItem.items.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: EventsHeadlineSectionDataView,
            newItem: EventsHeadlineSectionDataView
        ): Boolean {
            // This is only reached for sections whose list hashes match; equality then decides
            // whether the row is rebound.
            return oldItem == newItem
        }
    }

    private fun ViewEventsSectionCarouselBinding.bind(items: List<EventHeadlineDataView>) {
        // Playback settings are set again on every bind, because a recycled holder can be rebound
        // with another section.
        banner.autoPlayDelay = 5000L
        banner.setShowIndicator(true)
        with(banner) {
            setData(items)
            lifeCycle.lifecycle.addObserver(this)
            setIndicator { }
            setViewPager { }
            setCarouselListener(AutoScrollListener())
        }
        // Playback is started only after the data, the observer and the listener have been set on
        // the banner.
        banner.start()
        // "See more" opens the list of all events.
        tv.setOnClickListener {
            IDNFirebaseAnalytics.trackEvent(HomeExploreTracker.ClickMore())
            // When scanForActivity finds no activity for this context, the click only records the
            // analytics event, and no screen opens.
            root.context.scanForActivity()?.navigateTo(
                EventsFragment().apply { arguments = bundleOf("category_group" to null) },
                "EVENTS"
            )
        }
        // Posting defers the indicator refresh until the view's message queue runs, which is after
        // this bind has returned and the new data is set.
        banner.post { banner.refreshIndicator() }
    }

    class EventSectionViewHolder(val binding: ViewEventsSectionCarouselBinding)
        : RecyclerView.ViewHolder(binding.root)
}
