package com.alnonia.alnonia.ui.profile.writerProfile

/** Told when the writer asks to delete one of their articles, named by its random key. */
interface DeleteArticleListener {
    fun onDeleteArticle(randomKey: String)
}
