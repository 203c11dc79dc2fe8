/*
 * Binds related quizzes into rows. Each row shows a cover image loaded through Coil, the category
 * name as the title, the quiz title as detail text, and a formatted play count. The row itself and
 * its action button each get a RelatedQuizClickListener. Both listeners receive the matching
 * optional callback, the quiz, a 1-based position and a distinct 0 or 1 flag. onCreateViewHolder
 * returns only RelatedQuizViewHolder.
 */
package media.idn.quiz.presentation.detail.extension.quizdetail.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import media.idn.quiz.R
import media.idn.quiz.databinding.ViewQuizDetailQuizItemBinding
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.DetailPartDataView
import media.idn.quiz.presentation.detail.extension.formatPlayCount
import mirenor.RelatedQuizClickListener

class RelatedQuizItemsAdapter(
    private val quizzes: List<DetailPartDataView.RelatedQuiz>,
    private val onClick: ((DetailPartDataView.RelatedQuiz, position: Int) -> Unit)? = null,
    private val onPlayClick: ((DetailPartDataView.RelatedQuiz, position: Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = quizzes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as RelatedQuizViewHolder).binding) {
            val quiz = quizzes[position]
            // The position is 1-based, so adapter position 0 is passed on as 1.
            val itemPosition = position + 1

            val imageLoader = Coil.imageLoader(cover.context)
            val request = ImageRequest.Builder(cover.context)
                .data(quiz.cover)
                .target(cover)
                .build()
            imageLoader.enqueue(request)

            titleText.text = quiz.category.name
            detailText.text = quiz.title
            root.setOnClickListener(RelatedQuizClickListener(onClick, quiz, itemPosition, 0))
            // INVISIBLE keeps the view's space in the layout, so rows stay aligned when the count
            // is hidden.
            playCount.visibility = if (quiz.isPlayCountVisible) View.VISIBLE else View.INVISIBLE
            // The count text is set even when the view is hidden.
            playCount.text = root.context.formatPlayCount(
                quiz.playCount
            )
            actionButton.setOnClickListener(RelatedQuizClickListener(onPlayClick, quiz, itemPosition, 1))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ViewQuizDetailQuizItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_quiz_detail_quiz_item, parent, false)
        )
        return RelatedQuizViewHolder(binding)
    }

    class RelatedQuizViewHolder(
        val binding: ViewQuizDetailQuizItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
