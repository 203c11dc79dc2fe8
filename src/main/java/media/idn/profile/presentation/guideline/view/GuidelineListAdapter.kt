/*
 * Shows the rows of one guideline tab in a list. The tab given at construction decides a single
 * view type for every row, and onCreateDataViewHolder turns that type into the matching binding
 * and holder. onBindViewHolder then casts each list item to the data view class for that holder
 * and binds it. All rows of a tab must therefore be that tab's data view class.
 */
package media.idn.profile.presentation.guideline.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import media.idn.navigation.GuidelineTab
import media.idn.profile.databinding.ViewGuidelineFaqBinding
import media.idn.profile.databinding.ViewGuidelineNewsBinding
import media.idn.profile.databinding.ViewGuidelinePodcastBinding

/**
 * The type is fixed for the adapter's life, so showing a different tab needs a new adapter.
 */
class GuidelineListAdapter(
    private val type: GuidelineTab,
) : InfiniteListAdapter(
    diffCallback = DiffCallback(),
) {
    companion object {
        /**
         * All three are nonzero, so the 0 fallback in getDataViewType matches none of them and
         * onCreateDataViewHolder throws for it.
         */
        private const val TYPE_ARTICLE = 1
        private const val TYPE_PODCAST = 2
        private const val TYPE_FAQ = 3
    }

    /**
     * Only article items can compare as the same; for podcast or FAQ items both checks return
     * false. Items count as the same when equal as objects, and contents count as the same when
     * their ids match.
     */
    private class DiffCallback : InfiniteDiffCallback() {
        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean {
            return oldItem is WriterGuidelineArticleDataView &&
                newItem is WriterGuidelineArticleDataView &&
                oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean {
            return oldItem is WriterGuidelineArticleDataView &&
                newItem is WriterGuidelineArticleDataView &&
                oldItem.id == newItem.id
        }
    }

    private class GuidelineArticleViewHolder(val binding: ViewGuidelineNewsBinding) : RecyclerView.ViewHolder(binding.root)
    private class GuidelinePodcastViewHolder(val binding: ViewGuidelinePodcastBinding) : RecyclerView.ViewHolder(binding.root)
    private class GuidelineFAQViewHolder(val binding: ViewGuidelineFaqBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Ignores position: for example, an adapter built for PODCAST returns 2 for every row.
     */
    override fun getDataViewType(position: Int): Int {
        return when (type) {
            GuidelineTab.ARTICLES -> TYPE_ARTICLE
            GuidelineTab.PODCAST -> TYPE_PODCAST
            GuidelineTab.FAQ -> TYPE_FAQ
            else -> 0
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ARTICLE -> GuidelineArticleViewHolder(
                ViewGuidelineNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            TYPE_PODCAST -> GuidelinePodcastViewHolder(
                ViewGuidelinePodcastBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                ),
            )
            TYPE_FAQ -> GuidelineFAQViewHolder(
                ViewGuidelineFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            else -> throw IllegalArgumentException("There is no ViewHolder for viewType $viewType")
        }
    }

    /**
     * Each cast throws ClassCastException if the item at position is not the class that goes with
     * the holder. A holder of any other class is left unbound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GuidelineArticleViewHolder -> {
                val data = currentList[position] as WriterGuidelineArticleDataView
                holder.binding.bindArticle(data)
            }
            is GuidelinePodcastViewHolder -> {
                val data = currentList[position] as WriterGuidelinePodcastDataView
                holder.binding.bindPodcast(data)
            }
            is GuidelineFAQViewHolder -> {
                val data = currentList[position] as WriterGuidelineFAQDataView
                holder.binding.bindFaq(data)
            }
        }
    }
}
