/*
 * Renders a fixed list of trending articles in a RecyclerView. NewsHomeDataView items map to view
 * type 0, onCreateViewHolder inflates the trending item layout into a TrendingViewHolder, and
 * onBindViewHolder passes that holder the item, the listener and the adapter position. Binding
 * loads the cover image and the publisher logo with Coil, shows the adult marker, formats the
 * release date and routes taps back to ITrendingSectionItemListener along with the position.
 */
package media.idn.news.presentation.home.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load

import media.idn.core.base.IDataView
import media.idn.core.extension.formatDate
import media.idn.core.extension.isDarkMode
import media.idn.news.R
import media.idn.news.databinding.ViewNewsHomeTrendingSectionItemBinding

class HomeTrendingSectionAdapter(
    private val items: List<IDataView>,
    private val itemListener: ITrendingSectionItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Anything other than a NewsHomeDataView throws IllegalStateException, so the list must
        // hold only articles.
        return when (items[position]) {
            is NewsHomeDataView -> 0

            else -> error("Unknown <HomeTrendingSectionAdapter> type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TrendingViewHolder -> holder.bind(items[position], itemListener, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ViewNewsHomeTrendingSectionItemBinding
                .bind(LayoutInflater.from(parent.context).inflate(R.layout.view_news_home_trending_section_item, parent, false))
                .let(TrendingViewHolder.Companion::bind)

            else -> error("Unknown <HomeTrendingSectionAdapter> type")
        }
    }

    class TrendingViewHolder(
        private val binding: ViewNewsHomeTrendingSectionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Items that are not NewsHomeDataView are ignored, so the row keeps whatever it showed
         * last.
         */
        fun bind(item: IDataView, itemListener: ITrendingSectionItemListener, position: Int) = (item as? NewsHomeDataView)?.let { data ->
            with(binding) {
                // The same placeholder is used while loading, when loading fails and when the URL
                // is null, so the thumbnail is never left empty.
                thumbnail.load(data.coverUrl) {
                    placeholder(R.drawable.place_holder)
                    error(R.drawable.place_holder)
                    fallback(R.drawable.place_holder)
                }

                val pub = data.publisher
                // Picks the publisher logo variant that matches the night mode of the row's
                // context.
                val imageUrl = with(root.context) { if (isDarkMode) pub.image.dark else pub.image.light }
                icon.load(imageUrl)

                // The category view acts as an adult marker: it is visible only when isAdult is
                // true and otherwise GONE.
                category.isVisible = data.isAdult

                // The position is the one captured at bind time, and it is reported to the
                // listener together with the article.
                root.setOnClickListener { itemListener.onItemClick(data, position) }
                time.text = data.releaseDate.formatDate()
                title.text = data.title
                // The content description is 1-based; for example, position 2 gives
                // Home_Article_Trending-3.
                root.contentDescription = "Home_Article_Trending-${position + 1}"
            }
        }

        companion object {
            fun bind(
                binding: ViewNewsHomeTrendingSectionItemBinding
            ) = TrendingViewHolder(binding)
        }
    }
}
