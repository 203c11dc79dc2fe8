package com.alnonia.alnonia.ui.article

/** The button that starts a quiz. */
data class QuizStartButtonPart(val listener: ArticleDetailAdapter.QuizStartButtonViewHolder.Listener?) : ArticleDetailPart
