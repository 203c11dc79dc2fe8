/*
 * Shows a paged, sortable feed of Q&A questions in a RecyclerView and routes item actions from the
 * adapter to other screens, dialogs and view-model calls. The view model's feed LiveData is
 * observed once, and every request goes through fetchFeed with the shared queryParams map: the
 * first load, scroll paging, pull-to-refresh, sort changes and reloads after deletes or returning
 * screens. The page, loadingMore and appending fields tell the observer whether a result is
 * appended or replaces the list. The questions list is the one handed to the adapter, so it is
 * changed in place and followed by notifyDataSetChanged. sharedTarget and currentShare are set
 * before the share dialog opens and read by its callback.
 */
package com.alnonia.alnonia.ui.qna.feed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.QnaShare
import com.alnonia.alnonia.ui.explore.detail.DetailTopicActivity
import com.alnonia.alnonia.ui.qna.create.CreateAnswerActivity
import com.alnonia.alnonia.ui.qna.create.CreateQuestionActivity
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity

import kotlinx.android.synthetic.main.activity_qna_feed.*

import adapter.QnaRegularAdapter
import analytics.Analytics
import com.alnonia.alnonia.ui.base.BaseActivity
import model.ContentType
import navigation.Navigator
import viewmodel.QnaViewModel
import prefs.SessionManager
import api.FollowResult
import api.QnaFeedResponse
import com.alnonia.alnonia.data.model.Resource
import dialog.ActionSheet
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import dialog.ReportDialog
import dialog.SortBottomSheet
import dialog.SortListener
import com.alnonia.alnonia.ui.CustomShareDialog
import util.ShareDialog
import util.ShareHelper

class QnaFeedActivity : BaseActivity() {

    lateinit var viewModel: QnaViewModel
    /**
     * Last successful feed response; applyFeed reads its questions, so it must be set before
     * applyFeed runs.
     */
    private var feedResponse: QnaFeedResponse? = null
    lateinit var qnaRegularAdapter: QnaRegularAdapter
    /**
     * The same list instance is passed to every adapter built here, so adding to or clearing it
     * changes what the adapter shows.
     */
    private val questions = arrayListOf<QnaQuestion>()
    /**
     * Holds the keys page, sort_by and sort and is reused for every request, so a page change
     * keeps the current sort and a sort change keeps the page key in step.
     */
    val queryParams = mutableMapOf<String, String>()
    /**
     * One-based page number, raised before a scroll request is sent and lowered again if that
     * request fails.
     */
    var page: Int = 1
    var sortBy: String = "recent"
    var sortOrder: String = "desc"
    /**
     * Set while a next-page request is in flight so repeated scroll events don't send duplicates;
     * cleared by applyFeed, by an error and by a sort change.
     */
    var loadingMore: Boolean = false
    /**
     * Tells the observer to add the next result to the list instead of replacing it.
     */
    var appending: Boolean = false
    private var sortDialog: SortBottomSheet? = null

    private val scrollListener = object : RecyclerView.OnScrollListener()  {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast holds for the GridLayoutManager set in onCreate, because GridLayoutManager
            // extends LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Request the next page once the end of the list comes into view
            if (!loadingMore && (totalItemCount - visibleItemCount) <= firstVisibleItemPosition) {
                // Example: with 20 items, 6 on screen and the first visible at 14, 20 − 6 = 14 ≤
                // 14, so this runs and page goes from 1 to 2. Both flags are set before the
                // request, so further scroll events are ignored and the result is appended.
                loadingMore = true
                appending = true
                page += 1
                queryParams["page"] = page.toString()
                viewModel.fetchFeed(queryParams)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qna_feed)

        ll_back.setOnClickListener {
            onBackPressed()
        }

        // A grid with one span lays items out as a plain vertical list.
        rv_feed.setLayoutManager(GridLayoutManager(this, 1, RecyclerView.VERTICAL, false))
        qnaRegularAdapter = QnaRegularAdapter(questions, this, 41)
        rv_feed.setAdapter(qnaRegularAdapter)

        queryParams["page"] = page.toString()
        queryParams["sort_by"] = sortBy
        queryParams["sort"] = sortOrder

        viewModel = ViewModelProvider(this).get(QnaViewModel::class.java)
        // The request is sent before observeFeed subscribes, but the LiveData gives a new observer
        // its latest value, so an early result is still handled.
        viewModel.fetchFeed(queryParams)

        layout_refresh.setOnRefreshListener {
            reload()
        }

        setupSortDialog()

        val decor = rl_qna_feed
        val shimmerContainer = ll_qna_feed_shimmer
        initShimmer(decor, shimmerContainer)
        showShimmer(true)

        observeFeed()
    }

    /**
     * The listener is added on start and removed on stop, so paging runs only while the screen is
     * visible and the listener is never registered twice.
     */
    override fun onStart() {
        super.onStart()
        rv_feed.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        rv_feed.removeOnScrollListener(scrollListener)
    }

    /**
     * Builds a fresh adapter over the same cleared list and resets page to 1 with appending off,
     * so the next result replaces the list instead of joining old items.
     */
    fun reload() {
        showShimmer(true)
        questions.clear()
        qnaRegularAdapter = QnaRegularAdapter(questions, this, 41)
        rv_feed.setAdapter(qnaRegularAdapter)
        page = 1
        appending = false
        queryParams["page"] = page.toString()
        viewModel.fetchFeed(queryParams)
    }

    /**
     * SUCCESS stops the refresh spinner and shimmer and stores the response, then either applies
     * the questions or handles an empty page. ERROR undoes a failed next-page step: if page 3
     * fails, page goes back to 2, so the next scroll asks for page 3 again. LOADING only logs.
     */
    fun observeFeed() {
        viewModel.feedResult().observe(this) { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    layout_refresh.setRefreshing(false)
                    showShimmer(false)
                    val response: QnaFeedResponse? = res.data
                    response?.let {
                        this.feedResponse = it
                        if (it.questions.size > 0) {
                            applyFeed()
                        } else {
                            // An empty result on a fresh load empties the list. After any empty
                            // page appending is set and loadingMore is not cleared, so the scroll
                            // listener sends no more requests until a sort change clears it.
                            if (!appending) {
                                questions.clear()
                                qnaRegularAdapter.notifyDataSetChanged()
                            }
                            appending = true
                        }
                    }
                }
                Resource.Status.LOADING -> {
                    println("fetchFeed DEBUG : loading........")
                }
                Resource.Status.ERROR -> {
                    layout_refresh.setRefreshing(false)
                    showShimmer(false)
                    if (appending) {
                        appending = false
                        page -= 1
                        queryParams["page"] = page.toString()
                    }
                    loadingMore = false
                    println("fetchFeed ERROR : ${res}")
                }
                else -> { }
            }
        }
    }

    /**
     * When appending, the new questions go after the ones already shown. Otherwise the list is
     * cleared and filled with this page alone. Either way loadingMore is cleared so scrolling can
     * ask for the following page.
     */
    fun applyFeed() {
        feedResponse?.let {
            loadingMore = false
            if (appending) {
                appending = false
                it.questions.forEach { question ->
                    questions.add(question)
                }
                qnaRegularAdapter.notifyDataSetChanged()
            } else {
                questions.clear()
                showShimmer(false)
                questions.addAll(it.questions)
                qnaRegularAdapter.notifyDataSetChanged()
            }
        }
    }

    fun submitVote(type: String, slug: String) {
        // The returned LiveData is observed with an empty body, so the vote's outcome is not shown
        // on screen.
        viewModel.submitVote(type, slug).observe(this) { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; any returning screen that sets this result code makes
        // the feed reload from page 1.
        if (resultCode == 433) {
            reload()
        }
    }

    /**
     * Runs as the share dialog's callback. It requests a share link using the question slug or the
     * answer slug, chosen by linkShareType; the matching slug must be non-null or the !! throws.
     * It then adds one to the shared item's shareCount, counting null as 0, so null becomes 1 and
     * 4 becomes 5, and refreshes the list.
     */
    private fun onDataShared() {
        currentShare?.let { s ->
            val slug: String = if (s.linkShareType == "question") {
                s.slug!!
            } else {
                s.answerSlug!!
            }
            viewModel.getShareLink(s.linkShareType, slug).observe(this) { }
        }

        sharedTarget?.let { target ->
            if (target is QnaQuestion) {
                target.shareCount = (target.shareCount ?: 0) + 1
                qnaRegularAdapter.notifyDataSetChanged()
            } else if (target is QnaAnswer) {
                target.shareCount = (target.shareCount ?: 0) + 1
                qnaRegularAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The answer when one was shared, otherwise the question; onDataShared uses it to choose which
     * count to raise.
     */
    private var sharedTarget: Any? = null
    private var currentShare: QnaShare? = null

    /**
     * createShare must return a non-null share here, because the !! throws otherwise.
     */
    private fun shareQuestionOrAnswer(question: QnaQuestion, answer: QnaAnswer?) {
        sharedTarget = answer ?: question
        val share = ShareHelper.createShare(question, answer)
        this.currentShare = share
        showShareDialog(share!!)
    }

    private fun showShareDialog(share: QnaShare) {
        // With an image URL, the dialog waits for Glide to deliver the bitmap, so the loaded
        // image can be passed in; if loading fails, it opens without one.
        if (share.imageUrl != null) {
            Glide.with(this)
                .asBitmap()
                .load(share.imageUrl)
                .into(object: CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ShareDialog.newInstance(this@QnaFeedActivity, share, resource,
                            this@QnaFeedActivity::onDataShared
                        ).show(supportFragmentManager, CustomShareDialog.getTag())
                    }

                    // Nothing holds the bitmap after the dialog is created, so there is nothing to
                    // release here.
                    override fun onLoadCleared(placeholder: Drawable?) { }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ShareDialog.newInstance(this@QnaFeedActivity, share,
                            onShared = this@QnaFeedActivity::onDataShared
                        ).show(supportFragmentManager, CustomShareDialog.getTag())
                    }
                })
        } else {
            // Without an image URL the dialog opens at once with no bitmap.
            ShareDialog.newInstance(this, share, onShared = ::onDataShared)
                .show(supportFragmentManager, CustomShareDialog.getTag())
        }
    }

    /**
     * On confirm the shimmer covers the list until the delete result arrives. An error hides it
     * again, while success reloads the feed, whose result hides it.
     */
    private fun showDeleteQuestionDialog(slug: String) {
        ActionSheet(supportFragmentManager, ContentType.QUESTION) {
            setupButtons {
                showShimmer(true)
                deleteQuestion(slug)
            }
        }.showDialog()
    }

    fun deleteQuestion(slug: String) {
        viewModel.deleteQuestion(slug).observe(this) { res -> handleDeleteQuestionResult(res) }
    }

    /**
     * Success shows a toast and reloads the whole feed so the deleted question disappears. Other
     * statuses besides ERROR are ignored.
     */
    private fun handleDeleteQuestionResult(res: Resource<*>) {
        when (res.status) {
            Resource.Status.SUCCESS -> {
                Toast.makeText(this, getString(R.string.qna_delete_question_succeed), Toast.LENGTH_SHORT).show()
                reload()
            }
            Resource.Status.ERROR -> {
                showShimmer(false)
                Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
            else -> { }
        }
    }

    /**
     * Same flow as deleting a question, using the answer delete request.
     */
    private fun showDeleteAnswerDialog(slug: String) {
        ActionSheet(supportFragmentManager, ContentType.ANSWER) {
            setupButtons {
                showShimmer(true)
                deleteAnswer(slug)
            }
        }.showDialog()
    }

    fun deleteAnswer(slug: String) {
        viewModel.deleteAnswer(slug).observe(this) { res -> handleDeleteAnswerResult(res) }
    }

    /**
     * Mirrors the question delete handler, with the answer success message.
     */
    private fun handleDeleteAnswerResult(res: Resource<*>) {
        when (res.status) {
            Resource.Status.SUCCESS -> {
                Toast.makeText(this, getString(R.string.qna_delete_answer_succeed), Toast.LENGTH_SHORT).show()
                reload()
            }
            Resource.Status.ERROR -> {
                showShimmer(false)
                Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
            else -> { }
        }
    }

    /**
     * isFollowed is sent with the request and also picks the success message, so both must
     * describe the same action.
     */
    fun followUser(target: String, isFollowed: Boolean) {
        viewModel.followUser(target, isFollowed).observe(this) { res -> handleFollowResult(isFollowed, res) }
    }

    private fun handleFollowResult(isFollowed: Boolean, res: Resource<*>) {
        when (res.status) {
            Resource.Status.SUCCESS -> {
                // A toast appears only when the response carries data; errors are not shown.
                val response = res.data as FollowResult?
                response?.let {
                    val msg = if (isFollowed) getString(R.string.profile_follow_succeed) else getString(R.string.profile_unfollow_succeed)
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                }
            }
            else -> { }
        }
    }

    /**
     * Dispatches on the sender code from the adapter. Topic, detail, edit, delete and profile
     * actions run for any user. Votes, follow, report and share need a login; otherwise the login
     * prompt opens with a label naming the action. Screens opened for result can send back the
     * code that triggers a reload in onActivityResult.
     */
    override fun onItemAction(view: View, sender: Int, url: String, data: Any, position: Int) {
        val isLogin = SessionManager(this).isLoggedIn()
        when(sender) {
            1022 -> {
                val intent = Intent(this, DetailTopicActivity::class.java)
                intent.putExtra("topic_slug", url)
                intent.putExtra("topic_title", data.toString())
                startActivity(intent)
            }
            1016 -> {
                val intent = Intent(this, QnaDetailActivity::class.java)
                intent.putExtra("slug", data.toString())
                startActivityForResult(intent, 334)
            }
            1027 -> {
                val question = data as QnaQuestion
                // A question without a slug passes an empty string to the delete flow.
                showDeleteQuestionDialog(question.slug ?: "")
            }
            1026 -> {
                val intent = Intent(this, CreateQuestionActivity::class.java)
                // The tapped item is serialized to JSON with Gson so the editing screen gets it as
                // a string extra.
                intent.putExtra("qna-data", Gson().toJson(data))
                intent.putExtra("qna-header", "home")
                startActivityForResult(intent, 334)
            }
            1029 -> {
                val answer = data as QnaAnswer
                // An answer without a slug passes an empty string to the delete flow.
                showDeleteAnswerDialog(answer.slug ?: "")
            }
            1028 -> {
                val intent = Intent(this, CreateAnswerActivity::class.java)
                intent.putExtra("qna-data", Gson().toJson(data))
                intent.putExtra("qna-header", "edit")
                intent.putExtra("from", "home")
                startActivityForResult(intent, 334)
            }
            1025 -> {
                Navigator.openProfile(this, url)
            }
            1018 -> {
                if (isLogin) {
                    submitVote("upvote_question", data.toString())
                } else {
                    showLimitBanner("Upvote")
                }
            }
            1019 -> {
                if (isLogin) {
                    submitVote("downvote_question", data.toString())
                } else {
                    showLimitBanner("Downvote")
                }
            }
            1020 -> {
                if (isLogin) {
                    submitVote("upvote_answer", data.toString())
                } else {
                    showLimitBanner("Upvote")
                }
            }
            1021 -> {
                if (isLogin) {
                    submitVote("downvote_answer", data.toString())
                } else {
                    showLimitBanner("Downvote")
                }
            }
            1024 -> {
                if (isLogin) {
                    // Here data must be a Boolean, because the cast throws otherwise.
                    followUser(url, data as Boolean)
                } else {
                    showLimitBanner("Follow")
                }
            }
            1023 -> {
                if (isLogin) {
                    ReportDialog(supportFragmentManager, url, data.toString()).showDialog()
                } else {
                    showLimitBanner("Report")
                }
            }
            1030 -> {
                if (isLogin) {
                    val question = data as QnaQuestion
                    // Tapping the view with id iv_answer_share shares the question's answer; any
                    // other view shares the question itself.
                    shareQuestionOrAnswer(question, if (view.id == R.id.iv_answer_share) question.answer else null)
                } else {
                    showLimitBanner("Share")
                }
            }
        }
    }

    /**
     * On a sort change, paging state is reset and the new sort is stored before the request, so
     * the response replaces the list from page 1. The list itself is not cleared here; the shimmer
     * covers it until the result arrives.
     */
    fun setupSortDialog() {
        sortDialog = SortBottomSheet(sortBy, sortOrder, supportFragmentManager,
            object : SortListener {
                override fun onSortChanged(sortBy: String, orderBy: String) {
                    page = 1
                    loadingMore = false
                    appending = false
                    this@QnaFeedActivity.sortBy = sortBy
                    this@QnaFeedActivity.sortOrder = orderBy
                    showShimmer(true)
                    queryParams["page"] = page.toString()
                    queryParams["sort_by"] = sortBy
                    queryParams["sort"] = orderBy
                    viewModel.fetchFeed(queryParams)
                }
            })
        iv_sort.setOnClickListener {
            // The comparison with false skips the call when the sheet is already showing, and also
            // when sortDialog is null.
            if (sortDialog?.isVisible == false) {
                sortDialog?.showSheet()
            }
        }
    }

    /**
     * Always shows the login prompt. An analytics event naming the source is logged only when a
     * non-empty source is given.
     */
    fun showLimitBanner(from: String) {
        NotifyLoginDialog(supportFragmentManager, null).showDialog()
        if (from.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("limitbannerSource", from)
            Analytics.logEvent("ONB_LimitBannerPopUp", bundle)
        }
    }

}
