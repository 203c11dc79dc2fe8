/*
 * Binds each QnaAnswer to an item_qna_answer row and routes its taps to the hosting BaseActivity
 * through onItemAction. The question is kept apart from the answers and is set with setQuestion.
 * The share listener reads it only when tapped, so share taps do nothing until setQuestion has
 * run. getAnswer lets the screen map a reported position back to its answer. A missing author
 * leaves the name blank and sends an empty username.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.ui.widget.IDNRichTextView

/**
 * The answers of one question: author, date, the answer with its mentions, its image and share
 * count. Taps go to the screen's onItemAction: 1025 opens a profile, 1030 shares the answer at
 * that position.
 */
class AnswerListAdapter(
    private val answers: List<QnaAnswer>,
    private val screen: BaseActivity
) : RecyclerView.Adapter<AnswerListAdapter.Holder>() {

    /**
     * Stays null until setQuestion; share taps check it when tapped, so setting it after rows are
     * bound still works.
     */
    private var question: QnaQuestion? = null

    fun setQuestion(question: QnaQuestion) {
        this.question = question
    }

    fun getAnswer(position: Int): QnaAnswer = answers[position]

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_qna_answer, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val answer = answers[position]
        val username = answer.author?.username ?: ""
        holder.author.text = answer.author?.name
        Glide.with(holder.itemView).load(answer.author?.avatar).into(holder.avatar)
        holder.date.text = answer.getDate()
        holder.body.text = answer.getParsedAnswer()
        // Reports the mentioned user's username, not the answer author's, with the same 1025 code
        // as the author tap.
        holder.body.setupMentions { user -> screen.onItemAction(holder.body, 1025, user.username ?: "", "", position) }
        // Set on every bind because rows are recycled; an image is loaded only when the URL is
        // non-null, and the view stays hidden otherwise.
        holder.image.visibility = if (answer.imageUrl != null) View.VISIBLE else View.GONE
        answer.imageUrl?.let { Glide.with(holder.itemView).load(it).into(holder.image) }
        // A null or zero count shows an empty label, so 3 shows "3" but 0 shows nothing.
        holder.shareCount.text = if ((answer.shareCount ?: 0) > 0) answer.shareCount.toString() else ""
        holder.author.setOnClickListener { screen.onItemAction(it, 1025, username, "", position) }
        holder.share.setOnClickListener { view -> question?.let { screen.onItemAction(view, 1030, "", it, position) } }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_item_answer_avatar)
        val author: TextView = view.findViewById(R.id.tv_item_answer_author)
        val date: TextView = view.findViewById(R.id.tv_item_answer_date)
        val body: IDNRichTextView = view.findViewById(R.id.tv_item_answer_body)
        val image: ImageView = view.findViewById(R.id.iv_item_answer_image)
        val share: ImageView = view.findViewById(R.id.iv_item_answer_share)
        val shareCount: TextView = view.findViewById(R.id.tv_item_answer_share_count)
    }
}
