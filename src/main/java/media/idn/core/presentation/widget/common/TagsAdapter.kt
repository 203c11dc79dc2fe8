/*
 * Binds tag chips from a list that callers fill. Each chip shows the tag name, gets a numbered
 * content description built from label, and reports the tag's name and id when tapped.
 */
package media.idn.core.presentation.widget.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.databinding.ViewCommonTagItemBinding

/**
 * Tag chips; a tap gives onTagClick the tag's name and id. label prefixes each chip's description.
 */
class TagsAdapter(
    private val onTagClick: (String, String) -> Unit,
) : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {

    var label: String = ""
    /**
     * Callers change this list directly and the adapter sends no change notice of its own, so any
     * edit needs a notify call from the caller.
     */
    val items: MutableList<CommonTagItemDataView> = mutableListOf()

    class TagViewHolder(val binding: ViewCommonTagItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder = TagViewHolder(
        ViewCommonTagItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.view_common_tag_item, parent, false)
        )
    )

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tagLabel.text = item.name
        // Numbering starts at 1, so with label tags the chip at position 0 gets tags-1.
        holder.binding.root.contentDescription = "$label-${position + 1}"
        holder.binding.root.setOnClickListener { onTagClick(item.name, item.id) }
    }
}
