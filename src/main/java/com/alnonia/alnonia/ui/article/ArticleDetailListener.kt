package com.alnonia.alnonia.ui.article

import android.graphics.Bitmap

/**
 * What the article reader asks of its screen: sharing, the editorial team, the writer's profile,
 * links to other articles, comments and the free-article meter.
 */
interface ArticleDetailListener {

    fun onEmptyCallback()

    fun postComment(commentText: String)

    fun openProfile(username: String)

    fun showCustomShare(link: String, title: String, type: String, bitmap: Bitmap?)

    fun showEditors(users: List<*>)

    fun checkFreeArticleLimit()

    fun openArticleUrl(url: String, isQuiz: Boolean)

    /** A link in the article body to another article. */
    fun onLinkClick(url: String) = openArticleUrl(url, false)

    fun onEditorialClick(editors: List<*>) = showEditors(editors)

    fun onSendComment(commentText: String) = postComment(commentText)

    /** The comment box's sign-in button, for a reader who is not signed in. */
    fun onLoginClick() = onEmptyCallback()
}
