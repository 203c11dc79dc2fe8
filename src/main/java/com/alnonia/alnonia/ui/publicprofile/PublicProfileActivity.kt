/*
 * Shows another user's public profile with two tabs, one for articles and one for Q&A questions,
 * and lets a logged-in visitor follow, unfollow, vote, report, share, bookmark and edit or delete
 * content. ProfileViewModel does all loading; two LiveData observers feed the results into
 * bindArticleResponse and bindQnaResponse, which fill the shared lists the adapters draw from.
 * Scroll listeners fetch further pages, using the page counters and the loading and reloading
 * flags to avoid duplicate requests and to undo a failed page. Every adapter tap arrives in
 * onItemAction and is routed by its sender code. Follow, bookmark, vote and delete calls each
 * return their own LiveData, which is observed for that one action.
 */
package com.alnonia.alnonia.ui.publicprofile

import com.alnonia.alnonia.ui.adapter.ArticleAdapter
import adapter.QnaAdapter
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.QnaShare
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.article.ArticleActivity
import com.alnonia.alnonia.ui.explore.detail.DetailTopicActivity
import com.alnonia.alnonia.ui.profilelistfollow.ProfileListFollowActivity
import com.alnonia.alnonia.ui.qna.create.CreateAnswerActivity
import com.alnonia.alnonia.ui.qna.create.CreateQuestionActivity
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import model.ContentType
import api.FollowResult
import api.ProfileResponse
import com.alnonia.alnonia.data.model.Resource
import de.hdodenhof.circleimageview.CircleImageView
import dialog.ActionSheet
import dialog.ErrorDialog
import dialog.ErrorDialogCallback
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import dialog.ReportDialog
import dialog.SheetBuilder
import com.alnonia.alnonia.ui.CustomShareDialog
import io.supercharge.shimmerlayout.ShimmerLayout
import navigation.Navigator
import prefs.SessionManager
import media.idn.data.cache.PreferenceHelper
import formatter.NumberFormatter
import util.FormatterUtil
import util.HtmlUtils
import util.ShareDialog
import util.ShareHelper
import com.alnonia.alnonia.util.hide
import com.alnonia.alnonia.util.show
import viewmodel.ProfileViewModel

/**
 * Lists are filled only by appending. New pages are added to the end of articles or qnaQuestions,
 * and the whole adapter is redrawn each time.
 */
class PublicProfileActivity : BaseActivity() {
    private lateinit var viewModel: ProfileViewModel
    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var qnaAdapter: QnaAdapter

    /**
     * Read from the "username" extra in readIntentAndLoad. It is empty when that extra is missing,
     * and it is sent as-is with every profile, article, Q&A and follow request.
     */
    private var username: String = ""
    private var displayName: String = ""
    /**
     * Set from the optional "keyword" extra. When the extra is absent it stays empty and is still
     * passed to every article and Q&A page request.
     */
    private var keyword: String = ""

    /**
     * The initial requests ask for page "1" directly, so each counter only moves past 1 through
     * its scroll listener.
     */
    private var articlePage: Int = 1
    private var qnaPage: Int = 1

    private var followersCount: Int = 0
    private var followingCount: Int = 0

    /**
     * While true, the matching scroll listener requests no further pages. It is cleared when a
     * non-empty page arrives or a request fails. An empty page sets it to true and stops paging
     * for the rest of the activity.
     */
    private var articleLoading = false
    private var qnaLoading = false

    /**
     * Marks that the current load came from scrolling rather than from the first load. In the code
     * shown these flags are only ever set to true. After the first scroll-triggered load,
     * responses no longer rewrite the tab counts or user header, and errors no longer open the
     * error dialog.
     */
    private var articleReloading = false
    private var qnaReloading = false

    /**
     * The adapters are built around these same list instances, so items must be added to these
     * objects and the lists must never be replaced.
     */
    private val articles = ArrayList<Article>()
    private val qnaQuestions = ArrayList<QnaQuestion>()

    /**
     * Shared by the article and Q&A error paths, so at most one error dialog is open at a time. It
     * is cleared only when Retry is pressed.
     */
    private var errorShown = false

    /**
     * Loads the next article page once the user has scrolled to the end of what is loaded.
     */
    private val articleScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = linearLayoutManager.childCount
            val totalItemCount = linearLayoutManager.itemCount
            val position = linearLayoutManager.findFirstVisibleItemPosition()
            if (!articleLoading) {
                // The last page is judged reached when the items not on screen are no more than
                // the first visible index. Example: 20 items with 5 visible gives 15, so the load
                // fires once position 15 is the first visible row. On an empty list the first
                // visible position is RecyclerView.NO_POSITION (-1), so 0 <= -1 fails and nothing
                // loads.
                if (totalItemCount - visibleItemCount <= position) {
                    articleReloading = true
                    articleLoading = true
                    // The page is advanced before the request. handleArticleResult steps it back
                    // if the request fails, so the next scroll asks for the same page again.
                    articlePage++
                    viewModel.loadArticles(username, articlePage.toString(), keyword)
                }
            }
        }
    }

    /**
     * Works the same way as articleScrollListener, but for Q&A pages through loadQna.
     */
    private val qnaScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = linearLayoutManager.childCount
            val totalItemCount = linearLayoutManager.itemCount
            val position = linearLayoutManager.findFirstVisibleItemPosition()
            if (!qnaLoading) {
                if (totalItemCount - visibleItemCount <= position) {
                    qnaReloading = true
                    qnaLoading = true
                    qnaPage++
                    viewModel.loadQna(username, qnaPage.toString(), keyword)
                }
            }
        }
    }

    /**
     * Holds either the QnaAnswer or the QnaQuestion being shared, so onDataShared knows which
     * object's share count to raise.
     */
    private var selectedQnaItem: Any? = null
    /**
     * The share payload from the last shareQna call. onDataShared reads its type and slugs to
     * report the share.
     */
    private var shareData: QnaShare? = null

    /**
     * Handles a successful result from viewModel.profile. The shimmer is turned off first,
     * whatever the response holds.
     */
    private fun bindArticleResponse(response: ProfileResponse?) {
        showShimmer(false)
        response?.run {
            // The tab count and user header are filled only on the first load. For example,
            // articleCount 12 sets tab 0 to "Artikel (12)".
            if (!articleReloading) {
                articleCount?.let {
                    findViewById<TabLayout>(R.id.tl_profile).apply {
                        getTabAt(0)?.text = "Artikel ($it)"
                        setFont()
                    }
                }

                user?.let {
                    bindUser(user = it)
                }
            }

            // Articles are appended even when reloading. appendArticles decides whether the
            // blank-state view appears and whether paging continues.
            this.articles?.let {
                appendArticles(it)
            }
        }

    }

    /**
     * Works like bindArticleResponse for tab 1, but it leaves the shimmer unchanged and never
     * binds the user.
     */
    private fun bindQnaResponse(response: ProfileResponse?) {
        response?.run {
            if (!qnaReloading) {
                this.qnaCount?.let {
                    findViewById<TabLayout>(R.id.tl_profile).apply {
                        getTabAt(1)?.text = "Tanya Jawab ($it)"
                        setFont()
                    }
                }
            }

            // An empty list here marks the end of Q&A paging in appendQnaQuestions.
            this.qnaQuestions?.let {
                appendQnaQuestions(it)
            }
        }
    }

    /**
     * The full-screen shimmer is shown only while neither list has started paging, so
     * scroll-triggered loads do not cover the screen.
     */
    private fun showLoading() {
        if (!articleReloading && !qnaReloading) {
            showShimmer(true)
        }
    }

    /**
     * The answer is preferred over the question, so onDataShared raises the answer's share count
     * when an answer was shared. The result of createShare is assumed to be non-null.
     */
    private fun shareQna(question: QnaQuestion, answer: QnaAnswer?) {
        selectedQnaItem = answer ?: question
        ShareHelper.createShare(question, answer).also {
            shareData = it

            showShareDialog(it!!)
        }
    }

    /**
     * Two paths lead to the dialog. With an image URL, the dialog opens only after Glide has
     * delivered the bitmap. Without one, it opens at once with no image.
     */
    private fun showShareDialog(share: QnaShare) {
        if(share.imageUrl != null) {

            // The target is held only by this call. onLoadCleared does nothing because the bitmap
            // is passed straight to the dialog and not kept here.
            val imageTarget = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ShareDialog.newInstance(
                        this@PublicProfileActivity,
                        share,
                        resource,
                        ::onDataShared
                    ).show(supportFragmentManager, CustomShareDialog.getTag())
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }

            Glide.with(this)
                .asBitmap()
                .load(share.imageUrl)
                .into(imageTarget)
        } else {
            // Both paths call onDataShared after sharing, which reports the share and raises the
            // local count.
            ShareDialog.newInstance(
                this,
                share
            ) { onDataShared() }
                .show(supportFragmentManager, CustomShareDialog.getTag())
        }
    }

    /**
     * The shimmer goes on when deletion is confirmed. handleDeleteAnswerResult turns it off on
     * both success and error.
     */
    private fun showDeleteAnswerDialog(slug: String) {
        ActionSheet(
            supportFragmentManager,
            ContentType.ANSWER
        ) {
            setupButtons {
                showShimmer(true)
                deleteAnswer(slug)
            }
        }.show()
    }

    /**
     * Follows the same pattern as showDeleteAnswerDialog, with handleDeleteQuestionResult turning
     * the shimmer off again.
     */
    private fun showDeleteQuestionDialog(slug: String) {
        ActionSheet(
            supportFragmentManager,
            ContentType.QUESTION
        ) {
            setupButtons {
                showShimmer(true)
                deleteQuestion(slug)
            }
        }.show()
    }

    fun showLoginDialog() {
        NotifyLoginDialog(supportFragmentManager, null).showDialog()
    }

    /**
     * Applies the result of an unfollow request. On success the follow button returns, during
     * loading both buttons are hidden, and on error the unfollow button is restored and any server
     * message is shown.
     */
    private fun applyFollowState(result: Resource<FollowResult>) {
        when(result.status) {
            Resource.Status.SUCCESS -> {
                findViewById<MaterialButton>(R.id.btn_follow).show()
                findViewById<MaterialButton>(R.id.btn_unfollow).hide()
            }
            Resource.Status.LOADING -> {
                findViewById<MaterialButton>(R.id.btn_unfollow).hide()
                findViewById<MaterialButton>(R.id.btn_follow).hide()
            }
            Resource.Status.ERROR -> {
                findViewById<MaterialButton>(R.id.btn_unfollow).show()
                findViewById<MaterialButton>(R.id.btn_follow).hide()
                result.message?.let {
                    HtmlUtils.showToast(this, it)
                }
            }
        }
    }

    /**
     * Sends a vote through viewModel.reportContent. The type is one of the vote strings chosen in
     * onItemAction and slug is the voted item.
     */
    fun sendQnaReaction(type: String, slug: String) {
        viewModel.reportContent(type, slug).observe(this, Observer {
            logReportResult(it)
        })
    }

    private fun logReportResult(it: Resource<FollowResult>) {
        when(it.status) {
            Resource.Status.SUCCESS -> {
                it.data?.run {

                }
            }
            Resource.Status.LOADING -> {
                println("loadReport DEBUG : loading........")
            }
            Resource.Status.ERROR -> {
                println("loadReport ERROR : error")
            }
        }
    }

    // Applies the bold font to every text view inside the given view group
    private fun ViewGroup.setFont() {
        // The typeface is loaded from the asset again on each call, including each recursive call
        // for nested groups.
        val typeface = Typeface.createFromAsset(applicationContext.assets, "fonts/PoppinsBold.ttf")
        // The method recurses through child groups, because text views can sit a few levels deep,
        // as inside TabLayout tabs.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView) {
                child.typeface = typeface
            } else if (child is ViewGroup) {
                child.setFont()
            }
        }
    }

    /**
     * A non-empty page is appended and paging is reopened. An empty page closes paging and shows
     * the blank view only if it is the first page.
     */
    private fun appendArticles(newArticles: List<Article>) {
        if (newArticles.isNotEmpty()) {
            articles.addAll(newArticles)
            articleAdapter.notifyDataSetChanged()
            articleLoading = false
        } else {
            // An empty later page just means the end of the list, so the blank view stays hidden
            // when items are already shown.
            if (!articleReloading) {
                findViewById<View>(R.id.layout_profile_article_blank).visibility = View.VISIBLE
            }
            articleLoading = true
        }
    }

    /**
     * Fills the header and stores displayName and the two counts before setupFollowList reads them
     * into the follow-list intent.
     */
    private fun bindUser(user: User) {
        findViewById<TextView>(R.id.status).text = user.status
        findViewById<TextView>(R.id.name).text = user.name
        // A null rank is shown as rank 0.
        findViewById<TextView>(R.id.rank).text = NumberFormatter.formatRank(user.rankNumber ?: 0)
        displayName = user.name ?: ""
        findViewById<TextView>(R.id.followersCount).text = NumberFormatter.format((user.followerCount?:0).toString())
        findViewById<TextView>(R.id.followingCount).text = NumberFormatter.format((user.followingCount?:0).toString())
        followersCount = user.followerCount?:0
        followingCount = user.followingCount?:0

        Glide.with(this)
            .load(user.avatar)
            .placeholder(R.drawable.img_avatar_default)
            .circleCrop()
            .into(findViewById<CircleImageView>(R.id.authorAvatar))

        // This has to run after displayName and the counts are set, because the intent built
        // inside copies their current values.
        setupFollowList()

        // The follow buttons are changed only for a logged-in viewer. Otherwise they keep whatever
        // visibility the layout gives them.
        if(SessionManager(this).isLoggedIn()){
            if(user.isFollowing == true){
                findViewById<MaterialButton>(R.id.btn_follow).hide()
                findViewById<MaterialButton>(R.id.btn_unfollow).show()
            }
            else{
                findViewById<MaterialButton>(R.id.btn_follow).show()
                findViewById<MaterialButton>(R.id.btn_unfollow).hide()
            }
        }
    }

    /**
     * Mirrors appendArticles for the Q&A list, using qnaReloading, qnaLoading and the Q&A blank
     * view.
     */
    private fun appendQnaQuestions(newQuestions: List<QnaQuestion>) {
        if (newQuestions.isNotEmpty()) {
            qnaQuestions.addAll(newQuestions)
            qnaAdapter.notifyDataSetChanged()
            qnaLoading = false
        } else {
            if (!qnaReloading) {
                findViewById<View>(R.id.layout_profile_qna_blank).visibility = View.VISIBLE
            }
            qnaLoading = true
        }
    }

    /**
     * The bookmark flag is passed through to handleBookmarkResult, which uses it to choose how to
     * react.
     */
    fun bookmarkArticle(slug: String, bookmark: Boolean) {
        viewModel.bookmark(slug, bookmark).observe(this, Observer {
            handleBookmarkResult(bookmark, slug, it)
        })
    }

    /**
     * The bookmark flag describes the state before the tap. When it is false the article was being
     * added, and the slug is stored on success. When it is true the stored preference entry is
     * removed.
     */
    private fun handleBookmarkResult(
        bookmark: Boolean,
        slug: String,
        result: Resource<FollowResult>
    ) {
        when (result.status) {
            Resource.Status.SUCCESS -> {
                result.data?.also {
                    if (!bookmark) {
                        // A success whose message contains "400" is treated as a refusal, and the
                        // status is shown as a toast instead of the slug being stored.
                        if (it.message?.contains("400") == true) {
                            Toast.makeText(
                                this,
                                it.status.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The preference holds a single slug under this key. Each new bookmark
                            // overwrites the one stored before.
                            PreferenceHelper(this).putString(
                                "KEY_PREF_BOOKMARK_LIST ",
                                slug
                            )
                            Toast.makeText(
                                this,
                                "Artikel tersimpan di bookmark",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // An un-bookmark removes the whole key, not only the given slug.
                        PreferenceHelper(this).remove("KEY_PREF_BOOKMARK_LIST ")
                    }
                }
            }
            Resource.Status.ERROR -> {
                Toast.makeText(this, "Bookmark gagal",Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    fun deleteAnswer(slug: String) {
        viewModel.deleteAnswer(slug).observe(this, Observer {
            handleDeleteAnswerResult(it)
        })
    }

    /**
     * Shimmer was turned on by the delete confirmation, so both end states turn it off. LOADING
     * changes nothing.
     */
    private fun handleDeleteAnswerResult(result: Resource<FollowResult>) {
        when (result.status) {
            Resource.Status.SUCCESS -> {
                showShimmer(false)
                HtmlUtils.showToast(this, R.string.qna_delete_answer_succeed)
                onDataChanged()
            }
            Resource.Status.ERROR -> {
                showShimmer(false)
                HtmlUtils.showToast(this, R.string.error_occurred)
            }
            else -> {}
        }
    }

    fun deleteQuestion(slug: String) {
        viewModel.deleteQuestion(slug).observe(this, Observer {
            handleDeleteQuestionResult(it)
        })
    }

    private fun handleDeleteQuestionResult(result: Resource<FollowResult>) {
        when (result.status) {
            Resource.Status.SUCCESS -> {
                showShimmer(false)
                HtmlUtils.showToast(this, R.string.qna_delete_question_succeed)
                onDataChanged()
            }
            Resource.Status.ERROR -> {
                showShimmer(false)
                HtmlUtils.showToast(this, R.string.error_occurred)
            }
            else -> {}
        }
    }

    /**
     * The profile stream drives both the user header and the article list, because
     * bindArticleResponse handles both.
     */
    private fun observeProfile() {
        viewModel.profile.observe(this, Observer {
            handleArticleResult(it)
        })
    }

    /**
     * On error, paging is reopened. A failed scroll page rolls the counter back, and only a
     * first-load failure can open the error dialog.
     */
    private fun handleArticleResult(result: Resource<ProfileResponse>) {
        when (result.status) {
            Resource.Status.SUCCESS -> {
                bindArticleResponse(result.data)
            }
            Resource.Status.LOADING -> {
                showLoading()
            }
            Resource.Status.ERROR -> {
                articleLoading = false
                // The dialog opens only for a first-load failure when no dialog is already open.
                // Cancel leaves the screen and Retry clears errorShown.
                if (articleReloading) articlePage--

                if (!articleReloading && !errorShown) {
                    errorShown = true
                    ErrorDialog(
                        supportFragmentManager,
                        object : ErrorDialogCallback() {
                            override fun onCancel() {
                                this@PublicProfileActivity.onBackPressed()
                            }

                            // Retry requests article page 1 and the profile again. articlePage and
                            // the article list keep their current values.
                            override fun onRetry() {
                                errorShown = false
                                viewModel.loadArticles(username, "1", keyword)
                                viewModel.loadProfile(username, "1")
                            }
                        }).show()
                }
            }
        }
    }

    private fun observeQna() {
        viewModel.qnaResult.observe(this, Observer {
            handleQnaResult(it)
        })
    }

    /**
     * Mirrors handleArticleResult for Q&A, except that LOADING does not show the shimmer.
     */
    private fun handleQnaResult(result: Resource<ProfileResponse>) {
        when(result.status) {
            Resource.Status.SUCCESS -> {
                bindQnaResponse(result.data)
            }
            Resource.Status.ERROR -> {
                qnaLoading = false

                // This shares errorShown with the article path, so a Q&A failure shows no dialog
                // if an article error dialog is already open. Its Retry also reloads articles and
                // the profile.
                if (qnaReloading) qnaPage--

                if(!qnaReloading && !errorShown){
                    errorShown = true
                    ErrorDialog(supportFragmentManager, object : ErrorDialogCallback() {
                        override fun onCancel() {
                            this@PublicProfileActivity.onBackPressed()
                        }

                        override fun onRetry() {
                            this@PublicProfileActivity.errorShown = false
                            viewModel.loadArticles(username, "1", keyword)
                            viewModel.loadProfile(username, "1")
                        }

                    }).show()
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * The "username" extra set here is the one readIntentAndLoad reads.
         */
        fun createIntent(context: Context, username: String): Intent {
            return Intent(context, PublicProfileActivity::class.java).apply {
                putExtra("username", username)
            }
        }
    }

    fun onDataChanged() {

    }
    /**
     * The toast wording follows the state before the tap passed in: false means a follow. Nothing
     * is shown when the result carries no data.
     */
    private fun handleFollowResult(isFollowed: Boolean, result: Resource<FollowResult>) {
        when(result.status) {
            Resource.Status.SUCCESS -> {
                result.data?.run {
                    if (isFollowed == false) {
                        Toast.makeText(this@PublicProfileActivity, "Berhasil follow", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@PublicProfileActivity, "Berhasil unfollow", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * One intent is built for both rows. Each click overwrites list_mode, 0 for followers and 1
     * for following, before starting the activity.
     */
    private fun setupFollowList(){
        val followListActivity = Intent(this,ProfileListFollowActivity::class.java)
        // The extras copy the username, display name and counts as they are when bindUser runs.
        followListActivity.putExtra("from_profile", 3)
        followListActivity.putExtra("username", username)
        followListActivity.putExtra("user-name", displayName)
        followListActivity.putExtra("following", followingCount)
        followListActivity.putExtra("followers", followersCount)

        findViewById<LinearLayout>(R.id.ll_followers).setOnClickListener {
            followListActivity.putExtra("list_mode", 0)
            startActivity(followListActivity)
        }

        findViewById<LinearLayout>(R.id.ll_following).setOnClickListener {
            followListActivity.putExtra("list_mode", 1)
            startActivity(followListActivity)
        }
    }

    /**
     * Follow starts its request at once. Unfollow first asks for confirmation in
     * onUnfollowClicked.
     */
    private fun setupFollowButtons(){
        findViewById<MaterialButton>(R.id.btn_follow).setOnClickListener {
            onFollowClicked()
        }
        findViewById<MaterialButton>(R.id.btn_unfollow).setOnClickListener {
            onUnfollowClicked()
        }
    }

    /**
     * The event is logged to both analytics backends before the follow request is sent. The false
     * argument is the "not yet followed" state also used by toggleFollowFromAction.
     */
    private fun onFollowClicked(){
        val event = GoogleAnalytic("PublicProfile", "ClickFollowFromProfile", "FollowProfile")

        val fireEvent = FirebaseAnalytic()
        fireEvent.eventTitle = "public_profile"
        fireEvent.valueData = "follow_button"
        fireEvent.type = "click"

        Analytics.trackEvent(event, fireEvent)

        viewModel.toggleFollow(username, false).observe(this, Observer {
            handleFollowToggle(it)
        })
    }

    /**
     * Applies the result of a follow request, the mirror of applyFollowState. On success unfollow
     * is shown, and on error follow comes back with any server message.
     */
    private fun handleFollowToggle(result: Resource<FollowResult>){
        when(result.status){
            Resource.Status.SUCCESS -> {
                findViewById<MaterialButton>(R.id.btn_unfollow).show()
                findViewById<MaterialButton>(R.id.btn_follow).hide()
            }
            Resource.Status.LOADING -> {
                findViewById<MaterialButton>(R.id.btn_unfollow).hide()
                findViewById<MaterialButton>(R.id.btn_follow).hide()
            }
            Resource.Status.ERROR -> {
                findViewById<MaterialButton>(R.id.btn_follow).show()
                findViewById<MaterialButton>(R.id.btn_unfollow).hide()
                result.message?.let{
                    HtmlUtils.showToast(this, it)
                }
            }
        }
    }

    /**
     * Used for follow taps from list items. url is passed to toggleFollow in place of the
     * profile's username.
     */
    fun toggleFollowFromAction(url: String, isFollowed: Boolean) {
        viewModel.toggleFollow(url, isFollowed).observe(this, Observer {
            handleFollowResult(isFollowed, it)
        })
    }

    /**
     * displayName fills the title and message templates, so the sheet names the user shown in the
     * header.
     */
    private fun onUnfollowClicked() {
        SheetBuilder(supportFragmentManager) {
            reset()
            reverseButtonOrder()
            setTitle(text = String.format(getString(R.string.profile_unfollow_confirmation_title), displayName))
            setMessage(text = String.format(getString(R.string.profile_unfollow_confirmation_message), displayName))
            setIcon(R.drawable.image_unfollow)

            setPositiveButton(R.string.all_unfollow) {
                confirmUnfollow()
            }

            setNegativeButton(R.string.all_cancel)
        }.show()
    }

    /**
     * Logs the unfollow event, then sends toggleFollow with true, the "currently followed" state,
     * and shows the result through applyFollowState.
     */
    private fun confirmUnfollow(){
        val event = GoogleAnalytic("PublicProfile", "ClickUnfollowFromProfile", "UnfollowProfile")

        val fireEvent = FirebaseAnalytic()
        fireEvent.eventTitle = "public_profile"
        fireEvent.valueData = "unfollow_button"
        fireEvent.type = "click"

        Analytics.trackEvent(event, fireEvent)

        viewModel.toggleFollow(username, true).observe(this, Observer {
            applyFollowState(it)
        })
    }

    /**
     * The adapters get the activity's own lists and are built before any load is observed, because
     * appendArticles and appendQnaQuestions use them.
     */
    private fun setupRecyclerViews() {
        articleAdapter = ArticleAdapter(articles, ArticleAdapter.listType(),this)
        findViewById<RecyclerView>(R.id.rv_profile_article).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_profile_article).adapter = articleAdapter

        qnaAdapter = QnaAdapter(qnaQuestions, this)
        findViewById<RecyclerView>(R.id.rv_profile_qna).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_profile_qna).adapter = qnaAdapter

        // Both blank views start hidden. The append methods show them only when a first page comes
        // back empty.
        findViewById<View>(R.id.layout_profile_article_blank).visibility = View.GONE
        findViewById<View>(R.id.layout_profile_qna_blank).visibility = View.GONE
    }

    /**
     * Tab 0 shows the article container and tab 1 shows the Q&A container. Reselecting or
     * unselecting a tab does nothing.
     */
    private fun setupTabs(){
        val tabLayout =  findViewById<TabLayout>(R.id.tl_profile)
        tabLayout.apply {
            addTab(newTab().setText("Artikel"))
            addTab(newTab().setText("Tanya Jawab"))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab) {
                    //nothing
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    //nothing
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    when(tab.position){
                        0 -> {
                            //Article
                            this@PublicProfileActivity.findViewById<RelativeLayout>(R.id.rl_profile_article).visibility = View.VISIBLE
                            this@PublicProfileActivity.findViewById<RelativeLayout>(R.id.rl_profile_qna).visibility = View.GONE
                        }
                        1 -> {
                            //Qna
                            this@PublicProfileActivity.findViewById<RelativeLayout>(R.id.rl_profile_article).visibility = View.GONE
                            this@PublicProfileActivity.findViewById<RelativeLayout>(R.id.rl_profile_qna).visibility = View.VISIBLE
                        }
                    }
                }
            })

        }
        // The bold font is applied once here and again each time a tab's text is replaced with its
        // count.
        tabLayout.setFont()
    }

    /**
     * The ViewModel is created here, so this must run before anything that uses viewModel. That
     * includes the observers in onCreate and the scroll listeners attached in onStart.
     */
    private fun readIntentAndLoad() {
        username = intent.getStringExtra("username") ?: ""
        intent.getStringExtra("keyword")?.let {
            keyword = it
        }

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // Article page 1 and the profile are requested before the observers are attached. LiveData
        // still passes its latest value to an observer that attaches later.
        viewModel.loadArticles(username, "1", keyword)
        viewModel.loadProfile(username, "1")
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    /**
     * The order matters. The adapters exist before loading starts, the ViewModel exists before the
     * observers are attached, and setupTabs comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_profile)
        findViewById<RelativeLayout>(R.id.ll_back).setOnClickListener {
            this.onBackClicked()
        }

        setupRecyclerViews()
        readIntentAndLoad()

        val layoutMain= findViewById<CoordinatorLayout>(R.id.layout_main)
        val shimmer = findViewById<ShimmerLayout>(R.id.shimmer)
        // The shimmer is set up with the main layout as content, so showShimmer can switch between
        // the two views.
        this.initShimmer(
            content = layoutMain,
            shimmer = shimmer
        )

        setupFollowButtons()
        observeProfile()
        observeQna()
        setupTabs()
    }

    /**
     * The scroll listeners are attached only while the activity is started. Removing them in
     * onStop keeps a restart from adding a second listener.
     */
    override fun onStart() {
        super.onStart()

       findViewById<RecyclerView>(R.id.rv_profile_qna).addOnScrollListener(qnaScrollListener)
       findViewById<RecyclerView>(R.id.rv_profile_article).addOnScrollListener(articleScrollListener)
    }

    override fun onStop() {
        super.onStop()

        findViewById<RecyclerView>(R.id.rv_profile_qna).removeOnScrollListener(qnaScrollListener)
        findViewById<RecyclerView>(R.id.rv_profile_article).removeOnScrollListener(articleScrollListener)
    }

    /**
     * The share is reported to the server, then the local count goes up by one so the list updates
     * without a reload.
     */
    private fun onDataShared() {
        // Increment from api server first
        shareData?.run {
            // A share of type "question" reports the question slug. Any other type reports the
            // answer slug, which is then expected to be non-null.
            val slug = if(this.linkShareType == "question") this.slug!! else this.answerSlug!!
            viewModel.trackShare(this.linkShareType, slug).observe(this@PublicProfileActivity, Observer {
                // Receiving status after increasing a number
            })
        }

        // Then increment the number directly without refresh whole page
        if (selectedQnaItem is QnaQuestion) {
            (selectedQnaItem as QnaQuestion).run {
                // Example: a null shareCount becomes 1 and 4 becomes 5. The whole Q&A adapter is
                // redrawn to show the change.
                shareCount = (this.shareCount ?: 0) + 1
                qnaAdapter.notifyDataSetChanged()
            }
        } else if (selectedQnaItem is QnaAnswer) {
            (selectedQnaItem as QnaAnswer).run {
                shareCount = (this.shareCount ?: 0) + 1
                qnaAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Receives every adapter callback. sender chooses the action, and url, data and position carry
     * values whose meaning depends on that action.
     */
    override fun onItemAction(view: View, sender: Int, url: String, data: Any, position: Int) {
        // The sender code tells which adapter action was triggered
        when (sender) {
            ArticleAdapter.ACTION_OPEN_ARTICLE -> {
                if (data is Article) {
                    val intent = Intent(this, ArticleActivity::class.java)

                    // Both the article URL and the post type's slug are assumed to be non-null. A
                    // slug containing "quiz" opens the quiz screen, and anything else opens the
                    // article screen.
                    val bundle = FormatterUtil.articleBundle(data.articleUrl!!)
                    if (data.postType?.slug!!.contains("quiz")) {
                        bundle.putSerializable(
                            "screen_type",
                            ArticleActivity.ScreenType.QUIZ
                        )
                    } else {
                        bundle.putSerializable(
                            "screen_type",
                            ArticleActivity.ScreenType.ARTICLE
                        )
                    }
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 443)
                }
            }
            // data is cast to Boolean as the current bookmark state. A failed cast is caught and
            // the tap is ignored.
            1007 -> {
                try {
                    bookmarkArticle(url, data as Boolean)
                } catch (e: Exception) {

                }
            }
            // position chooses how the detail screen is opened. 0 opens a specific answer, with a
            // result code, and 1 opens the question only.
            1016 -> {
                when(position){
                    0 -> {
                        // url is split on "/". For example, "q-slug/a-slug" becomes slug "q-slug"
                        // and answer_slug "a-slug".
                        val splitedUrl = url.split("/")
                        val intent = Intent(this, QnaDetailActivity::class.java)
                        intent.putExtra("slug", splitedUrl[0])
                        intent.putExtra("answer_slug", splitedUrl[1])
                        startActivityForResult(intent, 334)
                    }
                    1 -> {
                        val intent = Intent(this, QnaDetailActivity::class.java)
                        intent.putExtra("slug", data.toString())
                        startActivity(intent)
                    }
                }
            }
            // Senders 1018 to 1021 each send one of the four vote types for the slug in data. A
            // visitor who is not logged in gets the login dialog instead.
            1018 -> {
                if(SessionManager(this).isLoggedIn()){
                    sendQnaReaction("upvote_question", data.toString())
                }
                else{
                    showLoginDialog()
                }
            }
            1019 -> {
                if(SessionManager(this).isLoggedIn()){
                    sendQnaReaction("downvote_question", data.toString())
                }
                else{
                    showLoginDialog()
                }
            }
            1020 -> {
                if(SessionManager(this).isLoggedIn()){
                    sendQnaReaction("upvote_answer", data.toString())
                }
                else{
                    showLoginDialog()
                }
            }
            1021 -> {
                if(SessionManager(this).isLoggedIn()){
                    sendQnaReaction("downvote_answer", data.toString())
                }
                else{
                    showLoginDialog()
                }
            }
            // Opens a topic screen, with url as the topic slug and data's text as its title.
            1022 -> {
                val intent = Intent(this, DetailTopicActivity::class.java)
                intent.putExtra("topic_slug", url)
                intent.putExtra("topic_title", data.toString())
                startActivity(intent)
            }
            // Reporting needs a logged-in user. url and data's text are passed to ReportDialog.
            1023 -> {
                if(SessionManager(this).isLoggedIn()){
                    ReportDialog(supportFragmentManager, url, data.toString()).show()
                }
                else{
                    showLoginDialog()
                }
            }
            // data is cast to Boolean as the current follow state of the tapped item.
            1024 -> {
                if(SessionManager(this).isLoggedIn()){
                    toggleFollowFromAction(url, data as Boolean)
                }
                else{
                    showLoginDialog()
                }
            }
            1025 -> {
                Navigator.openProfile(this, url)
            }
            // The question is passed to the editor as Gson JSON under "qna-data".
            1026 -> {
                val intent = Intent(this, CreateQuestionActivity::class.java)
                intent.putExtra("qna-data", Gson().toJson(data))
                intent.putExtra("qna-header", "detail")
                startActivityForResult(intent, 335)
            }
            1027 -> {
                // data must be a QnaQuestion. A null slug becomes an empty string before the
                // confirmation sheet opens.
                showDeleteQuestionDialog((data as QnaQuestion).slug ?: "")
            }
            1028 -> {
                val intent = Intent(this, CreateAnswerActivity::class.java)
                intent.putExtra("qna-data", Gson().toJson(data))
                intent.putExtra("qna-header", "edit")
                intent.putExtra("from", "home")
                startActivityForResult(intent, 334)
            }
            1029 -> {
                showDeleteAnswerDialog((data as QnaAnswer).slug ?: "")
            }
            // Sharing needs a logged-in user. data must be the QnaQuestion whose row was tapped.
            1030 -> {
                if (SessionManager(this).isLoggedIn()) {
                    val qna = data as QnaQuestion
                    // Only a tap on the answer's share icon includes the question's answer. Any
                    // other view shares the question alone.
                    val answer = if(view.id == R.id.iv_answer_share) qna.answer else null
                    shareQna(qna, answer)
                } else {
                    showLoginDialog()
                }
            }
        }
    }
}
