/*
 * Shows a paged list of articles for one tag, using the "tag_name" and "tag_slug" extras and an
 * optional keyword. The ViewModel's tagLiveData drives the screen: each SUCCESS appends a page to
 * the shared articles list that backs the adapter, sets the poster and title once, and binds the
 * share button. The fields page, loading and endReached are shared between the observer, the
 * bottom-of-scroll trigger and refresh: a scroll fetch sets loading and moves page forward, and
 * the observer clears loading and rolls back on error. onCreate must assign viewModel before it
 * calls loadTagPage, and onNewIntent reuses the screen for a new tag by resetting state and
 * refreshing.
 */
package com.alnonia.alnonia.ui.tag

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.ui.article.ArticleActivity
import com.alnonia.alnonia.presentation.main.MainActivity
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlinx.android.synthetic.main.activity_tag.*
import com.alnonia.alnonia.ui.adapter.ArticleAdapter
import com.alnonia.alnonia.ui.base.BaseActivity
import viewmodel.TagViewModel
import com.alnonia.alnonia.data.model.Resource
import util.FormatterUtil

class TagActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var viewModel: TagViewModel
    lateinit var articleAdapter: ArticleAdapter

    /**
     * This is the same list instance passed to ArticleAdapter, so changes to it show after
     * notifyDataSetChanged.
     */
    private val articles: ArrayList<Article> = ArrayList()

    private var tagName: String = ""
    var tagSlug: String = ""
    private var keyword: String? = null

    /**
     * The current page number, starting at 1. It is advanced before each next-page fetch.
     */
    var page = 1
    var loading = false
    var endReached = false
    /**
     * Makes sure the poster image loads and the shimmer hides only once per tag. onNewIntent
     * resets it.
     */
    private var posterLoaded = false

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val visibleItemCount = layoutManager!!.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                // endReached is set when a page returns no articles. loading blocks repeat fetches
                // until a SUCCESS or ERROR clears it.
                if (!endReached) {
                    if (!loading) {
                        // Example: with 20 items in total, 5 visible and the first visible at 15,
                        // 20 - 5 = 15 <= 15, so the next page is requested.
                        if (totalItemCount - visibleItemCount <= pastVisibleItems) {
                            println("End has been reached: $page")
                            loading = true
                            page += 1
                            viewModel.fetchTagPage(page.toString(), tagSlug)
                        }
                    }
                }
            }
        }

    /**
     * The list is cleared before the page-1 fetch because the observer appends results instead of
     * replacing them.
     */
    override fun onRefresh() {
        endReached = false
        articles.clear()
        articleAdapter.notifyDataSetChanged()

        page = 1
        viewModel.fetchTagPage(page.toString(), tagSlug)
    }

    override fun onItemAction(
        v: View,
        actionId: Int,
        action: String,
        value: Any,
        position: Int
    ) {
        super.onItemAction(v, actionId, action, value, position)
        when (actionId) {
            // Action id 1006 with an Article value opens that article. A post type slug containing
            // "quiz" selects the QUIZ screen, and articleUrl must be non-null.
            1006 -> if (value is Article) {
                val data: Article = value
                val intent = Intent(this, ArticleActivity::class.java)
                val bundle = FormatterUtil.articleBundle(data.articleUrl!!)
                if (data.postType?.slug?.contains("quiz") == true) {
                    bundle.putSerializable("screen_type", ArticleActivity.ScreenType.QUIZ)
                } else {
                    bundle.putSerializable("screen_type", ArticleActivity.ScreenType.ARTICLE)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadTagPage() {
        findViewById<TextView>(R.id.tv_title).text = "Tentang \"$tagName\""

        // The first page goes through loadTag with the keyword, while later pages and refreshes go
        // through fetchTagPage. All of their results arrive through the same tagLiveData observer.
        viewModel.loadTag(page.toString(), tagSlug, keyword)
        viewModel.tagLiveData.observe(this, Observer { tagResponse ->
            when (tagResponse.status) {
                Resource.Status.SUCCESS -> {

                    val model = tagResponse.data!!
                    val tag = model.tag!!

                    articles.addAll(tag.articles!!)

                    // An empty page marks the end, so neither scroll trigger fetches again until a
                    // refresh or new intent.
                    if (tag.articles!!.isEmpty()) {
                        endReached = true
                    }

                    val options = RequestOptions()
                        .centerCrop()
                        .error(R.color.md_grey_500)

                    if (!posterLoaded) {
                        Glide.with(this).load(tag.imageUrl).apply(options).into(iv_tag_poster)
                        posterLoaded = true
                        showShimmer(false)
                    }
                    tv_tag_poster.text = tag.title

                    // The listener is bound again on each success, so sharing uses the shareUrl of
                    // the tag most recently received.
                    findViewById<ImageView>(R.id.iv_share).setOnClickListener {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "News")
                        sendIntent.putExtra(Intent.EXTRA_TEXT, tag.shareUrl)
                        startActivity(
                            Intent.createChooser(
                                sendIntent,
                                "Share via"
                            )
                        )
                    }

                    articleAdapter.notifyDataSetChanged()
                    layout_refresh.isRefreshing = false
                    loading = false
                }
                Resource.Status.LOADING -> {
                    println("fetchTopicPage DEBUG : loading........")
                }
                Resource.Status.ERROR -> {
                    // The shimmer is also hidden after a failed first load, so the screen doesn't
                    // stay in its loading state.
                    if (!posterLoaded) {
                        posterLoaded = true
                        showShimmer(false)
                    }
                    println("fetchTopicPage DEBUG : Errorr ${tagResponse.message}")
                    // A failed next-page fetch rolls page back so the same page is asked for
                    // again. For example, if page 3 fails, page returns to 2 and the next scroll
                    // requests 3.
                    if (loading && page > 1) {
                        page -= 1
                    }
                    loading = false
                    layout_refresh.isRefreshing = false
                }
                else -> {}
            }
        })
    }

    override fun onBackPressed() {
        // When this is the only activity in the task, such as after the splash screen has
        // finished, the main screen is started first so closing this one lands in the app.
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag)

        val rl_main_tag = findViewById<RelativeLayout>(R.id.rl_tag_main)
        val ll_shimmer = findViewById<ShimmerLayout>(R.id.ll_tag_shimmer)
        initShimmer(rl_main_tag, ll_shimmer)

        showShimmer(true)
        // Both extras are required here, and a missing one throws on the !! check.
        tagName = intent.getStringExtra("tag_name")!!
        tagSlug = intent.getStringExtra("tag_slug")!!
        val data = intent.getStringExtra("keyword")
        if (data != null) {
            keyword = data
        }

        rv_article.layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        articleAdapter = ArticleAdapter(
            articles,
            ArticleAdapter.listType(),
            this
        )
        rv_article.adapter = articleAdapter

        layout_refresh!!.setOnRefreshListener(this)

        ll_back.setOnClickListener { onBackPressed() }

        findViewById<NestedScrollView>(R.id.nsv_tag).setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                if (!endReached) {
                    if (!loading) {
                        println("End has been reached: $page")
                        loading = true
                        page++
                        viewModel.fetchTagPage(page.toString(), tagSlug)
                    }
                }
            }
        }

        viewModel = ViewModelProvider(this).get(TagViewModel::class.java)
        loadTagPage()
    }

    @SuppressLint("SetTextI18n")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Missing extras become empty strings here, unlike onCreate. The poster flag is reset
            // so the new tag's poster loads, and onRefresh reloads page 1 for the new slug.
            posterLoaded = false
            tagName = intent.getStringExtra("tag_name") ?: ""
            tagSlug = intent.getStringExtra("tag_slug") ?: ""
            findViewById<TextView>(R.id.tv_title).text = "Tentang \"$tagName\""
            onRefresh()
        }
    }
}
