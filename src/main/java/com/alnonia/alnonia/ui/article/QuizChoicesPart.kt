package com.alnonia.alnonia.ui.article

/** The choices of question [questionNumber] of a quiz, shown as texts or (type "image") pictures. */
data class QuizChoicesPart(
    val options: List<QuizChooserAdapter.Option>,
    val questionNumber: Int,
    val type: String
) : ArticleDetailPart
