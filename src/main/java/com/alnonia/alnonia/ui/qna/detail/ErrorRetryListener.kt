/*
 * Error dialog callback for QnaDetailActivity: dismissing goes back, while retry refetches the
 * question detail and the related questions.
 */
package com.alnonia.alnonia.ui.qna.detail

import dialog.ErrorDialogCallback

class ErrorRetryListener constructor(
    private val activity: QnaDetailActivity
) : ErrorDialogCallback() {

    override fun onDismiss() {
        activity.onBackPressed()
    }

    override fun onRetry() {
        activity.fetchQuestionDetail()
        activity.fetchRelatedQuestions()
    }
}
