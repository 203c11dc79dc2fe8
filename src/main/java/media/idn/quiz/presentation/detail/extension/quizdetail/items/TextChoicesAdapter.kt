/*
 * Lists text answer choices with their HTML content processed. The item whose index equals
 * selected uses a separate layout and holder type and gets no click listener. Every other item
 * passes its index to the optional callback. getItemViewType decides the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder binds according to the holder class.
 */
package media.idn.quiz.presentation.detail.extension.quizdetail.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.processHtml
import media.idn.quiz.R
import media.idn.quiz.databinding.ViewQuizDetailTextChoiceBinding
import media.idn.quiz.databinding.ViewQuizDetailTextChoiceSelectedBinding

class TextChoicesAdapter(
    private val selected: Int?,
    private val items: List<String>,
    private val onChoiceClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // A null selected never matches a position, so every item then uses the default type.
            // For example, with selected = 2, positions 0, 1 and 3 use the default layout and
            // position 2 uses the selected layout.
            selected -> VIEW_TYPE_SELECTED
            else -> VIEW_TYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChoiceSelectedViewHolder -> {
                // No click listener is set here, so the selected choice cannot be tapped.
                with(holder.binding) {
                    choiceText.text = items[position].processHtml(null)
                }
            }

            else -> {
                val viewHolder = holder as ChoiceViewHolder
                with(viewHolder.binding) {
                    choiceText.text = items[position].processHtml(null)
                    // The callback receives the position captured when the item was bound.
                    root.setOnClickListener { onChoiceClick?.invoke(position) }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_SELECTED falls back to the default layout.
        return when (viewType) {
            VIEW_TYPE_SELECTED -> {
                val binding = ViewQuizDetailTextChoiceSelectedBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_quiz_detail_text_choice_selected, parent, false)
                )
                ChoiceSelectedViewHolder(binding)
            }

            else -> {
                val binding = ViewQuizDetailTextChoiceBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_quiz_detail_text_choice, parent, false)
                )
                ChoiceViewHolder(binding)
            }
        }
    }

    class ChoiceViewHolder(
        val binding: ViewQuizDetailTextChoiceBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class ChoiceSelectedViewHolder(
        val binding: ViewQuizDetailTextChoiceSelectedBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * These values only tell the two layouts apart for getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_SELECTED = 1
    }
}
