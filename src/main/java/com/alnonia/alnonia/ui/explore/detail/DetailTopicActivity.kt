/*
 * Shows one topic as a scrolling list of sections, filled from either a regular or a special topic
 * response depending on the topic_special extra, with pull-to-refresh, endless paging and handlers
 * for taps reported by the section adapter. Startup runs onCreate, then initViewModel, then
 * fetchData, whose observer calls updateSections on each successful load. updateSections either
 * builds the list from scratch or appends the next page. The activity and its adapters share one
 * sectionList, so every change is followed by notifyDataSetChanged. The flags isPageLoaded and
 * isLoadingMore, with currentPage and queryParams, track which page is in flight and are reset
 * after each render or error, while follow, bookmark, vote, share and delete actions go through
 * view model calls whose LiveData results are observed here.
 */
package com.alnonia.alnonia.ui.explore.detail

import adapter.SectionAdapter
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.DetailTopicResponse
import api.FollowResult
import api.QnaFeedResponse
import com.alnonia.alnonia.data.model.Resource
import api.SpecialTopicResponse
import com.alnonia.alnonia.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.models.obj.Articles
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.QnaShare
import com.alnonia.alnonia.models.obj.Section
import com.alnonia.alnonia.ui.article.ArticleActivity
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.ui.qna.create.CreateAnswerActivity
import com.alnonia.alnonia.ui.qna.create.CreateQuestionActivity
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import com.alnonia.alnonia.ui.qna.feed.QnaFeedActivity
import com.alnonia.alnonia.R.id as ViewIds
import media.idn.core.util.openUrl
import dialog.ActionSheet
import dialog.ErrorDialog
import dialog.ErrorDialogCallback
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import dialog.ReportDialog
import io.supercharge.shimmerlayout.ShimmerLayout
import model.ContentType
import prefs.SessionManager
import com.alnonia.alnonia.ui.CustomShareDialog
import topic.DetailTopicViewModel
import topic.SectionListener
import util.ShareHelper
import util.ShareDialog
import com.alnonia.alnonia.util.show
import com.alnonia.alnonia.util.showToast

class DetailTopicActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, SectionListener {

    /**
     * Read from the topic_special extra; it chooses between the special and the regular response
     * when fetching, paging and building sections.
     */
    var isSpecial: Boolean = false
    /**
     * Set to true by the scroll listener when a further page is requested, so a successful
     * response is appended instead of rebuilding the list; cleared after each render or error.
     */
    var isPageLoaded: Boolean = false
    /**
     * Guards the scroll listener so only one next page is requested at a time, until the response
     * or the error branch resets it.
     */
    var isLoadingMore: Boolean = false
    /**
     * Set after a successful follow toggle; onBackPressed then reports RESULT_OK to the caller.
     */
    private var isFollowChanged: Boolean = false
    lateinit var viewModel: DetailTopicViewModel
    /**
     * Assigned only in the observer's success branch; updateSections and the question tap handler
     * read it afterwards, so they must not run before the first regular load succeeds.
     */
    lateinit var detailTopicResp: DetailTopicResponse
    lateinit var specialTopicResp: SpecialTopicResponse
    lateinit var sectionAdapter: SectionAdapter
    /**
     * The same list instance is handed to every SectionAdapter created here, so edits to it appear
     * after notifyDataSetChanged without passing a new list.
     */
    private val sectionList = ArrayList<Section>()
    private var topicTitle = ""
    private var topicSlug = ""
    /**
     * Holds the "page" query value sent with loadTopicPage for regular topics.
     */
    val queryParams: MutableMap<String, String> = mutableMapOf()
    /**
     * One-based page counter: raised by the scroll listener, lowered again when that page fails,
     * and reset to 1 on refresh or retry.
     */
    var currentPage = 1
    /**
     * Keep the last shared question or answer and its share payload, so onDataShared can report
     * the share and bump the local counter.
     */
    private var shareTarget: Any? = null
    private var shareData: QnaShare? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_topic)

        // The shimmer starts visible and stays on until the first success or error in fetchData
        // hides it.
        initShimmer(
            findViewById<RelativeLayout>(ViewIds.rl_main_detail_topic),
            findViewById<ShimmerLayout>(ViewIds.ll_detail_topic_shimmer)
        )
        showShimmer(true)

        // Missing extras leave the slug and title empty and the topic regular.
        intent?.extras?.let {
            topicSlug = it.getString("topic_slug") ?: ""
            topicTitle = it.getString("topic_title") ?: ""
            isSpecial = it.getBoolean("topic_special", false)
        }

        findViewById<TextView>(ViewIds.tv_topic_title).setText(topicTitle)

        findViewById<RecyclerView>(ViewIds.rv_topic).apply {
            // One-column GridLayoutManager; GridLayoutManager extends LinearLayoutManager, which
            // lets the scroll listener cast it to LinearLayoutManager.
            layoutManager = GridLayoutManager(this@DetailTopicActivity, 1, GridLayoutManager.VERTICAL, false)
            sectionAdapter = SectionAdapter(this@DetailTopicActivity, sectionList, this@DetailTopicActivity, this@DetailTopicActivity)
            adapter = sectionAdapter
        }

        findViewById<SwipeRefreshLayout>(ViewIds.layout_refresh).setOnRefreshListener(this)

        findViewById<RelativeLayout>(ViewIds.ll_back).setOnClickListener { onBackPressed() }

        // initViewModel must run before fetchData, which dereferences the lateinit viewModel and
        // observes its LiveData.
        initViewModel()
        fetchData()
        Analytics.logScreenName("Detail Topik")
    }

    /**
     * Init viewmodel
     */
    fun initViewModel() {
        // The slug and the first page are set before loadTopicPage is triggered; this load is
        // requested even for special topics, whose pages come from getSpecialTopicPage in
        // fetchData.
        queryParams["page"] = currentPage.toString()
        viewModel = ViewModelProvider(this).get(DetailTopicViewModel::class.java)
        viewModel.slug = topicSlug
        viewModel.loadTopicPage(queryParams)
    }

    /**
     * Fetch all detail
     */
    fun fetchData() {
        // Special topics get a new LiveData per page from getSpecialTopicPage, so fetchData runs
        // again for every page; regular topics observe getTopicPage once, and further pages are
        // triggered with loadTopicPage.
        if (isSpecial) {
            viewModel.getSpecialTopicPage(currentPage.toString()).observe(this) { response ->
                when (response.status) {
                    Resource.Status.SUCCESS -> {
                        specialTopicResp = response.data as SpecialTopicResponse
                        updateSections()
                        showShimmer(false)
                    }
                    Resource.Status.LOADING -> {}
                    Resource.Status.ERROR -> {
                        findViewById<SwipeRefreshLayout>(ViewIds.layout_refresh).isRefreshing = false
                        // A failed next page rolls the counter back. For example, page 3 failing
                        // after a scroll returns currentPage to 2, so the next scroll asks for
                        // page 3 again.
                        if (isPageLoaded) currentPage--
                        isPageLoaded = false
                        isLoadingMore = false
                        showShimmer(false)
                    }
                }
            }

        } else {
            viewModel.getTopicPage().observe(this) { response ->
                when (response.status) {
                    Resource.Status.SUCCESS -> {
                        println("fetchTopicPage DEBUG : ${response.data}")
                        // The success branch casts the payload to DetailTopicResponse without
                        // checking it.
                        detailTopicResp = response.data as DetailTopicResponse
                        updateSections()
                        showShimmer(false)
                    }
                    Resource.Status.LOADING -> {
                        println("fetchTopicPage DEBUG : loading........")
                    }
                    Resource.Status.ERROR -> {
                        println("fetchTopicPage DEBUG : Errorr ${response.message}")
                        findViewById<SwipeRefreshLayout>(ViewIds.layout_refresh).isRefreshing = false
                        showShimmer(false)
                        // The error dialog appears only when the first page or a refresh fails; a
                        // failed next page just resets the paging state below.
                        if (!isPageLoaded) {
                            ErrorDialog(supportFragmentManager, object : ErrorDialogCallback() {
                                override fun onCancel() {
                                    onBackPressed()
                                }

                                // Retry restarts from page 1 and triggers the load again; the
                                // observer already registered in this method receives the result.
                                override fun onRetry() {
                                    showShimmer(true)
                                    currentPage = 1
                                    queryParams["page"] = currentPage.toString()
                                    viewModel.loadTopicPage(queryParams)
                                }
                            }).showDialog()
                        }
                        if (isPageLoaded) currentPage--
                        isPageLoaded = false
                        isLoadingMore = false
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(this, "DetailTopic")
    }

    /**
     * Requests the next page when the end of the list comes into view. With 10 items, the first
     * visible at position 6 and 4 children on screen, 10 - 6 = 4 is not above 4, so page
     * currentPage + 1 is loaded.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            val visibleItem = layoutManager.childCount

            if (!isLoadingMore && (totalItemCount - pastVisibleItems) <= (visibleItem)) {
                // The flags are set before the request, so further scroll events do nothing until
                // updateSections or the error branch clears them.
                isLoadingMore = true
                isPageLoaded = true
                // In special mode fetchData reads currentPage directly; in regular mode the new
                // number goes through queryParams.
                currentPage++
                if (isSpecial) {
                    fetchData()
                } else {
                    queryParams["page"] = currentPage.toString()
                    viewModel.loadTopicPage(queryParams)
                }
            }
        }
    }

    /**
     * Adding the listener in onStart and removing it in onStop pairs the two calls, so the
     * listener is attached once per start and paging happens only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()

        // Add scrollListener
        findViewById<RecyclerView>(ViewIds.rv_topic).addOnScrollListener(scrollListener)
        println("Home Fragment onStart")
    }

    override fun onStop() {
        super.onStop()

        // Remove scrollListener
        findViewById<RecyclerView>(ViewIds.rv_topic).removeOnScrollListener(scrollListener)
    }

    /**
     * Update existing section with recent page load
     */
    public fun updateSections() {
        // When a next page has arrived, its latest articles are appended through the adapter and
        // the placeholder moves to the end; otherwise the whole list is cleared and rebuilt from
        // the response.
        if (isPageLoaded) {
            if (isSpecial) {
                updateSpecialSections()
                return
            }
            // The non-null assertion requires latestArticles on every paged regular response.
            sectionAdapter.addArticles(Articles(detailTopicResp.latestArticles!!))
            // Removing from sectionList inside the for loop would make the iterator throw on its
            // next step; breaking straight after the removal ends the loop first, so only the
            // first section of type 0 is dropped.
            for (section in sectionList) {
                if (section.type == 0) {
                    sectionList.remove(section)
                    break
                }
            }
        } else {
            // Logged-in and logged-out users get the same sections in the same order; only the
            // follow button setup differs.
            sectionList.clear()
            val user = SessionManager(this)
            if (user.isLoggedIn()) {
                if (isSpecial) {
                    buildSpecialSections()
                    return
                }
                // Each block adds its section only when the list is present and non-empty, so
                // missing data leaves no empty section behind.
                detailTopicResp.headlineArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(2, Articles(articles), topicTitle))
                }

                detailTopicResp.topArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(7, Articles(articles), topicTitle))
                }

                detailTopicResp.questions?.let { questions ->
                    if (questions.isNotEmpty()) sectionList.add(Section(42, questions, this))
                }

                // Qna Feed Banner
                sectionList.add(Section(32, QnaFeedResponse(), this))

                detailTopicResp.users?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(18, articles, topicTitle))
                }

                detailTopicResp.popularArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(15, Articles(articles), topicTitle))
                }

                detailTopicResp.latestArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(20, Articles(articles)))
                }

                // This stays false when the category or its followed flag is null; the button is
                // then visible, gets no click listener here and keeps its layout text.
                var isFollowed = false
                findViewById<MaterialButton>(ViewIds.btn_follow).visibility = View.VISIBLE
                detailTopicResp.category?.isFollowed?.let { followed ->
                    isFollowed = followed

                    if (isFollowed) findViewById<MaterialButton>(ViewIds.btn_follow)?.text = "Followed"
                    else findViewById<MaterialButton>(ViewIds.btn_follow)?.text = "+ Follow"

                    // The view model keeps the follow state and slug that toggleFollow uses when
                    // the button is tapped.
                    viewModel.followed = isFollowed
                    viewModel.followSlug = topicSlug
                    findViewById<MaterialButton>(ViewIds.btn_follow).setOnClickListener { onFollowClick() }
                }

                // Hide follow/unfollow when the user's interest count is at its limit
                detailTopicResp.user?.let { user ->
                    if (user.interestCount >= 7 && !isFollowed) {
                        // For example, a user with 7 interests who does not follow this topic
                        // cannot follow it, and a user with 3 interests who follows it cannot
                        // unfollow; with 4 to 6 interests the button stays.
                        findViewById<MaterialButton>(ViewIds.btn_follow).visibility = View.GONE
                    }
                    if (user.interestCount <= 3 && isFollowed) {
                        findViewById<MaterialButton>(ViewIds.btn_follow).visibility = View.GONE
                    }
                }
            } else {
                if (isSpecial) {
                    buildSpecialSections()
                    return
                }
                detailTopicResp.headlineArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(2, Articles(articles), topicTitle))
                }

                detailTopicResp.topArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(7, Articles(articles), topicTitle))
                }

                detailTopicResp.questions?.let { questions ->
                    if (questions.isNotEmpty()) sectionList.add(Section(42, questions, this))
                }

                // Qna Feed Banner
                sectionList.add(Section(32, QnaFeedResponse(), this))

                detailTopicResp.users?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(18, articles, topicTitle))
                }

                detailTopicResp.popularArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(15, Articles(articles), topicTitle))
                }

                detailTopicResp.latestArticles?.let { articles ->
                    if (articles.isNotEmpty()) sectionList.add(Section(20, Articles(articles)))
                }

                // Guests never see the follow button.
                findViewById<MaterialButton>(ViewIds.btn_follow).visibility = View.GONE
            }
        }
        // Both paging flags are cleared after every render, which re-arms the scroll listener, and
        // the refresh spinner stops. Special topics return early above and do the same reset in
        // their own builders.
        isPageLoaded = false
        isLoadingMore = false
        findViewById<SwipeRefreshLayout>(ViewIds.layout_refresh).isRefreshing = false

        // Add placeholder section for scrolling
        sectionList.add(Section())

        // A full notifyDataSetChanged is used because sections may be removed, added and appended
        // in one pass.
        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * Sends the toggle through the view model. The local follow state flips and the label changes
     * only on success, so a failed request leaves the button as it was and shows the error message
     * in a toast.
     */
    fun onFollowClick() {
        viewModel.followed
        viewModel.toggleFollow().observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    isFollowChanged = true
                    println("setFollow DEBUG : ${response.data}")
                    viewModel.followed = !viewModel.followed
                    if (viewModel.followed)
                        findViewById<MaterialButton>(ViewIds.btn_follow)?.text = "Followed"
                    else
                        findViewById<MaterialButton>(ViewIds.btn_follow)?.text = "+ Follow"
                }
                Resource.Status.LOADING -> {
                    println("setFollow DEBUG : loading........")
                }
                Resource.Status.ERROR -> {
                    Toast.makeText(this@DetailTopicActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                    println("setFollow DEBUG : Errorr ${response.message}")
                    findViewById<SwipeRefreshLayout>(ViewIds.layout_refresh).isRefreshing = false
                }
            }
        }
    }

    /**
     * Paging counterpart of updateSections for special topics: appends the page's articles, which
     * must be non-null, moves the type 0 section to the end and clears the paging flags.
     */
    private fun updateSpecialSections() {
        sectionAdapter.addArticles(Articles(specialTopicResp.articles!!))
        for (section in sectionList) {
            if (section.type == 0) {
                sectionList.remove(section)
                break
            }
        }
        isPageLoaded = false
        isLoadingMore = false
        findViewById<SwipeRefreshLayout>(ViewIds.layout_refresh).isRefreshing = false

        // Add placeholder section for scrolling
        sectionList.add(Section())

        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the first page of a special topic after updateSections has cleared sectionList.
     * Events and description each add their section followed by a type 28 section, the type 26
     * section is always added, and articles come last when present.
     */
    private fun buildSpecialSections() {
        findViewById<MaterialButton>(ViewIds.btn_follow).show()

        specialTopicResp.events?.let { videos ->
            sectionList.add(Section(29, videos))
            sectionList.add(Section(28, Any()))
        }

        specialTopicResp.description?.let { infographic ->
            sectionList.add(Section(27, infographic))
            sectionList.add(Section(28, Any()))
        }

        sectionList.add(Section(26, Any()))

        specialTopicResp.articles?.let { latestArticles ->
            sectionList.add(Section(20, Articles(latestArticles)))
        }

        isPageLoaded = false
        isLoadingMore = false
        findViewById<SwipeRefreshLayout>(ViewIds.layout_refresh).isRefreshing = false

        // Add placeholder section for scrolling
        sectionList.add(Section())

        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * Attaches a new adapter over the same sectionList and requests the first page again. The
     * observer from fetchData then calls updateSections, which rebuilds the list when isPageLoaded
     * is false; in special mode fetchData registers another observer for page 1.
     */
    override fun onRefresh() {
        sectionAdapter = SectionAdapter(this, sectionList, this, this)
        findViewById<RecyclerView>(ViewIds.rv_topic).adapter = sectionAdapter

        // Fetch data again
        currentPage = 1
        if (isSpecial) {
            fetchData()
        } else {
            queryParams["page"] = 1.toString()
            viewModel.loadTopicPage(queryParams)
        }
    }

    /**
     * When this screen is the only one in its task, MainActivity is started with CLEAR_TOP and
     * NEW_TASK, so leaving does not close the app. The result is set before finish, so the caller
     * receives it.
     */
    override fun onBackPressed() {
        if (isFollowChanged) setResult(Activity.RESULT_OK, Intent())
        if (isTaskRoot) {
            val goHomeIntent = Intent(this, MainActivity::class.java)
            goHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goHomeIntent)
        }
        finish()
        overridePendingTransition(R.anim.going_out, R.anim.going_in)
    }

    /**
     * Dispatches taps reported by SectionAdapter by the action code vType. url, data and position
     * carry whatever that action passes, and data is cast to the type each branch expects.
     */
    override fun onItemAction(view: View, vType: Int, url: String, data: Any, position: Int) {
        when (vType) {
            1006 -> {
                if (data is Article) {
                    val intent = Intent(this, ArticleActivity::class.java)
                    // An article counts as a quiz when its post type slug contains "quiz"; a null
                    // post type or slug opens the normal article screen.
                    val isQuiz = data.postType?.slug?.contains("quiz") == true
                    if (isQuiz) {
                        intent.putExtra("screen_type", ArticleActivity.ScreenType.QUIZ)
                    } else {
                        intent.putExtra("screen_type", ArticleActivity.ScreenType.ARTICLE)
                    }
                    // Category, subcategory and author must be present, because the non-null
                    // assertions throw otherwise.
                    intent.putExtra("category-slug", data.category!!.slug)
                    intent.putExtra("sub-category-slug", data.subCategory!!.slug)
                    intent.putExtra("author-slug", data.author!!.username)
                    intent.putExtra("article-slug", data.slug)
                    // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target over to the
                    // article screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    startActivity(intent)
                }
            }
            1007 -> {
                // A failed cast of data to Boolean, or any exception from followTopic, is caught
                // with no action, so the tap then does nothing.
                try {
                    followTopic(url, data as Boolean)
                } catch (e: Exception) {
                }
            }
            1012 -> {
                openUrl(url)
            }
            1015 -> {
                val intent = Intent(this, QnaFeedActivity::class.java)
                startActivity(intent)
            }
            1016 -> {
                // The adapter position is one ahead of the questions index, so position 1 maps to
                // the first question. The analytics value joins the lowercased title, a fixed
                // label and the position: title "Sains" at position 2 gives
                // "sainsfeed_pertanyaan_dan_opini_terbaru_section1_card2".
                val question = detailTopicResp.questions?.get(position - 1)
                if (question != null) {
                    val event = FirebaseAnalytic().apply {
                        eventTitle = "tanyajawab_content"
                        type = "click"
                        question.slug?.let { id = it }
                        question.slug?.let { slug = it }
                        question.question?.let { title = it }
                        valueData = topicTitle.lowercase() + "feed_pertanyaan_dan_opini_terbaru_section1_card" + position
                    }
                    Analytics.logEvent(event)
                }
                val intent = Intent(this, QnaDetailActivity::class.java)
                intent.putExtra("slug", data.toString())
                // Request code 334 is shared by every QnA screen opened from here.
                startActivityForResult(intent, 334)
            }
            1018 -> {
                // Check if user has login
                val user = SessionManager(this)
                // Votes reach the view model only for logged-in users; guests get the login prompt
                // instead.
                if (user.isLoggedIn()) {
                    sendTrackingEvent("upvote_question", data.toString())
                } else showLoginDialog()
            }
            1019 -> {
                // Check if user has login
                val user = SessionManager(this)
                if (user.isLoggedIn()) {
                    sendTrackingEvent("downvote_question", data.toString())
                } else showLoginDialog()
            }
            1020 -> {
                // Check if user has login
                val user = SessionManager(this)
                if (user.isLoggedIn()) {
                    sendTrackingEvent("upvote_answer", data.toString())
                } else showLoginDialog()
            }
            1021 -> {
                // Check if user has login
                val user = SessionManager(this)
                if (user.isLoggedIn()) {
                    sendTrackingEvent("downvote_answer", data.toString())
                } else showLoginDialog()
            }
            1022 -> {
                // Reopen this screen for the selected topic
                val intent = this.intent
                // The current intent is reused, so topic_special and any other extras carry over.
                // Finishing before starting replaces this screen with a fresh instance that reads
                // the new slug and title in onCreate.
                intent.putExtra("topic_slug", url)
                intent.putExtra("topic_title", data.toString())
                finish()
                startActivity(intent)
            }
            1023 -> {
                // Check if user has login
                val user = SessionManager(this)
                if (user.isLoggedIn()) {
                    // Reporting is open only to logged-in users; url and data are passed on to the
                    // dialog.
                    ReportDialog(supportFragmentManager, url, data.toString()).show()
                } else showLoginDialog()
            }
            1024 -> {
                if (SessionManager(this).isLoggedIn()) followTarget(url, data as Boolean) else showLoginDialog()
            }
            1025 -> {
                openUrl(url)
            }
            1026 -> {
                val intent = Intent(this, CreateQuestionActivity::class.java)
                // The question or answer object is serialized to JSON with Gson, so the create
                // screen can rebuild it from the "qna-data" extra.
                val dataJson = Gson().toJson(data)
                intent.putExtra("qna-data", dataJson)
                intent.putExtra("qna-header", "home")
                startActivityForResult(intent, 334)
            }
            1027 -> {
                // A question without a slug passes an empty string to the action sheet.
                openQuestionActions((data as QnaQuestion).slug ?: "")
            }
            1028 -> {
                val intent = Intent(this, CreateAnswerActivity::class.java)
                val dataJson = Gson().toJson(data)
                intent.putExtra("qna-data", dataJson)
                intent.putExtra("qna-header", "edit")
                intent.putExtra("from", "home")
                startActivityForResult(intent, 334)
            }
            1029 -> {
                openAnswerActions((data as QnaAnswer).slug ?: "")
            }
            1030 -> {
                // Check if user has login
                val user = SessionManager(this)
                if (user.isLoggedIn()) {
                    val question = data as QnaQuestion
                    // A tap on the answer share icon shares the question's answer; any other share
                    // tap shares the question itself.
                    setShareTarget(question, if (view.id == R.id.iv_answer_share) question.answer else null)
                } else showLoginDialog()
            }
        }
    }

    /**
     * Opens the schedule screen for one event, passing its slug and name as extras.
     */
    override fun openEventSchedule(slug: String, name: String) {
        val intent = Intent(this, EventScheduleActivity::class.java)
        intent.putExtra("event-slug", slug)
        intent.putExtra("event-name", name)
        startActivity(intent)
    }

    fun showLoginDialog() {
        NotifyLoginDialog(supportFragmentManager, null).showDialog()
    }

    /**
     * Calls viewModel.bookmark. The saved toast appears only on success when isBookmarked is
     * false, and any error shows a failure toast.
     */
    fun followTopic(slug: String, isBookmarked: Boolean) {
        viewModel.bookmark(slug, isBookmarked).observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    if (!isBookmarked) {
                        Toast.makeText(this@DetailTopicActivity, "Artikel tersimpan di bookmark", Toast.LENGTH_SHORT).show()
                    }
                    println("bookmarkArticle DEBUG : ${response.data}")
                }
                Resource.Status.LOADING -> {
                    println("bookmarkArticle DEBUG : loading........")
                }
                Resource.Status.ERROR -> {
                    Toast.makeText(this@DetailTopicActivity, "Bookmark gagal", Toast.LENGTH_SHORT).show()
                    println("bookmarkArticle ERROR : error")
                }
            }
        }
    }

    /**
     * Sends a vote through the view model; the response is observed, but no branch changes the
     * screen.
     */
    fun sendTrackingEvent(type: String, slug: String) {
        viewModel.vote(type, slug).observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    response.data as FollowResult?
                }
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {}
            }
        }
    }

    /**
     * Shows a follow or unfollow toast, chosen by isFollowed, only when the request succeeds with
     * non-null data; loading and errors show nothing.
     */
    fun followTarget(target: String, isFollowed: Boolean) {
        viewModel.follow(target, isFollowed).observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    if (response.data != null) {
                        if (isFollowed) {
                            Toast.makeText(this@DetailTopicActivity, "Berhasil follow", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@DetailTopicActivity, "Berhasil unfollow", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {}
            }
        }
    }

    /**
     * The action sheet's button turns on the shimmer and deletes the question; deleteQuestion
     * refreshes the list on success.
     */
    private fun openQuestionActions(slug: String) {
        ActionSheet(supportFragmentManager, ContentType.QUESTION) {
            setupButtons {
                showShimmer(true)
                deleteQuestion(slug)
            }
        }.showDialog()
    }

    private fun openAnswerActions(slug: String) {
        ActionSheet(supportFragmentManager, ContentType.ANSWER) {
            setupButtons {
                showShimmer(true)
                deleteAnswer(slug)
            }
        }.showDialog()
    }

    /**
     * The share target is the answer when one is given, else the question. It is kept with the
     * payload built by ShareHelper for onDataShared.
     */
    fun setShareTarget(question: QnaQuestion, answer: QnaAnswer?) {
        shareTarget = if (answer != null) answer else question
        shareData = ShareHelper.createShare(question, answer)
        shareImage(shareData!!)
    }

    /**
     * On success a toast is shown and onRefresh reloads from page 1, so the deleted question
     * leaves the list.
     */
    fun deleteQuestion(slug: String) {
        viewModel.removeQuestion(slug).observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    showToast(getString(R.string.qna_delete_question_succeed))
                    onRefresh()
                }
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {
                    showToast(getString(R.string.error_occurred))
                }
            }
        }
    }

    /**
     * With an image URL, Glide loads the bitmap and the dialog opens only once it is ready;
     * without one, the dialog opens at once. Both dialogs get onDataShared as their callback.
     */
    private fun shareImage(share: QnaShare) {
        if (share.imageUrl != null) {
            Glide.with(this)
                .asBitmap()
                .load(share.imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ShareDialog.newInstance(this@DetailTopicActivity, share, resource) {
                            onDataShared()
                        }.show(supportFragmentManager, CustomShareDialog.getTag())
                    }
                })
        } else {
            ShareDialog.newInstance(this, share) {
                onDataShared()
            }.show(supportFragmentManager, CustomShareDialog.getTag())
        }
    }

    private fun onDataShared() {
        if (shareData != null) {
            // A "question" share reports the question slug and any other type reports the answer
            // slug; whichever is chosen must be non-null. The String? equals extension returns
            // false for a null type, which selects the answer slug.
            val resource = if (shareData?.linkShareType.equals("question")) shareData?.slug!! else shareData?.answerSlug!!
            viewModel.postShare(shareData!!.linkShareType, resource).observe(this) { response ->
                when (response.status) {
                    Resource.Status.SUCCESS -> {
                    }
                    Resource.Status.LOADING -> {}
                    Resource.Status.ERROR -> {}
                }
            }
        }

        // The local count is bumped without waiting for the server: a null count becomes 1 and 4
        // becomes 5, then notifyDataSetChanged redraws the list.
        shareTarget?.let {
            if (it is QnaQuestion) {
                it.shareCount = if (it.shareCount != null) it.shareCount!! + 1 else 1
                sectionAdapter.notifyDataSetChanged()
            } else if (it is QnaAnswer) {
                it.shareCount = if (it.shareCount != null) it.shareCount!! + 1 else 1
                sectionAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same flow as deleteQuestion, for answers: a toast and onRefresh on success, or an error
     * toast.
     */
    fun deleteAnswer(slug: String) {
        viewModel.removeAnswer(slug).observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    showToast(getString(R.string.qna_delete_answer_succeed))
                    onRefresh()
                }
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {
                    showToast(getString(R.string.error_occurred))
                }
            }
        }
    }

    companion object

}
