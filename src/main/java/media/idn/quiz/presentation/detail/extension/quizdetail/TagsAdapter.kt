/*
 * Shows a fixed list of tag pairs in a RecyclerView. The second value of each pair is the visible
 * label, and the first value is passed to the optional click callback.
 */
package media.idn.quiz.presentation.detail.extension.quizdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.databinding.ViewCommonTagItemBinding

class TagsAdapter(
    private val items: List<Pair<String, String>>,
    private val onTagClick: ((String) -> Unit)? = null
) : RecyclerView.Adapter<TagsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            tagLabel.text = items[position].second
            root.setOnClickListener {
                // The click reports the key for the position captured at bind time. With no
                // callback, taps are ignored.
                onTagClick?.invoke(items[position].first)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated without being attached to the parent, because RecyclerView attaches
        // item views itself.
        val binding = ViewCommonTagItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_common_tag_item, parent, false)
        )
        return ViewHolder(binding)
    }

    class ViewHolder(
        val binding: ViewCommonTagItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
