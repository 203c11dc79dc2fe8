package com.alnonia.alnonia.ui.qna.detail

import com.alnonia.alnonia.models.obj.QnaQuestion
import dialog.QnaOptionsListener
import kotlinx.android.synthetic.main.test_qna_detail.*

class QuestionMenuListener constructor(
    private val question: QnaQuestion,
    private val activity: QnaDetailActivity
) : QnaOptionsListener {

    override fun onEditClick() {
        activity.onItemAction(activity.iv_question_image_more,
            1026, "question", question, 0)
    }

    // Sender 1027 opens a confirmation sheet and does not delete right away.
    override fun onDeleteClick() {
        activity.onItemAction(activity.iv_question_image_more,
            1027, "question", question, 0)
    }

    // Sends the opposite of the author's current follow state, treating null as not followed, then
    // flips it locally, again treating null as not followed.
    override fun onFollowClick() {
        question.author?.let { it ->
            activity.onItemAction(activity.iv_question_image_more,
                1024, it.username ?: "", !(it.isFollowing ?: false), 0)
            it.isFollowing = !(it.isFollowing ?: false)
        }
    }

    override fun onReportClick() {
        activity.onItemAction(activity.iv_question_image_more,
            1023, "question", question.slug ?: "", 0)
    }
}
