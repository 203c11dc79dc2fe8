package com.alnonia.alnonia.ui.qna.detail

import com.alnonia.alnonia.models.obj.QnaAnswer
import dialog.QnaOptionsListener
import kotlinx.android.synthetic.main.test_qna_detail.*

class AnswerMenuListener constructor(
    private val answer: QnaAnswer,
    private val activity: QnaDetailActivity
) : QnaOptionsListener {

    override fun onEditClick() {
        activity.onItemAction(activity.iv_answer_image_more,
            1028, "answer", answer, 0)
    }

    // Sender 1029 opens a confirmation sheet and does not delete right away.
    override fun onDeleteClick() {
        activity.onItemAction(activity.iv_answer_image_more,
            1029, "answer", answer, 0)
    }

    // Sends the opposite of the author's current follow state, treating null as not followed, then
    // flips it locally the same way, so a null state becomes followed.
    override fun onFollowClick() {
        answer.author?.let { it ->
            activity.onItemAction(activity.iv_answer_image_more,
                1024, it.username ?: "", !(it.isFollowing ?: false), 0)
            it.isFollowing = !(it.isFollowing ?: false)
        }
    }

    override fun onReportClick() {
        activity.onItemAction(activity.iv_answer_image_more,
            1023, "answer", answer.slug ?: "", 0)
    }
}
