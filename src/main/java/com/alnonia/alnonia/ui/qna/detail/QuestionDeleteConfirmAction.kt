package com.alnonia.alnonia.ui.qna.detail

import dialog.SheetBuilder

/**
 * Confirm callback for a question's action sheet: it shows the activity's shimmer, then deletes
 * the question with this slug.
 */
class QuestionDeleteConfirmAction(
    private val activity: QnaDetailActivity,
    private val slug: String
) : (SheetBuilder) -> Unit {
    override fun invoke(sheet: SheetBuilder) {
        activity.showShimmer(true)
        activity.deleteQuestion(slug)
    }
}
