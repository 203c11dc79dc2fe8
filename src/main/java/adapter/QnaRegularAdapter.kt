package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.ui.base.BaseActivity

/**
 * A list of questions: who asked, the question, its answer count and featured answer. A tap on a
 * question goes to the screen's onItemAction as 1016 with the question's slug.
 */
class QnaRegularAdapter(
    private val questions: List<QnaQuestion>,
    private val screen: BaseActivity,
    /** The list's kind among the sections (Section.QNA_FEED_NEWEST in the feed). */
    val sectionType: Int = 0
) : RecyclerView.Adapter<QnaRegularAdapter.Holder>() {

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_qna_question, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val question = questions[position]
        holder.author.text = question.author?.name
        holder.question.text = question.question
        holder.answerCount.text = holder.itemView.context.getString(R.string.qna_answer_count, question.answerCount ?: 0)
        holder.answer.visibility = if (question.answer != null) View.VISIBLE else View.GONE
        holder.answer.text = question.answer?.getParsedAnswer()
        holder.itemView.setOnClickListener { screen.onItemAction(it, 1016, "", question.slug ?: "", position) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(R.id.tv_item_question_author)
        val question: TextView = view.findViewById(R.id.tv_item_question_body)
        val answerCount: TextView = view.findViewById(R.id.tv_item_question_answer_count)
        val answer: TextView = view.findViewById(R.id.tv_item_question_answer)
    }
}
