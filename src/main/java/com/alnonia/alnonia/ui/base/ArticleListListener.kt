package com.alnonia.alnonia.ui.base

import android.view.View

/** What a screen's topic grid tells its screen: [sender] (the grid's mode) had [data] at [position] tapped. */
interface ArticleListListener {
    fun onTopicClick(view: View, sender: Int, url: String, data: Any, position: Int)
}
