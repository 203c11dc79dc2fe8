/*
 * Lists either the user's bookmarked articles or recently read ones, chosen by the
 * "profile-reader" extra, in one RecyclerView backed by the shared articles list. loadArticles
 * sets the screen texts and subscribes to the matching LiveData of ArticleListViewModel, and each
 * SUCCESS appends its rows and calls updateEmptyState. Paging runs on page, loading and
 * endReached: the scroll listener, attached in onStart and removed in onStop, bumps page and asks
 * for more bookmarks, and a bookmark ERROR rolls page back. Pull-to-refresh and a return from an
 * opened article clear the list and restart from page 1.
 */
package com.alnonia.alnonia.ui.profile.readerProfile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.ArticleListData
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.utils.ArticleBundles
import analytics.Analytics
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.ui.article.ArticleActivity
import com.alnonia.alnonia.ui.explore.detail.ArticleListViewModel
import com.alnonia.alnonia.ui.adapter.ArticleAdapter
import com.alnonia.alnonia.ui.base.BaseActivity

class ReaderProfileActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var articleAdapter: ArticleAdapter
    lateinit var viewModel : ArticleListViewModel
    /**
     * True from a scroll-triggered request until the bookmark observer sees SUCCESS or ERROR;
     * while set, the scroll listener asks for nothing more.
     */
    var loading : Boolean = false
    /**
     * Set once a page arrives empty and reset only by onRefresh; together with page it also
     * decides whether the empty state shows.
     */
    var endReached : Boolean = false
    /**
     * Raised when an article is opened and consumed in onResume.
     */
    private var needsRefresh: Boolean = false
    /**
     * The adapter is given this same instance, so observers change it in place and must call
     * notifyDataSetChanged afterwards, as onRefresh also does after clear().
     */
    val articles = ArrayList<Article>()
    var listType : String = ""
    /**
     * 1-based; sent to the view model as a string.
     */
    var page : Int = 1
    private var screenName = ""

    /**
     * Values matched against the "profile-reader" extra in onCreate, onRefresh and loadArticles.
     */
    companion object {
        val bookmarkType : String = "bookmark"
        val lastReadType : String = "lastRead"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reader_profile)

        val intent = getIntent()
        val extra = intent.extras
        // A missing extra gives "", which takes the last-read adapter below but matches neither
        // branch of loadArticles, so no data is observed.
        listType = extra?.getString("profile-reader") ?: ""

        findViewById<SwipeRefreshLayout>(R.id.layout_refresh).setOnRefreshListener(this)
        findViewById<RelativeLayout>(R.id.layout_back).setOnClickListener{
            onBackPressed()
        }
        // A single-span grid; GridLayoutManager extends LinearLayoutManager, which the cast in the
        // scroll listener depends on.
        findViewById<RecyclerView>(R.id.rv_article).layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)

        if (listType == bookmarkType){
            articleAdapter = ArticleAdapter(articles, ArticleAdapter.typeBookmark, this)
            screenName  = "Bookmark"

        }else {
            articleAdapter = ArticleAdapter(articles, ArticleAdapter.typeLastRead, this)
            screenName  = "LastRead"

        }
        findViewById<RecyclerView>(R.id.rv_article).adapter = articleAdapter

        viewModel = ViewModelProvider(this ).get(ArticleListViewModel::class.java)

        loadArticles()

    }

    /**
     * Paging state is reset and the adapter emptied before any request, so stale rows vanish at
     * once. Bookmarks only ask for page 1 again, because the observer registered in loadArticles
     * is still attached. Last-read runs loadArticles again.
     */
    override fun onRefresh() {

    endReached = false
    articles.clear()
    articleAdapter.notifyDataSetChanged()
    page = 1
    if (listType == bookmarkType) {
        viewModel.loadBookmarks(page.toString())
    } else if (listType == lastReadType) {
        loadArticles()
    }
    }


    /**
     * The base handler runs for every item action, and this override adds opening articles on top.
     */
    override fun onItemAction(view: View, sender: Int, category: String, data: Any, position: Int) {
        super.onItemAction(view, sender, category, data, position)

        val context = this
        // Only ACTION_OPEN_ARTICLE with an Article payload opens the article. Every other click
        // goes to the base handler alone.
        if (sender == ArticleAdapter.ACTION_OPEN_ARTICLE && data is Article) {


            val article = data
            val intent = Intent(context, ArticleActivity::class.java)

            // articleUrl and postType.slug are asserted non-null with !!, so an article lacking
            // either throws here.
            val bundle = ArticleBundles.fromArticleUrl(article.articleUrl!!)

            // Any slug beginning with "quiz" opens the quiz screen type; every other slug opens
            // the article screen type.
            if (article.postType?.slug!!.startsWith("quiz")) {
                bundle.putSerializable("screen_type", ArticleActivity.ScreenType.QUIZ)
            } else {
                bundle.putSerializable("screen_type", ArticleActivity.ScreenType.ARTICLE)
            }
            // Makes onResume rebuild the list from page 1 when the user comes back from the
            // article.
            needsRefresh = true
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        // screenName was fixed in onCreate from the list type and is logged on every resume.
        Analytics.logScreen(this, screenName)

        if (needsRefresh) {
             // Cleared before onRefresh, so one return from an article triggers exactly one
             // reload.
             needsRefresh = false
             onRefresh()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Sets the titles and empty-state texts for the list type, then subscribes with this activity
     * as lifecycle owner, so results reach the observers only while it is active.
     */
    fun loadArticles() {
        if (listType == bookmarkType) {
            findViewById<TextView>(R.id.tv_title).text = "Bookmark"
            findViewById<ImageView>(R.id.iv_empty_state).setImageResource(R.drawable.ic_img_bookmark)
            findViewById<TextView>(R.id.tv_title_empty_state).text = "Belum ada daftar artikel"
            findViewById<TextView>(R.id.tv_desc_empty_state).text = "Yuk. mulai simpan artikel yang kamu suka dengan tap ikon bookmark pada setiap artikel"

            // The first bookmark page is requested here; later pages come from the scroll listener
            // and onRefresh, and all of them arrive through this observer.
            viewModel.loadBookmarks(page.toString())
            viewModel.getBookmarkData().observe(
                    this,
                    object : Observer<Resource<ArticleListData>> {
                        override fun onChanged(resourcesArticle: Resource<ArticleListData>) {

                            when (resourcesArticle.status) {
                                Resource.Status.SUCCESS -> {

                                    // A SUCCESS without data or without a bookmark list throws on
                                    // !!.
                                    val articlesBookmark = resourcesArticle.data!!.bookmarkArticles!!
                                    articles.addAll(articlesBookmark)

                                    // An empty page ends paging: if page 3 comes back with no
                                    // rows, endReached turns true and the scroll listener stops
                                    // asking.
                                    if (resourcesArticle.data!!.bookmarkArticles!!.isEmpty()) {
                                        endReached = true
                                    }
                                    articleAdapter.notifyDataSetChanged()
                                    findViewById<SwipeRefreshLayout>(R.id.layout_refresh).setRefreshing(false)
                                    updateEmptyState()
                                    loading = false
                                }
                                Resource.Status.LOADING -> {
                                    println("fetchTopicPage DEBUG : loading........")
                                }
                                Resource.Status.ERROR -> {
                                    println("fetchTopicPage DEBUG : Errorr " + resourcesArticle.message)
                                    findViewById<SwipeRefreshLayout>(R.id.layout_refresh).setRefreshing(false)
                                    // Undoes the scroll listener's page++ only for a failed
                                    // follow-up page. If page 3 fails, page returns to 2 and the
                                    // next scroll asks for 3 again. A failed page 1 leaves page at
                                    // 1.
                                    if (loading && page > 1) {
                                        page--
                                    }
                                    loading = false
                                }
                            }
                        }

                    }
            )
        }else if (listType == lastReadType){
            findViewById<TextView>(R.id.tv_title).text = "Terakhir Dibaca"
            findViewById<ImageView>(R.id.iv_empty_state).setImageResource(R.drawable.ic_img_last_read)
            findViewById<TextView>(R.id.tv_title_empty_state).text = "Yuk mulai membaca!"
            findViewById<TextView>(R.id.tv_desc_empty_state).text = "Wah! sepertinya kamu masih belum membaca berita apapun. Yuk mulai membaca!"
            // Last-read results are not paged here: no page number is sent, and the scroll
            // listener requests bookmarks only.
            viewModel.getLastReadData().observe(
                    this,
                    object : Observer<Resource<ArticleListData>> {
                        override fun onChanged(resourcesArticle: Resource<ArticleListData>) {

                            when (resourcesArticle.status) {
                                Resource.Status.SUCCESS -> {

                                    val articlesBookmark = resourcesArticle.data!!.lastReadArticles!!
                                    articles.addAll(articlesBookmark)


                                    // Same end-of-list rule as for bookmarks.
                                    if (resourcesArticle.data!!.lastReadArticles!!.isEmpty()) {
                                        endReached = true
                                    }
                                    articleAdapter.notifyDataSetChanged()
                                    findViewById<SwipeRefreshLayout>(R.id.layout_refresh).setRefreshing(false)
                                    updateEmptyState()
                                    loading = false
                                }
                                Resource.Status.LOADING -> {
                                    println("fetchTopicPage DEBUG : loading........")
                                }
                                Resource.Status.ERROR -> {
                                    // Unlike the bookmark branch, an error here leaves page and
                                    // loading as they are.
                                    println("fetchTopicPage DEBUG : Errorr " + resourcesArticle.message)

                                    findViewById<SwipeRefreshLayout>(R.id.layout_refresh).setRefreshing(false)

                                }
                            }
                        }

                    }
            )
        }



    }

    /**
     * The empty state shows only when the first page came back empty. With page 1 empty, the list
     * is hidden and rl_no_article shown. An empty page 3 keeps the list and its earlier rows
     * visible.
     */
    fun updateEmptyState() {
        if (endReached && page == 1) {
            findViewById<RecyclerView>(R.id.rv_article).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_no_article).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_no_article).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_article).visibility = View.VISIBLE
        }

    }

    private val scrollListener =  object :  RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Both the cast and the !! below fail if the RecyclerView has no LinearLayoutManager
            // set.
            val layoutManager : LinearLayoutManager? = recyclerView.getLayoutManager() as LinearLayoutManager?

            val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager!!.itemCount
            // The check below compares visibleItemCount (adapter itemCount) minus the first
            // visible position with totalItemCount (attached childCount). With 20 items, first
            // visible 14 and 6 children, 20 − 14 = 6 ≤ 6, so a next page is requested.
            val totalItemCount = layoutManager!!.childCount

            // near the end of the list: request the next page (only bookmarks are paged)
            if (endReached == false && loading == false && visibleItemCount - firstVisibleItemPosition <= totalItemCount) {
                println("End has been reached: $page")

                // loading is raised before page++ and the request, so further onScrolled calls
                // during the request change nothing.
                loading = true
                page++

                if (listType == bookmarkType) {
                    viewModel.loadBookmarks(page.toString())
                }
            }
        }
    }
    //---end scroll to bottom

    override fun onStart() {
        super.onStart()

        // Paired with the removal in onStop, so the listener is registered at most once and gets
        // no scroll events while the activity is stopped.
        findViewById<RecyclerView>(R.id.rv_article).addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()

        findViewById<RecyclerView>(R.id.rv_article).removeOnScrollListener(scrollListener)
    }

}
