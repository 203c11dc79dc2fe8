package media.idn.quiz.presentation.detail.extension.quizdetail.items

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.dpToPx

/** Space between the cards of the related quizzes (two per row) and below each row. */
class RelatedQuizItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = 12.dpToPx()
        val column = parent.getChildAdapterPosition(view) % 2
        outRect.left = if (column == 0) 0 else space / 2
        outRect.right = if (column == 0) space / 2 else 0
        outRect.bottom = space
    }
}
