package dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.alnonia.alnonia.R

/**
 * The options of a question or an answer, anchored at [anchor]: its author edits (a question only
 * while it has no answers) or deletes it; anyone else follows its author or reports it.
 */
class QnaOptionsMenu(
    private val context: Context,
    private val anchor: View,
    private val isMine: Boolean,
    private val listener: QnaOptionsListener,
    private val answerCount: Int = 0
) {

    fun show() {
        val popup = PopupMenu(context, anchor)
        if (isMine) {
            if (answerCount == 0) popup.menu.add(0, EDIT, 0, R.string.qna_option_edit)
            popup.menu.add(0, DELETE, 1, R.string.qna_option_delete)
        } else {
            popup.menu.add(0, FOLLOW, 0, R.string.qna_option_follow)
            popup.menu.add(0, REPORT, 1, R.string.qna_option_report)
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                EDIT -> listener.onEditClick()
                DELETE -> listener.onDeleteClick()
                FOLLOW -> listener.onFollowClick()
                REPORT -> listener.onReportClick()
            }
            true
        }
        popup.show()
    }

    private companion object {
        const val EDIT = 1
        const val DELETE = 2
        const val FOLLOW = 3
        const val REPORT = 4
    }
}
