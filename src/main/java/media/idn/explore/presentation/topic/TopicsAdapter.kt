/*
 * Lists topics in one of two modes, chosen by whether onTopicClick is set. In picker mode the
 * follow and unfollow buttons reflect isFollowing, and every tap goes to the callback. Otherwise
 * the buttons are hidden, and a row tap opens ExploreDetailFragment for the topic's id as a
 * CATEGORY screen. DiffCallback matches rows by id and compares their contents, so flipping a
 * follow state rebinds only that row.
 */
package media.idn.explore.presentation.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.extension.navigateTo
import media.idn.core.extension.scanForActivity
import media.idn.explore.R
import media.idn.explore.databinding.ViewTopicRegularBinding
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.explore.presentation.exploredetail.trackExploreDetail

/**
 * Topics with their follow state. With [onTopicClick] set (the topic picker) a tap goes to it;
 * otherwise a tap opens the topic's articles.
 */
class TopicsAdapter : ListAdapter<TopicDataView, TopicsAdapter.TopicViewHolder>(DiffCallback) {

    /**
     * Read at bind time to decide which buttons show, and again at each tap. Set it before the
     * list is submitted so the rows are bound in the right mode.
     */
    var onTopicClick: ((TopicDataView) -> Unit)? = null

    class TopicViewHolder(val binding: ViewTopicRegularBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder =
        TopicViewHolder(
            ViewTopicRegularBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_topic_regular, parent, false)
            )
        )

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            titleText.text = item.name
            thumbnail.load(item.imageUrl) { placeholder(R.color.gray_300) }
            // In picker mode exactly one button shows. For example, isFollowing true shows only
            // secondaryButton.
            val picking = onTopicClick != null
            primaryButton.isVisible = picking && !item.isFollowing
            secondaryButton.isVisible = picking && item.isFollowing
            // Both buttons hand the same item to the callback, which decides what a tap does.
            primaryButton.setOnClickListener(TopicClickListener({ onTopicClick?.invoke(item) }, 0))
            secondaryButton.setOnClickListener(TopicClickListener({ onTopicClick?.invoke(item) }, 1))
            // In picker mode the callback takes the tap and no navigation follows.
            root.setOnClickListener {
                val listener = onTopicClick
                if (listener != null) {
                    listener(item)
                    return@setOnClickListener
                }
                // Nothing happens when no activity can be found from the row's context.
                root.context.scanForActivity()?.let { activity ->
                    activity.navigateTo(
                        ExploreDetailFragment().apply {
                            arguments = ExploreDetailFragment.createArguments(ExploreDetailScreen.CATEGORY, item.id)
                        },
                        "DETAIL_CATEGORY"
                    )
                    // The visit is tracked only after navigation has been started.
                    root.context.trackExploreDetail("Detail_Topic", item.name, "detailtopicSource", "topicName")
                }
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<TopicDataView>() {
        /**
         * Contents are compared in full, so a toggled isFollowing counts as a change and the
         * buttons are rebound.
         */
        override fun areItemsTheSame(oldItem: TopicDataView, newItem: TopicDataView) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TopicDataView, newItem: TopicDataView) = oldItem == newItem
    }
}
