package media.idn.explore.presentation.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicklistener.CarouselIndicatorFactory
import media.idn.explore.R
import media.idn.explore.databinding.ViewEventsSectionCarouselBinding
import media.idn.explore.presentation.explore.view.AutoScrollListener
import media.idn.explore.presentation.explore.view.EventsHeadlineSectionDataView

/**
 * Shows headline events as carousels. The lifecycle owner is held so that every bound carousel can
 * observe it.
 */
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
        holder.binding.rootLayout.contentDescription =
            holder.binding.rootLayout.context.getString(R.string.explore_item_content_description, position)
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

    object BannerDiffUtil : DiffUtil.ItemCallback<EventsHeadlineSectionDataView>() {
        override fun areItemsTheSame(
            oldItem: EventsHeadlineSectionDataView,
            newItem: EventsHeadlineSectionDataView
        ): Boolean {
            // Sections match when their item lists hash equal. If a section's list changes,
            // DiffUtil treats it as a removal plus an insertion, not an in-place update.
            return oldItem.items.hashCode() == newItem.items.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: EventsHeadlineSectionDataView,
            newItem: EventsHeadlineSectionDataView
        ): Boolean {
            return oldItem == newItem
        }
    }

    private fun ViewEventsSectionCarouselBinding.bind(items: List<EventDataView>) {
        // The autoplay delay and the indicator flag are set on every bind, before the data arrives
        // and before start().
        carouselPager.setAutoPlayDelay(5000L)
        carouselPager.setShowIndicator(true)
        with(carouselPager) {
            setData(items)
            // A rebound holder reuses the same carouselPager, and LifecycleRegistry ignores an
            // observer it already holds, so rebinding adds no duplicate.
            lifeCycle.lifecycle.addObserver(this)
            setIndicator(CarouselIndicatorFactory(this@bind, 29))
            setViewPager(com.google.firebase.sessions.a_2(11))
            setCarouselListener(AutoScrollListener())
        }
        // Started only after the data, indicator, pager and listener are all in place.
        carouselPager.start()
        textView.setOnClickListener(com.amplifyframework.devmenu.a_2(this, 16))
        // Posted to the view's message queue, so it runs after this bind has returned.
        carouselPager.post(com.revenuecat.purchases.amazon.a_2(this, 3))
    }

    class EventSectionViewHolder(val binding: ViewEventsSectionCarouselBinding)
        : RecyclerView.ViewHolder(binding.rootLayout)
}
