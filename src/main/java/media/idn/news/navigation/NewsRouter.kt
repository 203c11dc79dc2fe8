/*
 * Holds the article to open in mutable fields that an open call fills, and navigate copies each
 * field into an intent extra, so an open call must come first. navigate does not clear the fields:
 * a second navigate reopens the same article until another open call replaces them.
 */
package media.idn.news.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import media.idn.navigation.INewsRouter
import media.idn.news.presentation.NewsDetailActivity
import media.idn.news.presentation.home.NewsHomeFragment

/**
 * Opens an article (set by [openArticle], then [navigate]) in the news reader, and gives the home
 * screen its News tab.
 */
class NewsRouter : INewsRouter {

    private var articleSlug: String? = null
    private var source: String? = null
    private var sourceType: String? = null
    private var articleUuid: String? = null
    private var articleUrl: String? = null
    private var publisher: String? = null

    /**
     * Opens an article named by its key and its publisher's slug, the form of the app links the
     * share sheet builds (idnapp://news?key=<key>&p=<publisher>).
     */
    fun openArticleByKey(key: String, publisher: String?, source: String?, sourceType: String?) {
        // The key travels in the slug field, and openArticle resets the publisher to null, so the
        // publisher must be set after this call.
        openArticle(key, source, sourceType, null, null)
        this.publisher = publisher
    }

    override fun openArticle(
        articleSlug: String?,
        source: String?,
        sourceType: String?,
        articleUuid: String?,
        articleUrl: String?,
    ) {
        this.articleSlug = articleSlug
        this.source = source
        this.sourceType = sourceType
        this.articleUuid = articleUuid
        this.articleUrl = articleUrl
        this.publisher = null
    }

    override fun createNewsFragment(): Fragment = NewsHomeFragment()

    /**
     * function lets the caller change the intent before launch. With a launcher, the result comes
     * back to it; otherwise the activity is started plainly.
     */
    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?,
    ) {
        val intent = Intent(context, NewsDetailActivity::class.java)
            .putExtra(NewsDetailActivity.EXTRA_SLUG, articleSlug)
            .putExtra(NewsDetailActivity.EXTRA_SOURCE, source)
            .putExtra(NewsDetailActivity.EXTRA_SOURCE_TYPE, sourceType)
            .putExtra(NewsDetailActivity.EXTRA_UUID, articleUuid)
            .putExtra(NewsDetailActivity.EXTRA_URL, articleUrl)
            .putExtra(NewsDetailActivity.EXTRA_PUBLISHER, publisher)
        // Starting an activity from a context that is not an activity, such as an application or
        // service context, needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        function?.invoke(intent)
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
