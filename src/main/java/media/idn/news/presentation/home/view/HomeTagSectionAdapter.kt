/*
 * Shows a fixed list of tag items in a RecyclerView. Each position's item is mapped to view type
 * 0, a row is inflated from the tag item layout and wrapped in a TagViewHolder, and the row is
 * then bound with the tag's name, a click handler and a content description. The list is taken at
 * construction and is not changed here, so the adapter sends no change notifications.
 */
package media.idn.news.presentation.home.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import media.idn.core.base.IDataView
import media.idn.news.R
import media.idn.news.databinding.ViewNewsHomeTagSectionItemBinding

class HomeTagSectionAdapter(
    private val items: List<IDataView>,
    private val tagListener: ITagSectionItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only NewsHomeTagSectionDataView.Item maps to type 0; any other IDataView throws
     * IllegalStateException while the list is being laid out.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NewsHomeTagSectionDataView.Item -> 0

            else -> error("Unknown <HomeTrendingSectionAdapter> type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TagViewHolder -> holder.bind(items[position], tagListener, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The row is inflated with attachToRoot false so that RecyclerView can attach it
            // itself.
            0 -> ViewNewsHomeTagSectionItemBinding
                .bind(LayoutInflater.from(parent.context).inflate(R.layout.view_news_home_tag_section_item, parent, false))
                .let(TagViewHolder.Companion::bind)
            else -> error("Unknown <HomeTagSectionAdapter> type")
        }
    }

    class TagViewHolder(
        private val binding: ViewNewsHomeTagSectionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Items that are not tag Items are skipped without error, so the row keeps the views and
         * click listener from its previous bind.
         */
        fun bind(item: IDataView, tagListener: ITagSectionItemListener, position: Int) = (item as? NewsHomeTagSectionDataView.Item)?.let { data ->
            with(binding) {
                root.setOnClickListener { tagListener.onItemClick(data) }
                tagLabel.text = data.name
                // The label is 1-based: position 0 gives the suffix 1.
                root.contentDescription = "Home_Article_PolpularTag-${position + 1}"
            }
        }

        companion object {
            fun bind(
                binding: ViewNewsHomeTagSectionItemBinding
            ) = TagViewHolder(binding)
        }
    }
}
