/*
 * Shows a fixed list of tags, with no diffing, each labeled through a string resource with its
 * name. A tap first records the tracking event, then fetches the explore router from Koin at that
 * moment and opens the tag by tagId from the row's context.
 */
package media.idn.explore.presentation.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.R
import media.idn.explore.databinding.ViewTagHeadlineBinding
import media.idn.explore.presentation.explore.view.TagHeadlineDataView
import media.idn.explore.presentation.exploredetail.trackExploreDetail
import media.idn.navigation.IExploreRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Tags as "#name" labels; a tap opens the articles of the tag. */
class TagsAdapter(private val items: List<TagHeadlineDataView>) :
    RecyclerView.Adapter<TagsAdapter.TagViewHolder>(), KoinComponent {

    class TagViewHolder(val binding: ViewTagHeadlineBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(
            ViewTagHeadlineBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_tag_headline, parent, false)
            )
        )

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            titleText.text = root.context.getString(R.string.explore_tag_label, item.name)
            // The router is looked up on each tap through KoinComponent rather than held by the
            // adapter.
            root.setOnClickListener {
                root.context.trackExploreDetail("Detail_Tag", item.name, "detailtagSource", "tagName")
                val router = get<IExploreRouter>()
                router.openTag(item.tagId)
                router.navigate(root.context)
            }
        }
    }
}
