/*
 * Binds the user's articles on the active claim tab to rows showing title, category and release
 * date. What a row offers depends on the tab in anchorKey. On "all-article" a checkbox shows, and
 * each toggle goes to onSelect with the article and its new checked state. On "rejected" an info
 * icon shows, and a tap sends the article to onReason. Rows are matched by slug when a new list is
 * submitted.
 */
package media.idn.explore.presentation.eventcommunitydetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.formatDate
import media.idn.explore.R
import media.idn.explore.databinding.ViewEventCommunityDetailClaimItemBinding

/**
 * The user's articles on the current claim tab ([anchorKey]). On "all-article" each row can be
 * picked for a claim ([onSelect] gets the article and whether it is now picked); on "rejected" its
 * info icon shows the review note ([onReason]).
 */
class EventCommunityDetailArticleAdapter(
    private val onSelect: (EventCommunityDetailArticleDataView, Boolean) -> Unit,
    private val onReason: (EventCommunityDetailArticleDataView) -> Unit
) : ListAdapter<EventCommunityDetailArticleDataView, EventCommunityDetailArticleAdapter.ArticleViewHolder>(DiffCallback) {

    /**
     * Every row is rebound when the tab changes, because checkbox and icon visibility depend on it
     * while the items themselves may be equal, so DiffUtil would report no change.
     */
    var anchorKey: String = "all-article"
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ArticleViewHolder(val binding: ViewEventCommunityDetailClaimItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder(
            ViewEventCommunityDetailClaimItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_event_community_detail_claim_item, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            text3.text = item.title
            text1.text = item.categoryName.orEmpty()
            text2.text = item.releaseDate?.formatDate("dd MMMM yyyy").orEmpty()

            // The old listener is cleared first so that restoring a recycled row's checked state
            // does not fire onSelect. The real listener is attached only after isChecked is set.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isVisible = anchorKey == "all-article"
            checkBox.isChecked = item.selected
            // A picked row stays enabled so it can be unpicked. For example, selected=false with
            // canSelect=false gives a disabled box, and selected=true with canSelect=false gives
            // an enabled one.
            checkBox.isEnabled = item.selected || item.canSelect
            checkBox.setOnCheckedChangeListener { _, isChecked -> onSelect(item, isChecked) }

            icon.isVisible = anchorKey == "rejected"
            icon.setOnClickListener { onReason(item) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<EventCommunityDetailArticleDataView>() {
        override fun areItemsTheSame(
            oldItem: EventCommunityDetailArticleDataView,
            newItem: EventCommunityDetailArticleDataView
        ) = oldItem.slug == newItem.slug

        /**
         * Full data equality, so a change in selected or canSelect rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: EventCommunityDetailArticleDataView,
            newItem: EventCommunityDetailArticleDataView
        ) = oldItem == newItem
    }
}
