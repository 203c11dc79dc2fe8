/*
 * Binds each QnaQuestion to an item_profile_qna row with its author, text and featured answer, and
 * turns every tap into a call to the hosting BaseActivity's onItemAction. When a question has no
 * featured answer, the answer row collapses and its share count reads 0.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.ui.base.BaseActivity

/**
 * A profile's questions, each with its featured answer. Taps go to the screen's onItemAction as
 * 1016: position 1 with the question's slug (the question), position 0 with "question/answer" slugs
 * (the answer); the share icons as 1030 with the question (the answer's icon is iv_answer_share).
 */
class QnaAdapter(
    private val questions: List<QnaQuestion>,
    private val screen: BaseActivity
) : RecyclerView.Adapter<QnaAdapter.Holder>() {

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_qna, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val question = questions[position]
        val answer = question.answer
        holder.author.text = question.author?.name
        holder.question.text = question.question
        // Visibility is reset on each bind, so a recycled row that showed an answer hides it for a
        // question without one.
        holder.answerRow.visibility = if (answer != null) View.VISIBLE else View.GONE
        holder.answer.text = answer?.getParsedAnswer()
        // A missing answer or count shows "0" rather than an empty label.
        holder.shareCount.text = (answer?.shareCount ?: 0).toString()
        // The last argument is the fixed marker 1, not the row index, and a null slug is sent as
        // "".
        holder.question.setOnClickListener { screen.onItemAction(it, 1016, "", question.slug ?: "", 1) }
        holder.answer.setOnClickListener {
            // Sends both slugs joined by "/", so "q-1" and "a-9" give "q-1/a-9", with the whole
            // question and the marker 0.
            screen.onItemAction(it, 1016, "${question.slug}/${answer?.slug}", question, 0)
        }
        holder.questionShare.setOnClickListener { screen.onItemAction(it, 1030, "", question, position) }
        holder.answerShare.setOnClickListener { screen.onItemAction(it, 1030, "", question, position) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(R.id.tv_item_qna_author)
        val question: TextView = view.findViewById(R.id.tv_item_qna_question)
        val answerRow: View = view.findViewById(R.id.ll_item_qna_answer)
        val answer: TextView = view.findViewById(R.id.tv_item_qna_answer)
        val shareCount: TextView = view.findViewById(R.id.tv_item_qna_share_count)
        val questionShare: ImageView = view.findViewById(R.id.iv_question_share)
        val answerShare: ImageView = view.findViewById(R.id.iv_answer_share)
    }
}
