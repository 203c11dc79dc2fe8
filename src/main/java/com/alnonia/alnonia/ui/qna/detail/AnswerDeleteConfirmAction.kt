/*
 * Confirm callback for an answer's action sheet: it shows the activity's shimmer, then deletes the
 * answer with this slug.
 */
package com.alnonia.alnonia.ui.qna.detail

import dialog.SheetBuilder

class AnswerDeleteConfirmAction(
    private val activity: QnaDetailActivity,
    private val slug: String
) : (SheetBuilder) -> Unit {
    override fun invoke(sheet: SheetBuilder) {
        activity.showShimmer(true)
        activity.deleteAnswer(slug)
    }
}
