/*
 * Shows publishers as logos from view_publisher_regular in a ListAdapter that diffs new lists by
 * publisher id. A tap looks up the hosting activity, pushes an ExploreDetailFragment for that
 * publisher under the tag DETAIL_PUBLISHER, and then records a Detail_Media event through
 * trackExploreDetail.
 */
package media.idn.explore.presentation.publisher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.extension.navigateTo
import media.idn.core.extension.scanForActivity
import media.idn.explore.R
import media.idn.explore.databinding.ViewPublisherRegularBinding
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.explore.presentation.exploredetail.trackExploreDetail

/** Publisher logos; a tap opens the publisher's articles. */
class PublisherAdapter : ListAdapter<PublisherDataView, PublisherAdapter.PublisherViewHolder>(DiffCallback) {

    class PublisherViewHolder(val binding: ViewPublisherRegularBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublisherViewHolder =
        PublisherViewHolder(
            ViewPublisherRegularBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_publisher_regular, parent, false)
            )
        )

    override fun onBindViewHolder(holder: PublisherViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // The publisher's name becomes the logo's description for screen readers.
            image.contentDescription = item.name
            image.load(item.imageUrl) { placeholder(R.color.gray_300) }
            root.setOnClickListener {
                // When the context leads to no activity the tap does nothing: no screen opens and
                // no event is sent.
                root.context.scanForActivity()?.let { activity ->
                    activity.navigateTo(
                        ExploreDetailFragment().apply {
                            // item.id holds the publisher's slug, which the detail's view model
                            // passes to explorePublisherLegacy.
                            arguments = ExploreDetailFragment.createArguments(ExploreDetailScreen.PUBLISHER, item.id)
                        },
                        "DETAIL_PUBLISHER"
                    )
                    // By trackExploreDetail's argument order, the event bundle maps mediaPublisher
                    // to the publisher's name and detailmediaSource to Explore Page.
                    root.context.trackExploreDetail("Detail_Media", item.name, "detailmediaSource", "mediaPublisher")
                }
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<PublisherDataView>() {
        /**
         * The same publisher means the same id, its slug; contents compare every field.
         */
        override fun areItemsTheSame(oldItem: PublisherDataView, newItem: PublisherDataView) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PublisherDataView, newItem: PublisherDataView) = oldItem == newItem
    }
}
