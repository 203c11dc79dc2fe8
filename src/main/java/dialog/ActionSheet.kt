package dialog

import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.R
import model.ContentType

/**
 * The sheet that confirms deleting a question or an answer ([type]); [setup] gives it the action
 * to run once confirmed.
 */
class ActionSheet(
    fragmentManager: FragmentManager,
    private val type: ContentType,
    private val setup: ActionSheet.() -> Unit
) : SheetBuilder(fragmentManager, { (this as ActionSheet).setup() }) {

    fun setupButtons(deleteConfirmAction: (SheetBuilder) -> Unit) {
        reset()
        setIcon(R.drawable.ic_delete_history)
        if (type == ContentType.QUESTION) {
            setTitle(R.string.qna_delete_question_title)
            setBody(R.string.qna_delete_question_body)
        } else {
            setTitle(R.string.qna_delete_answer_title)
            setBody(R.string.qna_delete_answer_body)
        }
        setCancelAction { }
        setConfirmAction(deleteConfirmAction)
    }
}
