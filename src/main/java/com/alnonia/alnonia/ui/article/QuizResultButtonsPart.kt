package com.alnonia.alnonia.ui.article

/** The share and play-again buttons under a quiz result. */
data class QuizResultButtonsPart(val listener: ArticleDetailAdapter.QuizResultButtonsViewHolder.Listener?) : ArticleDetailPart
