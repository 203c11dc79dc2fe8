/*
 * Shows one status-filtered list of articles fetched through WriterProfileViewModel, with paging,
 * pull-to-refresh, deletion and opening an article. onCreate maps the incoming status extra to an
 * API status and an analytics screen name and builds the adapter over the shared articles list.
 * bindStatusView then sets the status texts, requests page 1 and attaches the one observer of the
 * view model's article stream, which appends each successful page. The scroll listener, attached
 * only between onStart and onStop, requests later pages, while onRefresh and a successful delete
 * reset to page 1 and reuse that observer. page, isLoading and isReachedEnd are shared by the
 * listener, the observer and onRefresh.
 */
package com.alnonia.alnonia.ui.profile.writerProfile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.alnonia.alnonia.IDNApp
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.ui.BaseActivityV2 as BaseActivity
import com.alnonia.alnonia.ui.adapter.MyArticleAdapter
import com.alnonia.alnonia.ui.article.ArticleActivity
import com.alnonia.alnonia.ui.base.ArticleListListener
import com.alnonia.alnonia.ui.widget.dialog.ConfirmationDialog
import com.alnonia.alnonia.utils.ArticleBundles
import util.HtmlUtils as ViewUtils
import kotlinx.android.synthetic.main.activity_writer_profile.*

class WriterProfileActivity : BaseActivity(), ArticleListListener, SwipeRefreshLayout.OnRefreshListener,
    DeleteArticleListener{

    // These are matched against the "profile-writer" extra; they are not always the values sent to
    // the API, since onCreate maps published to "publish" and pending to "on-hold".
    companion object {
        val publishedStatus = "published"
        val rejectedStatus = "rejected"
        val revisionStatus = "revision"
        val draftStatus = "draft"
        val pendingStatus = "pending"
    }

    lateinit var viewModel: WriterProfileViewModel
    lateinit var myArticleAdapter : MyArticleAdapter
    // The adapter is built over this same list, which is only changed in place (addAll, clear), so
    // each change shows once notifyDataSetChanged runs.
    val articles = arrayListOf<Article>()
    private var profileStatus: String = ""
    // Stays empty when the extra matches none of the five statuses, and that empty value is then
    // sent with every fetch.
    var apiStatus: String = ""
        private set
    private var screenName: String = "MyArticle"
    private val scrollListener = ScrollListener()
    // 1-based number of the page last requested.
    var page = 1

    // isLoading stops further page requests until the observer sees SUCCESS or ERROR; isReachedEnd
    // is set once a page comes back empty.
    var isLoading = false
    var isReachedEnd = false

    private inner class ScrollListener : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        {
            super.onScrolled(recyclerView, dx, dy)
            // The cast holds because the GridLayoutManager set in onCreate is a
            // LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount: Int = layoutManager.itemCount
            val visibleThreshold: Int = layoutManager.childCount

            if (!isReachedEnd && !isLoading)
            {
                // Despite the names, this compares the total item count with the attached child
                // count. Example: 20 items, first visible at 12, 8 children attached gives 20 - 12
                // = 8 <= 8, so page 2 is requested.
                if (visibleItemCount-pastVisibleItems <= visibleThreshold) {
                    println("End has been reached: $page")
                    // Set before the request so that the scroll events fired while it runs ask for
                    // nothing more.
                    isLoading = true
                    // The page goes up before the request; the ERROR branch in bindStatusView
                    // rolls it back.
                    page += 1
                    viewModel.fetchMyArticles(page.toString(),
                        apiStatus)
                }
            }
        }
    }

    private fun deleteArticle(key: String) {
        // Each delete observes its own LiveData from the view model, tied to this activity's
        // lifecycle.
        viewModel.deleteArticle(key).observe(this, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    ViewUtils.showToast(IDNApp.getContext(), "Artikel Berhasil Dihapus")
                    // The list is read again from its first page (its one observer stays).
                    onRefresh()
                }
                Resource.Status.ERROR -> {
                    ViewUtils.showToast(IDNApp.getContext(), getString(R.string.error_occurred))
                }
                else -> {

                }
            }
        })
    }

    private fun showDeleteConfirmation(randomKey: String){
        // Only the positive button deletes; cancelling leaves the list untouched.
        ConfirmationDialog.create(supportFragmentManager) {
            setIcon(R.drawable.img_delete)
            setTitle(R.string.article_preview_delete_draft_title)
            setMessage(R.string.article_preview_delete_draft_subtitle)
            setNegativeButton(R.string.all_cancel)
            setPositiveButton(R.string.all_delete) {
                deleteArticle(randomKey)
            }
        }.showDialog()
    }

    // If profileStatus matches none of the statuses, the texts keep their layout values, but the
    // fetch and observer below are still set up.
    fun bindStatusView(){
        if (profileStatus == publishedStatus){
            tv_title.text = "Artikel Publish"
            iv_status.setImageResource(R.drawable.ic_img_publish)
            tv_title_empty_state.text = "Wah, artikelmu belum publish"
            tv_desc_empty_state.text = "Jangan sedih ya, coba kamu tunggu artikelmu yang sedang pending atau mulailah untuk menulis sekarang ya..."
        }
        else if (profileStatus == revisionStatus)
        {
            tv_title.text = "Artikel Revisi"
            iv_status.setImageResource(R.drawable.ic_img_revision)
            tv_title_empty_state.text = "Belum ada revisi untukmu"
            tv_desc_empty_state.text = "Belum ada artikel kamu yang di revisi. Cek selalu artikelmu sebelum kamu publish ya..."
        }
        else if (profileStatus == pendingStatus)
        {
            tv_title.text = "Artikel Pending"
            iv_status.setImageResource(R.drawable.ic_img_pending)
            tv_title_empty_state.text = "Belum ada artikel pending"
            tv_desc_empty_state.text = "Mantap! belum ada artikel yang terpending. Semangat dan jangan bosan untuk menulis ya..."
        }
        else if (profileStatus == rejectedStatus)
        {
            tv_title.text = "Artikel Rejected"
            iv_status.setImageResource(R.drawable.ic_img_rejected)
            tv_title_empty_state.text = "Wah! Tidak ada yang tertolak"
            tv_desc_empty_state.text = "Bagus nih! artikel kamu belum pernah ditolak. Semangat menulis ya sayang..."
        }
        else if (profileStatus == draftStatus)
        {
            tv_title.text  = "Draft"
            iv_status.setImageResource(R.drawable.ic_img_draft)
            tv_title_empty_state.text  = "Belum ada draft tersimpan"
            tv_desc_empty_state.text  = "Draft kamu saat ini masih kosong, ayo mulai menulis dan simpan di draft jika tulisanmu belum selesai"
        }
        // page is still 1 here when called from onCreate.
        viewModel.fetchMyArticles(page.toString(),
            apiStatus)
        // The only observer of the article stream; a second call of bindStatusView would add
        // another, and each page would then be appended twice.
        viewModel.getMyArticles().observe(this, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // A SUCCESS is expected to carry non-null data and articles; the !! throws
                    // otherwise.
                    articles.addAll(resource.data!!.articles!!)
                    // An empty page ends paging; if it is page 1, toggleEmptyState below shows the
                    // empty state.
                    if (resource.data!!.articles!!.isEmpty())
                        isReachedEnd = true
                    myArticleAdapter.notifyDataSetChanged()
                    layout_refresh.isRefreshing = false
                    toggleEmptyState()
                    // This re-enables paging after a successful page.
                    isLoading = false
                }
                Resource.Status.LOADING -> {
                    println("fetchTopicPage DEBUG : loading........")
                }
                Resource.Status.ERROR -> {
                    println("fetchTopicPage DEBUG : Errorr " + resource.message)
                    layout_refresh.isRefreshing = false
                    // A failed next page is asked for again on the next scroll.
                    if (isLoading && page > 1)
                        page -= 1
                    isLoading = false
                }
            }
        })
    }

    // The empty state needs both an empty page and page 1: an empty page 3 keeps the earlier rows
    // visible.
    fun toggleEmptyState() {
        if (isReachedEnd && page == 1){
            rv_article.visibility = View.GONE
            rl_no_article.visibility = View.VISIBLE
        }
        else{
            rl_no_article.visibility = View.GONE
            rv_article.visibility = View.VISIBLE
        }
    }

    // page must go back to 1 so that toggleEmptyState can show the empty state and the ERROR
    // rollback stays at or above 1. The rows are cleared before the fetch, so old rows are gone
    // while it loads.
    override fun onRefresh() {
        isReachedEnd = false
        articles.clear()
        myArticleAdapter.notifyDataSetChanged()
        page = 1
        viewModel.fetchMyArticles(
            1.toString(),
            apiStatus
        )
    }

    override fun onDeleteArticle(randomKey: String) {
        showDeleteConfirmation(randomKey)
    }

    // Only sender 1006 with Article data opens anything. A post type slug containing "quiz" opens
    // the quiz screen, any other the article screen; a null articleUrl or slug throws.
    override fun onTopicClick(view: View, sender: Int, category: String, data: Any, position: Int) {
        if (sender == 1006 && data is Article){
            val article = data
            val intent = Intent(this@WriterProfileActivity, ArticleActivity::class.java)
            val bundle = ArticleBundles.createBundle(
                article.articleUrl!!
            )
            if (article.postType?.slug!!.contains("quiz"))
                bundle.putSerializable("screen_type", ArticleActivity.ScreenType.QUIZ)
            else
                bundle.putSerializable("screen_type", ArticleActivity.ScreenType.ARTICLE)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_writer_profile)
        // A missing extra gives an empty string, which matches no status.
        profileStatus = intent.extras?.getString("profile-writer") ?: ""
        // A one-column grid lays rows out as a vertical list, and it is the LinearLayoutManager
        // the scroll listener casts to.
        rv_article.layoutManager = GridLayoutManager(this@WriterProfileActivity, 1, GridLayoutManager.VERTICAL, false)
        // The adapter gets this activity both as the article click listener and as the delete
        // listener, so clicks reach onTopicClick and onDeleteArticle.
        myArticleAdapter = MyArticleAdapter(articles, this,
            profileStatus, this)
        rv_article.adapter = myArticleAdapter
        if (profileStatus == publishedStatus){
            apiStatus = "publish"
            screenName = "MyArticle - Publish"
        }
        else if (profileStatus == revisionStatus)
        {
            apiStatus = "revision"
            screenName = "MyArticle - Revision"
        }
        else if (profileStatus == pendingStatus)
        {
            apiStatus = "on-hold"
            screenName = "MyArticle - Pending"
        }
        else if (profileStatus == rejectedStatus)
        {
            apiStatus = "rejected"
            screenName = "MyArticle - Rejected"
        }
        else if (profileStatus == draftStatus)
        {
            apiStatus = "draft"
            screenName = "MyArticle - Draft"
        }
        //sets default screen name
        FirebaseAnalytics.getInstance(application).setCurrentScreen(this, screenName, null);
        layout_refresh.setOnRefreshListener(this)
        rl_back.setOnClickListener {
            onBackPressed()
        }

        // Must exist before bindStatusView, which both fetches and observes through it; the
        // adapter above must also exist before any result arrives.
        viewModel = ViewModelProvider(this).get(WriterProfileViewModel::class.java)
        bindStatusView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener is attached at most once and requests
        // pages only while the activity is started.
        rv_article.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        rv_article.removeOnScrollListener(scrollListener)
    }
}
