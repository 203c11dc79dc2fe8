/*
 * Gives each picture choice half of 8 dp on every side, so neighbours end up 8 dp apart and the
 * grid's outer edge gets 4 dp.
 */
package media.idn.quiz.presentation.detail.extension.quizdetail.items

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.dpToPx

/** Spaces the picture choices of a two-column grid evenly. */
class ImageChoiceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = 8.dpToPx()
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
