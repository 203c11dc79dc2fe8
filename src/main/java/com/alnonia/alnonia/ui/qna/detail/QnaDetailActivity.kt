/*
 * Shows one question with its highlighted answer, a paged list of answers and a paged list of
 * related questions, all loaded through LiveData from QnaDetailViewModel. onCreate reads the
 * intent extras, wires the adapters and tabs, then calls fetchQuestionDetail and
 * fetchRelatedQuestions; a successful detail load binds the header views and only then calls
 * fetchAnswers. Scrolling near the bottom advances answerPage or relatedPage, depending on the
 * selected tab, and the loading flags stop another request for the same list while one is pending.
 * onItemAction is the central dispatcher: adapters, menu listeners and click handlers pass an
 * integer sender code that selects voting, following, reporting, sharing, editing, deleting or
 * navigation. Vote and follow buttons update icons and counts locally, and each vote ImageView's
 * tag records which drawable it shows.
 */
package com.alnonia.alnonia.ui.qna.detail

import adapter.AnswerListAdapter
import adapter.QnaRegularAdapter
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.FollowResult
import api.QnaFeedResponse
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.QnaShare
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.ui.explore.detail.DetailTopicActivity
import com.alnonia.alnonia.ui.qna.create.CreateAnswerActivity
import com.alnonia.alnonia.ui.qna.create.CreateQuestionActivity
import dialog.ActionSheet
import dialog.ErrorDialog
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import dialog.QnaOptionsMenu
import dialog.ReportDialog
import formatter.NumberFormatter
import com.alnonia.alnonia.ui.CustomShareDialog
import kotlinx.android.synthetic.main.test_qna_detail.*
import model.ContentType
import navigation.Navigator
import prefs.SessionManager
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.IDNEventTracker
import util.HtmlUtils
import util.ShareDialog
import util.ShareHelper
import viewmodel.QnaDetailViewModel

/**
 * initShimmer and showShimmer come from BaseActivity, and onItemAction overrides a hook inherited
 * from it; showShimmer is also called from the delete confirm actions.
 */
class QnaDetailActivity : BaseActivity() {
    private lateinit var viewModel: QnaDetailViewModel
    /**
     * The adapters are built over the answers and relatedQuestions lists, which this class mutates
     * with addAll and clear, followed by notifyDataSetChanged.
     */
    private lateinit var answerAdapter: AnswerListAdapter
    private lateinit var otherQuestionAdapter: QnaRegularAdapter

    private var baseUrlSource: String? = null
    private var topics: String? = null
    /**
     * Question slug from the intent; the fetches call slug.toString(), so a missing extra is sent
     * as the text "null".
     */
    private var slug: String? = null
    /**
     * Optional answer slug, passed to getQuestionDetail unchanged, null included.
     */
    private var answerSlug: String? = null
    private var authorUsername: String? = null
    /**
     * Set only when the question has an image, then forwarded to CreateAnswerActivity for both
     * creating and editing an answer.
     */
    private var questionImageUrl: String? = null

    /**
     * While true, the scroll listener ignores the answers list. It is cleared when a next page
     * returns items, when a next-page request fails, or by reload.
     */
    private var isAnswerLoading: Boolean = false
    /**
     * Marks the pending answer request as a scroll-triggered next page rather than the first load;
     * appendAnswers and fetchAnswers branch on it.
     */
    private var isAnswerReset: Boolean = false
    /**
     * Same pair of flags as for answers, for the related-questions list and relatedPage.
     */
    private var isRelatedLoading: Boolean = false
    private var isRelatedReset: Boolean = false
    /**
     * True when the screen was opened from a link; onBackPressed then may restart MainActivity
     * instead of returning a result.
     */
    private var fromUrl: Boolean = false
    /**
     * Becomes true after votes, follows, edits or deletes, and can arrive already true through the
     * intent after recreate; onBackPressed turns it into result 433.
     */
    private var isEdited = false

    /**
     * Assigned in bindQuestionData. onCreateAnswerClick, onItemAction for senders 1028 and 1030,
     * and onDataShared read it, so each of them needs a successful detail load first, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var qnaQuestion: QnaQuestion
    private val answers = arrayListOf<QnaAnswer>()
    private val relatedQuestions = arrayListOf<QnaQuestion>()

    /**
     * Both page counters start at 1 and are reset to 1 by reload.
     */
    private var answerPage: Int = 1
    private var relatedPage: Int = 1
    /**
     * One map carries "page" for both fetchAnswers and fetchRelatedQuestions, so it holds
     * whichever counter was written to it last.
     */
    private val queryParams = mutableMapOf<String, String>()
    /**
     * Holds "keyword" only when the intent had one, and is sent only with the question detail
     * request.
     */
    private val keywordParams = mutableMapOf<String, String>()
    /**
     * Mirrors whether tab 1 is selected and decides which list the scroll listener pages.
     */
    private var isRelatedTabSelected: Boolean = false
    /**
     * Cleared by the first trackPageView, so rebinding after reload logs no second page view
     * within the same activity instance.
     */
    private var shouldTrackPageView: Boolean = true
    /**
     * Either a QnaQuestion or a QnaAnswer; onDataShared increments the shareCount of whichever it
     * is.
     */
    private var shareTarget: Any? = null
    /**
     * Payload built by ShareHelper; onDataShared reports it to the view model after the user
     * shares.
     */
    private var shareData: QnaShare? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.test_qna_detail)

        // The view model is scoped to this activity, and each fetch below observes its returned
        // LiveData with this activity as the lifecycle owner.
        viewModel = ViewModelProvider(this).get(QnaDetailViewModel::class.java)

        // The shimmer shown here stays visible until fetchAnswers gets its first successful
        // non-null response.
        initShimmer(ll_main, shimmer)
        showShimmer(true)

        // The first request of either list asks for page 1.
        queryParams["page"] = answerPage.toString()

        baseUrlSource = intent.getStringExtra("source")
        topics = intent.getStringExtra("topics")
        slug = intent.getStringExtra("slug")
        answerSlug = intent.getStringExtra("answer_slug")
        fromUrl = intent.getBooleanExtra("from_url", false)
        isEdited = intent.getBooleanExtra("isEdited", false)

        val keyword = intent.getStringExtra("keyword")
        // A keyword that is absent leaves the map empty rather than holding a null value.
        if (keyword != null) keywordParams["keyword"] = keyword

        ll_back.setOnClickListener {
            onBackPressed()
        }

        answerAdapter = AnswerListAdapter(answers, this)
        rv_answers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_answers.adapter = answerAdapter

        otherQuestionAdapter = QnaRegularAdapter(relatedQuestions, this)
        rv_other_question.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_other_question.adapter = otherQuestionAdapter

        // Tab 0 is the answers list and tab 1 the related questions; onTabSelected and the scroll
        // listener both rely on this order.
        tab_qna_detail.addTab(tab_qna_detail.newTab().setText(R.string.qna_answer))
        tab_qna_detail.addTab(tab_qna_detail.newTab().setText(R.string.qna_related_questions))

        // Walks the tab views added so far; bindQuestionData applies it again after changing tab
        // 0's text.
        applyTypeface(tab_qna_detail)

        tab_qna_detail.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 shows only the answers container, while any other tab shows only the
                // related-questions container.
                isRelatedTabSelected = tab.position == 1
                ll_list_answers.visibility =
                    if (tab.position != 0) View.GONE else View.VISIBLE
                ll_list_other_question.visibility =
                    if (tab.position == 0) View.GONE else View.VISIBLE
            }
        })

        btn_create_answer.setOnClickListener {
            onCreateAnswerClick()
        }

        // The detail and related requests start together; answers are fetched later, from the
        // detail success branch.
        fetchQuestionDetail()
        fetchRelatedQuestions()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so each start replaces the listener; the same listener pages whichever
        // list the selected tab shows.
        nsv_main.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (isRelatedTabSelected) {
                // A next page of related questions is already pending, so this scroll event is
                // ignored.
                if (isRelatedLoading) return@OnScrollChangeListener
                val view = v.getChildAt(0)

                // Fires within 200 px of the bottom. Example: content 3000 px tall in a 1000 px
                // viewport triggers once scrollY reaches 1800.
                if (scrollY >= (view.measuredHeight - v.measuredHeight - 200)) {
                    // Both flags are set before the request so later scroll events return early
                    // and the result is handled as a next page.
                    isRelatedLoading = true
                    isRelatedReset = true
                    relatedPage++
                    queryParams["page"] = relatedPage.toString()

                    fetchRelatedQuestions()
                }
            } else {
                // A next page of answers is already pending, so this scroll event is ignored.
                if (isAnswerLoading) return@OnScrollChangeListener
                val view = v.getChildAt(0)

                // Same 200 px threshold as for related questions, measured on the scroll view's
                // first child.
                if (scrollY >= (view.measuredHeight - v.measuredHeight - 200)) {
                    // Set before fetchAnswers so repeated scroll events request no further answer
                    // page until this one settles.
                    isAnswerLoading = true
                    isAnswerReset = true
                    answerPage++
                    queryParams["page"] = answerPage.toString()

                    fetchAnswers()
                }
            }
        })
    }

    /**
     * Logged-in users go to CreateAnswerActivity with request 333, and an OK result recreates this
     * screen; other users get the login prompt.
     */
    private fun onCreateAnswerClick() {
        if (SessionManager(this).isLoggedIn()) {
            val intent = Intent(this, CreateAnswerActivity::class.java)
            intent.putExtra("from", "detail")
            intent.putExtra("slug", slug)
            // Reads qnaQuestion, so the question detail must already be bound.
            intent.putExtra("question", qnaQuestion.question)
            intent.putExtra("image_url", questionImageUrl)
            startActivityForResult(intent, 333)
        } else {
            // The label is logged by showLoginPrompt as the analytics source.
            showLoginPrompt("Jawab Pertanyaan")
        }
    }

    /**
     * Acts only while the dislike icon's tag shows the inactive drawable, so tapping an active
     * dislike does nothing. Sender 1019 checks the login itself; the local update below also runs
     * only when logged in.
     */
    private fun onQuestionDislikeClick(question: QnaQuestion) {
        val isInactive = iv_question_dislike.tag == R.drawable.ic_dislike_inactive
        if (isInactive) {
            onItemAction(
                iv_answer_like,
                1019,
                "",
                question.slug.toString(),
                0
            )

            // Switches dislike on and, if like was active, switches like off and lowers its count,
            // so at most one of the two stays active.
            if (SessionManager(this).isLoggedIn()) {
                iv_question_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_active))
                iv_question_dislike.tag = R.drawable.ic_dislike_active
                if (iv_question_like.tag == R.drawable.ic_like_active) {
                    iv_question_like.setImageDrawable(getDrawable(R.drawable.ic_like_inactive))
                    iv_question_like.tag = R.drawable.ic_like_inactive
                    // Empty text counts as zero, and a result of zero or less is shown as empty.
                    // Example: "1" becomes "0", which is then cleared to "".
                    if (tv_question_like_count.text.isNotEmpty()) {
                        tv_question_like_count.text =
                            ((tv_question_like_count.text.toString()).toInt() - 1).toString()
                        if ((tv_question_like_count.text.toString()).toInt() <= 0) tv_question_like_count.text =
                            ""
                    }
                }
                // Empty text is treated as zero. Example: "" becomes "1" and "4" becomes "5".
                if (tv_question_dislike_count.text.isNotEmpty()) tv_question_dislike_count.text =
                    ((tv_question_dislike_count.text.toString()).toInt() + 1).toString()
                else tv_question_dislike_count.text = "1"
            }
        }
    }

    /**
     * Mirror of onQuestionDislikeClick: acts only when the like icon is inactive, dispatches
     * sender 1018, and if dislike was active, turns it off and lowers its count.
     */
    private fun onQuestionLikeClick(question: QnaQuestion) {
        val isInactive = iv_question_like.tag == R.drawable.ic_like_inactive
        if (isInactive) {
            onItemAction(
                iv_answer_like,
                1018,
                "",
                question.slug.toString(),
                0
            )

            if (SessionManager(this).isLoggedIn()) {
                iv_question_like.setImageDrawable(getDrawable(R.drawable.ic_like_active))
                iv_question_like.tag = R.drawable.ic_like_active
                if (iv_question_dislike.tag == R.drawable.ic_dislike_active) {
                    iv_question_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_inactive))
                    iv_question_dislike.tag = R.drawable.ic_dislike_inactive
                    if (tv_question_dislike_count.text.isNotEmpty()) {
                        tv_question_dislike_count.text =
                            ((tv_question_dislike_count.text.toString()).toInt() - 1).toString()
                        if ((tv_question_dislike_count.text.toString()).toInt() <= 0) tv_question_dislike_count.text =
                            ""
                    }
                }
                // Same increment rule as for dislikes: empty text becomes "1", otherwise the
                // number grows by one.
                if (tv_question_like_count.text.isNotEmpty()) tv_question_like_count.text =
                    ((tv_question_like_count.text.toString()).toInt() + 1).toString()
                else tv_question_like_count.text = "1"
            }
        }
    }

    private fun showQuestionMenu(question: QnaQuestion, v: View, isMyQuestion: Boolean) {
        // A null answerCount is passed as 0, and isMyQuestion comes from comparing the session
        // username with the question author's.
        QnaOptionsMenu(this, v, isMyQuestion, QuestionMenuListener(question, this), question.answerCount ?: 0).show()
    }

    /**
     * Clears the flag before logging, so later binds skip tracking. The event gets the first 100
     * characters of the question, the intent's topics, slug and source, and the login state as
     * "TRUE" or "FALSE".
     */
    private fun trackPageView(questionBody: String) {
        shouldTrackPageView = false

        IDNEventTracker(this).logEvent(
            bundleOf(
                "question" to questionBody,
                "tanyajawabTopic" to topics,
                "tanyajawabSlug" to slug,
                "tanyajawabSource" to baseUrlSource,
                "isLoggedIn" to if (SessionManager(this).isLoggedIn()) "TRUE" else "FALSE"
            ),
            "TanyaJawab_Content"
        )

        // The intent's source is also stored as a Firebase user property, so it applies to later
        // events as well.
        IDNFirebaseAnalytics.setUserProperty("tanyajawabSource" to baseUrlSource)
    }

    /**
     * Without an image URL the dialog opens at once; with one, it opens after Glide either decodes
     * the bitmap or fails. Every path registers onDataShared as the callback.
     */
    private fun showShareSheet(share: QnaShare) {
        val imageUrl = share.imageUrl
        if (imageUrl != null) {
            // The share dialog opens once the image has been decoded into a bitmap, which is then
            // passed to the dialog. If the image fails to load, the dialog opens without it.
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // Passes the decoded bitmap to the dialog together with the share data.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ShareDialog.newInstance(this@QnaDetailActivity, share, resource, this@QnaDetailActivity::onDataShared)
                            .show(supportFragmentManager, CustomShareDialog.getTag())
                    }

                    // On a failed image load the dialog opens without a bitmap.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        ShareDialog.newInstance(
                            this@QnaDetailActivity,
                            share,
                            onShared = this@QnaDetailActivity::onDataShared
                        ).show(supportFragmentManager, CustomShareDialog.getTag())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            ShareDialog.newInstance(
                this,
                share,
                onShared = ::onDataShared
            ).show(supportFragmentManager, CustomShareDialog.getTag())
        }
    }

    /**
     * Empties both lists and resets pages and flags so the next responses are handled as first
     * pages, then refetches. It is called after an answer is deleted and after a failed vote.
     */
    fun reload() {
        showShimmer(true)
        answers.clear()
        relatedQuestions.clear()
        relatedPage = 1
        answerPage = 1
        // Both counters are 1 here, so it does not matter which one is written to the shared page
        // parameter.
        queryParams["page"] = answerPage.toString()
        isAnswerLoading = false
        isAnswerReset = false
        isRelatedLoading = false
        isRelatedReset = false
        fetchQuestionDetail()
        fetchRelatedQuestions()
    }

    /**
     * A null answer makes the question the share target; otherwise the answer is the target and
     * both are passed to ShareHelper.
     */
    fun onShareClicked(question: QnaQuestion, answer: QnaAnswer? = null) {
        shareTarget = answer ?: question
        shareData = ShareHelper.createShare(question, answer)
        // The non-null assertion refers to the value assigned on the previous line.
        showShareSheet(shareData!!)
    }

    /**
     * Central dispatcher for every action on this screen. The meaning of url and data depends on
     * the sender: url can be a topic slug, a content type or a username, and data a slug, a title,
     * a Boolean, a QnaQuestion or a QnaAnswer. position is used only by 1030, and unknown senders
     * are ignored.
     */
    override fun onItemAction(view: View, sender: Int, url: String, data: Any, position: Int) {
        when (sender) {
            // Opens another detail screen for the slug in data, for example from a related
            // question.
            1016 -> {
                val intent = Intent(this, QnaDetailActivity::class.java)
                intent.putExtra("slug", data.toString())
                startActivity(intent)
            }

            // Senders 1018 to 1021 share one pattern: when logged in, mark the screen as edited
            // and send the vote type named in that branch, otherwise show the login prompt.
            1018 -> {
                if (SessionManager(this).isLoggedIn()) {
                    isEdited = true
                    sendVote("upvote_question", data.toString())
                } else {
                    showLoginPrompt("Upvote")
                }
            }

            1019 -> {
                if (SessionManager(this).isLoggedIn()) {
                    isEdited = true
                    sendVote("downvote_question", data.toString())
                } else {
                    showLoginPrompt("Downvote")
                }
            }

            1020 -> {
                if (SessionManager(this).isLoggedIn()) {
                    isEdited = true
                    sendVote("upvote_answer", data.toString())
                } else {
                    showLoginPrompt("Upvote")
                }
            }

            1021 -> {
                if (SessionManager(this).isLoggedIn()) {
                    isEdited = true
                    sendVote("downvote_answer", data.toString())
                } else {
                    showLoginPrompt("Downvote")
                }
            }

            // url holds the topic slug and data the title, as addTopicChip also passes them.
            1022 -> {
                val intent = Intent(this, DetailTopicActivity::class.java)
                intent.putExtra("topic_slug", url)
                intent.putExtra("topic_title", data.toString())
                startActivity(intent)
            }

            // The menu listeners pass "question" or "answer" as url and the slug as data; logging
            // in is required.
            1023 -> {
                if (SessionManager(this).isLoggedIn()) {
                    ReportDialog(supportFragmentManager, url, data.toString()).show()
                } else {
                    showLoginPrompt("Report")
                }
            }

            // data must be a Boolean here, or the cast throws; true follows and false unfollows
            // the username in url.
            1024 -> {
                if (SessionManager(this).isLoggedIn()) {
                    isEdited = true
                    followUser(url, data as Boolean)
                } else {
                    showLoginPrompt("Follow")
                }
            }

            // url holds the username to open.
            1025 -> {
                Navigator.openProfile(this, url)
            }

            // The question is sent as Gson JSON with request 335; an OK result recreates this
            // screen.
            1026 -> {
                isEdited = true
                val intent = Intent(this, CreateQuestionActivity::class.java)
                intent.putExtra("qna-data", Gson().toJson(data))
                intent.putExtra("qna-header", "detail")
                startActivityForResult(intent, 335)
            }

            // data must be a QnaQuestion; its slug, or "" when null, goes to the question action
            // sheet.
            1027 -> {
                isEdited = true
                val question = data as QnaQuestion
                showQuestionActions(question.slug ?: "")
            }

            // Edits an answer under request 333 with the same extras as onCreateAnswerClick, plus
            // the answer as JSON and the header "edit".
            1028 -> {
                val intent = Intent(this, CreateAnswerActivity::class.java)
                intent.putExtra("qna-data", Gson().toJson(data))
                intent.putExtra("qna-header", "edit")
                intent.putExtra("from", "detail")
                intent.putExtra("slug", slug)
                intent.putExtra("question", qnaQuestion.question)
                intent.putExtra("image_url", questionImageUrl)
                startActivityForResult(intent, 333)

            }

            // data must be a QnaAnswer; its slug, or "" when null, goes to the answer action
            // sheet.
            1029 -> {
                val answer = data as QnaAnswer
                showAnswerActions(answer.slug ?: "")
            }

            // The question share button shares the question itself. For other buttons, when the
            // question is the one shown here, the answer comes from the adapter at position; for a
            // related question it is that question's embedded answer.
            1030 -> {
                if (SessionManager(this).isLoggedIn()) {
                    val question = data as QnaQuestion
                    if (view.id == R.id.iv_question_share) {
                        onShareClicked(question)
                    } else {
                        val answer = if (qnaQuestion.slug == question.slug)
                            answerAdapter.getAnswer(position) else question.answer
                        onShareClicked(question, answer)
                    }
                } else {
                    showLoginPrompt("Share")
                }
            }
        }
    }

    /**
     * Runs after the share dialog reports a share. It tells the server, using the question slug
     * for "question" shares and answerSlug otherwise, then raises the local share count of
     * shareTarget.
     */
    private fun onDataShared() {
        val share = shareData
        if (share != null) {
            val shareSlug = if (share.linkShareType == "question") share.slug!! else share.answerSlug!!
            viewModel.shareContent(share.linkShareType, shareSlug).observe(this, Observer { })
        }

        // Without a target, the server report above is all that happens.
        val target = shareTarget ?: return

        // Example: a shareCount of null becomes 1 and 41 becomes 42, then the new value is
        // formatted into the question count view.
        if (target is QnaQuestion) {
            target.shareCount = (target.shareCount ?: 0) + 1
            tv_question_share_count.text =
                NumberFormatter.format(target.shareCount.toString())
        } else if (target is QnaAnswer) {
            target.shareCount = (target.shareCount ?: 0) + 1
            // The header count changes only when the shared answer is the highlighted one; the
            // list is refreshed in every answer case.
            if (target.slug == qnaQuestion.answer?.slug) {
                tv_answer_share_count.text =
                    NumberFormatter.format(target.shareCount.toString())
            }
            answerAdapter.notifyDataSetChanged()
        }
        otherQuestionAdapter.notifyDataSetChanged()
    }

    /**
     * The login dialog always opens; the analytics event is logged only when a source label is
     * given.
     */
    fun showLoginPrompt(from: String) {
        NotifyLoginDialog(supportFragmentManager, null).showDialog()
        if (from.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("limitbannerSource", from)
            Analytics.logEvent("ONB_LimitBannerPopUp", bundle)
        }
    }

    /**
     * On success with data, binds the header and then loads the current answers page. On error it
     * opens ErrorDialog, whose retry refetches detail and related questions and whose dismiss goes
     * back. Other statuses are ignored.
     */
    fun fetchQuestionDetail() {
        viewModel.getQuestionDetail(slug.toString(), answerSlug, keywordParams)
            .observe(this, Observer { res ->
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val response = res.data as QnaFeedResponse?

                        if (response != null) {
                            bindQuestionDetail(response)
                            fetchAnswers()
                        }
                    }
                    Resource.Status.ERROR -> {
                        ErrorDialog(supportFragmentManager, ErrorRetryListener(this)).show()
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * For a first page, an empty list shows the blank layout. For a next page, items clear both
     * flags; an empty page leaves them set, so the scroll listener stops paging answers until
     * reload. A null list changes nothing.
     */
    private fun appendAnswers(qnaFeedResp: QnaFeedResponse) {
        qnaFeedResp.answers?.let {
            if (!isAnswerReset) {
                if (it.size <= 0) {
                    layout_answer_blank.visibility = View.VISIBLE
                }
            } else {
                if (it.size > 0) {
                    isAnswerReset = false
                    isAnswerLoading = false
                }
            }

            // Items are appended in every non-null case, and an empty page adds nothing.
            answers.addAll(it)
            answerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same rules as appendAnswers, applied to related questions, relatedPage's flags and the
     * related blank layout.
     */
    private fun appendRelatedQuestions(qnaFeedResp: QnaFeedResponse) {
        qnaFeedResp.otherQuestions?.let {
            if (!isRelatedReset) {
                if (it.size <= 0) {
                    layout_related_blank.visibility = View.VISIBLE
                }
            } else {
                if (it.size > 0) {
                    isRelatedReset = false
                    isRelatedLoading = false
                }
            }

            relatedQuestions.addAll(it)
            otherQuestionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null question binds nothing. Otherwise the highlighted-answer block is shown only when the
     * question carries an answer.
     */
    fun bindQuestionDetail(qnaFeedResp: QnaFeedResponse) {
        val question = qnaFeedResp.question

        question?.let {
            bindQuestionData(it)

            question.answer?.let { answer ->
                bindAnswerData(answer)
            }

            ll_answer.visibility = if (question.answer == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * The chip stores the topic slug as its tag, and a tap opens DetailTopicActivity with the same
     * extras that sender 1022 uses.
     */
    private fun addTopicChip(title: String, slug: String) {
        val chip = Chip(this)
        chip.chipBackgroundColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.chipColor
            )
        )
        chip.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary))
        chip.text = title
        chip.tag = slug
        chip.textSize = 12f

        chip.gravity = Gravity.CENTER

        chip.setOnClickListener {
            val intent = Intent(this, DetailTopicActivity::class.java)
            intent.putExtra("topic_slug", slug)
            intent.putExtra("topic_title", title)
            startActivity(intent)
        }

        chip_group.addView(chip)
    }

    /**
     * Stores the question first, because other handlers read qnaQuestion. It then binds the
     * author, counts, topics and vote icons, and wires the share, more and vote clicks.
     */
    private fun bindQuestionData(question: QnaQuestion) {
        qnaQuestion = question
        answerAdapter.setQuestion(question)
        answerAdapter.notifyDataSetChanged()

        question.author?.let { it -> bindAuthor(it) }

        // True when the session username equals the question author's username; it is passed to
        // the options menu as isMyQuestion.
        val hasUserAnsweredTheQuestion =
            SessionManager(this).getUsername().equals(question.author?.username)
        iv_question_image_more.setOnClickListener {
            showQuestionMenu(question, it, hasUserAnsweredTheQuestion)
        }

        // Example: a count of 3 gives the tab title "Jawaban ( 3 )" and the label "3 Jawaban"; a
        // count of 0 hides the label. A null count changes neither.
        question.answerCount?.let {
            tab_qna_detail.getTabAt(0)?.text = "Jawaban ( $it )"
            applyTypeface(tab_qna_detail)

            tv_question_answer_count.text = "$it Jawaban"

            if (it == 0) {
                tv_question_answer_count.visibility = View.GONE
            }
        }

        tv_question_date.text = question.displayedDate
        tv_question_body.text = question.question
        // Tapping a mention opens that user's profile through sender 1025.
        tv_question_body.setupMentions { user ->
            onItemAction(
                tv_question_body,
                1025, user.username ?: "",
                "", 0
            )
        }
        // Only the first 100 characters of the question are logged.
        if (shouldTrackPageView) {
            trackPageView(tv_question_body.text.toString().take(100))
        }

        // The image is loaded only when a URL is present, and questionImageUrl is kept for the
        // answer editor.
        question.imageUrl?.let {
            questionImageUrl = it
            iv_question.visibility = View.VISIBLE
            Glide.with(this)
                .load(it)
                .into(iv_question)
        }

        iv_question_share.setOnClickListener {
            onItemAction(
                iv_question_share,
                1030,
                "", question, 0
            )
        }

        // Counts of zero or null leave the text view unchanged; the vote handlers treat empty text
        // as zero.
        if ((question.upvoteCount ?: 0) > 0) {
            tv_question_like_count.text = question.upvoteCount.toString()
        }

        if ((question.downvoteCount ?: 0) > 0) {
            tv_question_dislike_count.text = question.downvoteCount.toString()
        }

        if ((question.shareCount ?: 0) > 0) {
            tv_question_share_count.text =
                NumberFormatter.format(question.shareCount.toString())
        }

        if ((question.bookmarkCount ?: 0) > 0) {
            tv_question_bookmark_count.text = question.bookmarkCount.toString()
        }

        // Chips are added only to an empty group, so binding again does not duplicate them.
        if (chip_group.childCount == 0) {
            question.topics?.forEach {
                addTopicChip(it.title.toString(), it.slug.toString())
            }
        }

        // The like click is wired only when isUpvote is known, and the tag stores the drawable id
        // that onQuestionLikeClick compares against.
        question.isUpvote?.let {
            iv_question_like.setOnClickListener {
                onQuestionLikeClick(question)
            }

            val drawable =
                if (it) R.drawable.ic_like_active else R.drawable.ic_like_inactive

            iv_question_like.setImageDrawable(getDrawable(drawable))
            iv_question_like.tag = drawable
        }

        // Same pattern for dislike: a null isDownvote leaves the icon and its click unset.
        question.isDownvote?.let {
            iv_question_dislike.setOnClickListener {
                onQuestionDislikeClick(question)
            }

            val drawable =
                if (it) R.drawable.ic_dislike_active else R.drawable.ic_dislike_inactive

            iv_question_dislike.setImageDrawable(getDrawable(drawable))
            iv_question_dislike.tag = drawable
        }
    }

    /**
     * Binds the highlighted answer shown under the question, following the same count and tag
     * rules as bindQuestionData.
     */
    private fun bindAnswerData(qnaAnswer: QnaAnswer) {
        tv_answer_date.text = qnaAnswer.getDate()

        val hasUserWrittenTheAnswer =
            SessionManager(this).getUsername().equals(qnaAnswer.author?.username)
        // The more button is made visible only for the user's own answer; otherwise its visibility
        // stays as the layout sets it.
        if (hasUserWrittenTheAnswer) {
            iv_answer_image_more.visibility = View.VISIBLE
        }
        iv_answer_image_more.setOnClickListener {
            showAnswerMenu(qnaAnswer, it, hasUserWrittenTheAnswer)
        }

        qnaAnswer.author?.let { author ->
            Glide.with(this)
                .load(author.avatar)
                .into(cv_answer_avatar)

            tv_answer_author.text = author.name
            ll_profile_answer.setOnClickListener {
                onItemAction(
                    it, 1025,
                    author.username ?: "", "", 0
                )
            }
        }

        // The body text comes from getParsedAnswer, and it is set only when the raw answer text is
        // non-null.
        qnaAnswer.answer?.let {
            tv_answer_body.text = qnaAnswer.getParsedAnswer()
            tv_answer_body.setupMentions { user ->
                onItemAction(
                    tv_answer_body,
                    1025,
                    user.username
                        ?: "", "", 0
                )
            }
        }

        qnaAnswer.imageUrl?.let {
            iv_answer.visibility = View.VISIBLE
            Glide.with(this)
                .load(it)
                .into(iv_answer)
        }

        // Passes qnaQuestion with position 0 to sender 1030, which picks the answer through the
        // adapter.
        iv_answer_share.setOnClickListener {
            onItemAction(
                iv_answer_share,
                1030,
                "", qnaQuestion, 0
            )
        }

        if ((qnaAnswer.upvoteCount ?: 0) > 0) {
            tv_answer_like_count.text = qnaAnswer.upvoteCount.toString()
        }

        if ((qnaAnswer.downvoteCount ?: 0) > 0) {
            tv_answer_dislike_count.text = qnaAnswer.downvoteCount.toString()
        }

        if ((qnaAnswer.shareCount ?: 0) > 0) {
            tv_answer_share_count.text =
                NumberFormatter.format(qnaAnswer.shareCount.toString())
        }

        if ((qnaAnswer.bookmarkCount ?: 0) > 0) {
            tv_answer_bookmark_count.text = qnaAnswer.bookmarkCount.toString()
        }

        // The like click is wired only when isUpvote is known; updateAnswerVotesAfterLike reads
        // the tag set here.
        qnaAnswer.isUpvote?.let {
            iv_answer_like.setOnClickListener {
                updateAnswerVotesAfterLike(qnaAnswer)
            }

            val drawable =
                if (it) R.drawable.ic_like_active else R.drawable.ic_like_inactive

            iv_answer_like.setImageDrawable(getDrawable(drawable))
            iv_answer_like.tag = drawable
        }

        // A null isDownvote leaves the dislike icon and its click unset.
        qnaAnswer.isDownvote?.let {
            iv_answer_dislike.setOnClickListener {
                updateAnswerVotesAfterDislike(qnaAnswer)
            }

            val drawable =
                if (it) R.drawable.ic_dislike_active else R.drawable.ic_dislike_inactive

            iv_answer_dislike.setImageDrawable(getDrawable(drawable))
            iv_answer_dislike.tag = drawable
        }
    }

    /**
     * For the user's own question both follow buttons are hidden; otherwise isFollowing picks
     * which one shows, and null leaves both as they are.
     */
    private fun bindAuthor(user: User) {
        authorUsername = user.username
        Glide.with(this)
            .load(user.avatar).into(cv_author_avatar)

        tv_author_name.text = user.name
        tv_author_status.text = user.status

        val hasUserAnsweredTheQuestion =
            user.username.equals(SessionManager(this).getUsername())

        if (hasUserAnsweredTheQuestion) {
            btn_follow.visibility = View.GONE
            btn_unfollow.visibility = View.GONE
        } else {
            user.isFollowing?.let {
                if (it) {
                    btn_follow.visibility = View.GONE
                    btn_unfollow.visibility = View.VISIBLE
                } else {
                    btn_follow.visibility = View.VISIBLE
                    btn_unfollow.visibility = View.GONE
                }
            }
        }

        cv_author_avatar.setOnClickListener { view ->
            onItemAction(
                view, 1025,
                user.username ?: "", "", 0
            )
        }
        ll_author_detail.setOnClickListener { view ->
            onItemAction(
                view, 1025,
                user.username ?: "", "", 0
            )
        }
        // Dispatches a follow, which checks the login itself, and marks the user as followed
        // locally; the buttons swap only when logged in.
        btn_follow.setOnClickListener { view ->
            onItemAction(iv_question_image_more, 1024, user.username ?: "", true, 0)
            user.isFollowing = true
            if (SessionManager(this).isLoggedIn()) {
                btn_follow.visibility = View.GONE
                btn_unfollow.visibility = View.VISIBLE
            }
        }

        // Mirror of the follow click: sends false through sender 1024 and swaps the buttons back
        // when logged in.
        btn_unfollow.setOnClickListener { view ->
            onItemAction(
                iv_question_image_more,
                1024,
                user.username ?: "",
                false,
                0
            )
            user.isFollowing = false
            if (SessionManager(this).isLoggedIn()) {
                btn_follow.visibility = View.VISIBLE
                btn_unfollow.visibility = View.GONE
            }
        }

    }

    /**
     * Answer version of onQuestionLikeClick: acts only when the like tag is inactive, sends sender
     * 1020, and when logged in turns like on, turns off an active dislike and adjusts both counts.
     */
    private fun updateAnswerVotesAfterLike(qnaAnswer: QnaAnswer) {
        val isInactive = iv_answer_like.tag == R.drawable.ic_like_inactive
        if (isInactive) {
            onItemAction(
                iv_answer_like,
                1020,
                "",
                qnaAnswer.slug.toString(),
                0
            )

            if (SessionManager(this).isLoggedIn()) {
                iv_answer_like.setImageDrawable(getDrawable(R.drawable.ic_like_active))
                iv_answer_like.tag = R.drawable.ic_like_active
                if (iv_answer_dislike.tag == R.drawable.ic_dislike_active) {
                    iv_answer_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_inactive))
                    iv_answer_dislike.tag = R.drawable.ic_dislike_inactive
                    if (tv_answer_dislike_count.text.isNotEmpty()) {
                        tv_answer_dislike_count.text =
                            ((tv_answer_dislike_count.text.toString()).toInt() - 1).toString()
                        // A count that falls to zero or below is cleared to empty text.
                        if ((tv_answer_dislike_count.text.toString()).toInt() <= 0) tv_answer_dislike_count.text =
                            ""
                    }
                }
                if (tv_answer_like_count.text.isNotEmpty()) {
                    tv_answer_like_count.text =
                        ((tv_answer_like_count.text.toString()).toInt() + 1).toString()
                } else {
                    tv_answer_like_count.text = "1"
                }
            }
        }
    }

    /**
     * Answer version of onQuestionDislikeClick, sending sender 1021 and applying the same count
     * rules.
     */
    private fun updateAnswerVotesAfterDislike(qnaAnswer: QnaAnswer) {
        val isInactive = iv_answer_dislike.tag == R.drawable.ic_dislike_inactive
        if (isInactive) {
            onItemAction(
                iv_answer_like,
                1021,
                "",
                qnaAnswer.slug.toString(),
                0
            )

            if (SessionManager(this).isLoggedIn()) {
                iv_answer_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_active))
                iv_answer_dislike.tag = R.drawable.ic_dislike_active
                if (iv_answer_like.tag == R.drawable.ic_like_active) {
                    iv_answer_like.setImageDrawable(getDrawable(R.drawable.ic_like_inactive))
                    iv_answer_like.tag = R.drawable.ic_like_inactive
                    if (tv_answer_like_count.text.isNotEmpty()) {
                        tv_answer_like_count.text =
                            ((tv_answer_like_count.text.toString()).toInt() - 1).toString()
                        if ((tv_answer_like_count.text.toString()).toInt() <= 0) tv_answer_like_count.text =
                            ""
                    }
                }
                if (tv_answer_dislike_count.text.isNotEmpty()) {
                    tv_answer_dislike_count.text =
                        ((tv_answer_dislike_count.text.toString()).toInt() + 1).toString()
                } else {
                    tv_answer_dislike_count.text = "1"
                }
            }
        }
    }

    /**
     * Unlike showQuestionMenu, no answer count is passed to the menu.
     */
    private fun showAnswerMenu(qnaAnswer: QnaAnswer, v: View, isMyAnswer: Boolean) {
        QnaOptionsMenu(this, v, isMyAnswer, AnswerMenuListener(qnaAnswer, this)).show()
    }

    /**
     * The sheet's delete confirmation runs QuestionDeleteConfirmAction, which shows the shimmer
     * and calls deleteQuestion.
     */
    private fun showQuestionActions(slug: String) {
        ActionSheet(supportFragmentManager, ContentType.QUESTION) {
            setupButtons(deleteConfirmAction = QuestionDeleteConfirmAction(this@QnaDetailActivity, slug))
        }.show()
    }

    /**
     * The sheet's delete confirmation runs AnswerDeleteConfirmAction, which shows the shimmer and
     * calls deleteAnswer.
     */
    private fun showAnswerActions(slug: String) {
        ActionSheet(supportFragmentManager, ContentType.ANSWER) {
            setupButtons(deleteConfirmAction = AnswerDeleteConfirmAction(this@QnaDetailActivity, slug))
        }.show()
    }

    /**
     * Recurses through nested groups and sets the bold asset font on every TextView it finds.
     */
    private fun applyTypeface(vg: ViewGroup) {
        val f = Typeface.createFromAsset(assets, "fonts/PoppinsBold.ttf")
        val count = vg.childCount

        for (i in 0 until count) {
            val v = vg.getChildAt(i)
            when (v) {
                is TextView -> {
                    v.typeface = f
                }
                is ViewGroup -> applyTypeface(v)
            }
        }
    }

    /**
     * On success it shows a toast and calls reload, so both lists are fetched again from page 1;
     * on error only a toast is shown.
     */
    fun deleteAnswer(slug: String) {
        viewModel.deleteAnswer(slug).observe(this, Observer { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    HtmlUtils.showToast(this, R.string.qna_delete_answer_succeed)
                    reload()
                }
                Resource.Status.ERROR -> {
                    HtmlUtils.showToast(this, R.string.error_occurred)
                }
                else -> {
                }
            }
        })
    }

    /**
     * On success it sets result 433 and finishes, so the screen that opened it receives the same
     * code as for an edit.
     */
    fun deleteQuestion(slug: String) {
        viewModel.deleteQuestion(slug).observe(this, Observer { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    HtmlUtils.showToast(this, R.string.qna_delete_question_succeed)
                    setResult(433)
                    finish()
                }
                Resource.Status.ERROR -> {
                    HtmlUtils.showToast(this, R.string.error_occurred)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Success changes no view, since the click handlers already updated the icons and counts.
     * Error shows a toast and calls reload so the views show the server's state again.
     */
    fun sendVote(type: String, slug: String) {
        viewModel.vote(type, slug).observe(this, Observer { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    val response = res.data as FollowResult?
                }
                Resource.Status.ERROR -> {
                    HtmlUtils.showToast(this, R.string.error_occurred)
                    reload()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Requests the page currently stored in queryParams. Success with data appends it and hides
     * the shimmer. A failed next page rolls the counter back and clears the flags, so the next
     * scroll asks again: page 2 goes to 3, fails, and returns to 2.
     */
    private fun fetchAnswers() {
        viewModel.getAnswers(slug.toString(), queryParams)
            .observe(this, Observer { res ->
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val response = res.data as QnaFeedResponse?

                        if (response != null) {
                            appendAnswers(response)
                            showShimmer(false)
                        }
                    }
                    Resource.Status.ERROR -> {
                        if (isAnswerReset) {
                            answerPage--
                            isAnswerReset = false
                            isAnswerLoading = false
                        }
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * Same flow as fetchAnswers for related questions, except that the shimmer is left unchanged.
     */
    fun fetchRelatedQuestions() {
        viewModel.getRelatedQuestions(slug.toString(), queryParams)
            .observe(this, Observer { res ->
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val response = res.data as QnaFeedResponse?

                        if (response != null) {
                            appendRelatedQuestions(response)
                        }
                    }
                    Resource.Status.ERROR -> {
                        if (isRelatedReset) {
                            relatedPage--
                            isRelatedReset = false
                            isRelatedLoading = false
                        }
                    }
                    else -> {
                    }
                }
            })
    }


    /**
     * A toast confirms a follow or unfollow only on success with a non-null result; every other
     * status shows nothing.
     */
    fun followUser(target: String, isFollowed: Boolean) {
        viewModel.followUser(target, isFollowed).observe(this, Observer { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    val response = res.data as FollowResult?
                    if (response != null) {
                        if (isFollowed) {
                            HtmlUtils.showToast(this, R.string.profile_follow_succeed)
                        } else {
                            HtmlUtils.showToast(this, R.string.profile_unfollow_succeed)
                        }
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * Only OK results count. For 333 (create or edit an answer) and 335 (edit a question), the
     * flag is saved into this activity's intent before recreate, so the new instance reads
     * isEdited as true and loads everything again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 333 || requestCode == 335) {
            intent.putExtra("isEdited", true)
            recreate()
        }
    }

    /**
     * A screen opened from a link that is the root of its task starts MainActivity with NEW_TASK
     * and CLEAR_TOP before finishing. Otherwise an edited screen returns 433 to its caller.
     */
    override fun onBackPressed() {
        if (fromUrl) {
            if (isTaskRoot) {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            super.onBackPressed()
        } else {
            if (isEdited) {
                setResult(433)
            }
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Sets only slug, answer_slug, topics and source; from_url and isEdited default to false
         * and no keyword is sent.
         */
        fun newIntent(
            context: Context,
            slug: String,
            answerSlug: String?,
            topics: String,
            source: String
        ): Intent {
            val intent = Intent(context, QnaDetailActivity::class.java)
            intent.putExtra("slug", slug)
            intent.putExtra("answer_slug", answerSlug)
            intent.putExtra("topics", topics)
            intent.putExtra("source", source)
            return intent
        }
    }
}
