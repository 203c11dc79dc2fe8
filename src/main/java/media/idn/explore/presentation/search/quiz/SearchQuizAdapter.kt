/*
 * Binds quiz search results into rows of an InfiniteListAdapter: each row shows a title, a
 * category, a play count and a thumbnail, and passes taps on the row and on its share icon to the
 * Listener. Every data row reports one view type, so onCreateDataViewHolder only builds
 * QuizViewHolder. DiffCallback is handed to the base adapter; it matches rows by instance or quiz
 * id and compares their contents with data-class equality.
 */
package media.idn.explore.presentation.search.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import media.idn.explore.R
import media.idn.explore.databinding.ViewSearchQuizResultBinding

/** The quizzes of the quiz tab; a tap opens the quiz, the share icon shares it. */
class SearchQuizAdapter(private val listener: Listener) : InfiniteListAdapter(DiffCallback) {

    /**
     * Implemented by the hosting fragment; each call receives the quiz bound to the tapped row.
     */
    interface Listener {
        fun onQuizClick(quiz: SearchQuizDataView)
        fun onQuizShare(quiz: SearchQuizDataView)
    }

    /**
     * The share view is looked up once, when the holder is created, rather than on every bind.
     */
    class QuizViewHolder(val binding: ViewSearchQuizResultBinding) : RecyclerView.ViewHolder(binding.root) {
        val share: View = binding.root.findViewById(R.id.share_icon)
    }

    override fun getDataViewType(position: Int): Int = TYPE_QUIZ

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        QuizViewHolder(
            ViewSearchQuizResultBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_search_quiz_result, parent, false)
            )
        )

    /**
     * Holders of any other kind are left untouched here, and every other position is taken to hold
     * a SearchQuizDataView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is QuizViewHolder) return
        val quiz = getItem(position) as SearchQuizDataView
        holder.binding.apply {
            titleText.text = quiz.title
            subtitleText.text = quiz.category
            metaText.text = root.context.getString(R.string.search_quiz_play_count, quiz.playCount)
            // A gray placeholder is shown until the image loads.
            thumbnailImage.load(quiz.imageUrl) { placeholder(R.color.gray_300) }
            // The listeners are rebuilt on each bind, so a recycled row reports the quiz it now
            // shows and not an earlier one.
            root.setOnClickListener(SearchQuizClickListener({ it: Any? -> listener.onQuizClick(it as SearchQuizDataView) }, quiz, 0))
        }
        holder.share.setOnClickListener(SearchQuizClickListener({ it: Any? -> listener.onQuizShare(it as SearchQuizDataView) }, quiz, 1))
    }

    private object DiffCallback : InfiniteDiffCallback() {
        /**
         * Two rows that are not quizzes both yield a null id and so count as the same item.
         */
        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView) =
            oldItem === newItem || (oldItem as? SearchQuizDataView)?.id == (newItem as? SearchQuizDataView)?.id

        /**
         * Data-class equality compares all five fields, so a changed play count rebinds the row.
         */
        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView) = oldItem == newItem
    }

    private companion object {
        const val TYPE_QUIZ = 1
    }
}
