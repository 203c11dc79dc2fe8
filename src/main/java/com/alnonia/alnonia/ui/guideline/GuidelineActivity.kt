package com.alnonia.alnonia.ui.guideline

import android.content.Intent
import android.os.Bundle
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.BaseActivityV2 as BaseActivity
import com.alnonia.alnonia.ui.article.ArticleActivity
import java.net.URI
import java.net.URISyntaxException

class GuidelineActivity : BaseActivity(), OnUrlClickListener {

    private fun buildArticleArguments(category: String, subCategory: String,
                                      author: String, article: String): Bundle {
        val activityArgs = Bundle()
        activityArgs.putString("category-slug", category)
        activityArgs.putString("sub-category-slug", subCategory)
        activityArgs.putString("author-slug", author)
        activityArgs.putString("article-slug", article)
        return activityArgs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        addFragment(GuidelineFragment.newInstance(this), R.id.container, true)
    }

    /**
     * The path is split on "/", and the leading slash yields an empty first element. For example,
     * "/cat/sub/author-x/post-y" gives arr[1..4] = cat, sub, author-x, post-y. Links with fewer
     * than four segments, without a hierarchical path, or with a malformed url are ignored.
     */
    override fun onUrlClick(url: String) {
        val uri = try { URI(url) } catch (e: URISyntaxException) { return }
        val arr = uri.path?.split("/") ?: return
        if (arr.size < 5) return
        val bundle = buildArticleArguments(arr[1], arr[2], arr[3], arr[4])
        val intent = Intent(this, ArticleActivity::class.java)
        intent.putExtra("screen_type", ArticleActivity.ScreenType.ARTICLE)
        intent.putExtras(bundle)
        launchActivity(intent)
    }

}
