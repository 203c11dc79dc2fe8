/*
 * Shows one question's choices and, on a tap, reports the question number, the option's answer
 * value and its position to the listener. The row drawn as selected comes from choices, keyed by
 * question number with the chosen position as the value. The adapter never writes that map, so the
 * mark moves only when the map is changed elsewhere and the rows are bound again.
 */
package com.alnonia.alnonia.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.alnonia.alnonia.databinding.ItemQuizChoiceImageBinding
import com.alnonia.alnonia.databinding.ItemQuizChoiceTextBinding

/**
 * The choices of one quiz question, as texts or (type "image") pictures; the chosen one of
 * question [questionNumber] (kept in [choices]) is shown selected.
 */
class QuizChooserAdapter(
    private val options: List<Option>,
    private val questionNumber: Int,
    private val answers: HashMap<Int, Int>,
    private val choices: HashMap<Int, Int>,
    private val type: String,
    private val listener: QuizChooserListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A choice: its text or picture and the answer (result) it counts for. */
    data class Option(val text: String?, val image: String?, val answer: Int)

    interface QuizChooserListener {
        fun onChoose(questionNumber: Int, answer: Int, choice: Int)
    }

    override fun getItemCount(): Int = options.size

    /**
     * All rows share one view type: 1 (pictures) when type is exactly "image", otherwise 0 (text).
     */
    override fun getItemViewType(position: Int): Int = if (type == "image") 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) ImageHolder(ItemQuizChoiceImageBinding.inflate(inflater, parent, false))
        else TextHolder(ItemQuizChoiceTextBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        // True only when the stored choice for this question equals this row's position. When the
        // map has no entry for the question, no row is chosen.
        val chosen = choices[questionNumber] == position
        when (holder) {
            is ImageHolder -> with(holder.binding) {
                itemImage.load(option.image)
                checked.visibility = if (chosen) View.VISIBLE else View.GONE
            }
            is TextHolder -> with(holder.binding) {
                selectedText.text = option.text
                unselectedText.text = option.text
                selected.visibility = if (chosen) View.VISIBLE else View.GONE
                // Text rows switch between two views, selected and unselected, which carry the
                // same text.
                unselected.visibility = if (chosen) View.GONE else View.VISIBLE
            }
        }
        // The listener gets option.answer, the result this choice counts for, and the position,
        // which is the value matched against choices.
        holder.itemView.setOnClickListener { listener.onChoose(questionNumber, option.answer, position) }
    }

    class ImageHolder(val binding: ItemQuizChoiceImageBinding) : RecyclerView.ViewHolder(binding.root)

    class TextHolder(val binding: ItemQuizChoiceTextBinding) : RecyclerView.ViewHolder(binding.root)
}
