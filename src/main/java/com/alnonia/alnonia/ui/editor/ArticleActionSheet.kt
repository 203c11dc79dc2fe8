package com.alnonia.alnonia.ui.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The editor's sheet that sends the article its arguments hold ("data": the editor's payload,
 * "datafor": why, "randomKey": the saved article's key, if any): a saved article is updated, a
 * new one created. [titleRes] / [messageRes] / [positiveRes] / [negativeRes] say what it asks.
 */
abstract class ArticleActionSheet(
    private val titleRes: Int,
    private val messageRes: Int,
    private val positiveRes: Int,
    private val negativeRes: Int
) : BottomSheetDialogFragment() {

    protected val randomKey: String get() = arguments?.getString("randomKey").orEmpty()

    protected val dataFor: Int get() = arguments?.getInt("datafor") ?: 0

    private var loading: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_article_action, container, false).apply {
            findViewById<TextView>(R.id.tvTitle).setText(titleRes)
            findViewById<TextView>(R.id.tvMessage).setText(messageRes)
            loading = findViewById(R.id.pbLoading)
            findViewById<TextView>(R.id.bPositive).apply {
                setText(positiveRes)
                setOnClickListener { onPositive() }
            }
            findViewById<TextView>(R.id.bNegative).apply {
                setText(negativeRes)
                setOnClickListener { onNegative() }
            }
        }

    protected abstract fun onPositive()

    protected abstract fun onNegative()

    /** Sends the article; [done] gets the saved article's key, or null when the backend refused it. */
    protected fun send(done: (String?) -> Unit) {
        val draft = JsonParser.parseString(arguments?.getString("data") ?: "{}").asJsonObject
        val viewModel = ViewModelProvider(this)[ArticleViewModel::class.java]
        val request: LiveData<Resource<SavedArticle>> =
            if (randomKey.isNotEmpty()) viewModel.updateArticle(draft) else viewModel.saveArticle(draft)
        loading?.visibility = View.VISIBLE
        request.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> done(it.data?.article?.randomKey ?: randomKey)
                Resource.Status.ERROR -> done(null)
                else -> {}
            }
        }
    }
}
