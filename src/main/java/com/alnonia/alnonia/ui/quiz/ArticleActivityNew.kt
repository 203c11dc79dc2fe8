/*
 * Shows one article, quiz or preview by putting an ArticleDetailFragment into R.id.container. It
 * builds the fragment's argument bundle either from the launching intent (onCreate, onNewIntent)
 * or from an in-app link (openLink). As the fragment's ArticleDetailListener, it handles comments,
 * user lists, share dialogs and profile taps, and counts free reads. For logged-out users,
 * onResume counts articles read per day in shared preferences, and from the fifth read on it shows
 * a login limit dialog. Sharing goes to the system chooser, to one target package with an
 * app-store fallback, or to a story-sharing intent.
 */
package com.alnonia.alnonia.ui.quiz

import analytics.Analytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import base.BaseShareActivity
import base.RefreshableFragment
import base.ShareContent
import base.ShareDialogFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.alnonia.alnonia.IDNApp
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.main.MainActivity
import common.nonArticleSubdomains
import common.openUserProfile
import detail.ArticleDetailFragment
import detail.ArticleDetailListener
import detail.UserListDialog
import dialog.LoginDialog
import java.net.URI
import java.util.Calendar
import snapgram.SnapgramOptions
import snapgram.SnapgramType
import snapgram.createSnapgramUri
import storage.EventDetailLoader
import storage.PreferenceHelper
import utils.showToast

class ArticleActivityNew : BaseShareActivity(), ArticleDetailListener {

    companion object {}

    /**
     * Read from the "screen_type" extra to choose which fragment to show: QUIZ builds the fragment
     * with its quiz flag set, and PREVIEW uses the random_key/preview-type bundle instead of
     * slugs.
     */
    enum class ScreenType {ARTICLE, QUIZ, PREVIEW}

    /**
     * Uses the same keys that onCreate and onNewIntent read from the intent, so a launch intent
     * and an in-app link give the fragment the same arguments; missing slugs are stored as null.
     */
    private fun createArticleBundle(categorySlug: String?, subCategorySlug: String?, authorSlug: String?, articleSlug: String?): Bundle {
        return Bundle().apply {
            putString("category-slug", categorySlug)
            putString("sub-category-slug", subCategorySlug)
            putString("author-slug", authorSlug)
            putString("article-slug", articleSlug)
        }
    }

    private fun createPreviewBundle(randomKey: String?, previewType: String?): Bundle {
        return Bundle().apply {
            putString("random_key", randomKey)
            putString("preview-type", previewType)
        }
    }

    private fun openExternalUrl(url: String) {
        val openLink = Intent(Intent.ACTION_VIEW)
        openLink.data = Uri.parse(url)
        startActivity(openLink)
    }

    /**
     * Used only by openLink, so a linked article replaces the current content with a new detail
     * fragment, tagged with its screen type the way the launch intent would be.
     */
    private fun openDetailFragment(bundle: Bundle, isQuiz: Boolean) {
        bundle.putSerializable(
            "screen_type",
            if (isQuiz) ScreenType.QUIZ else ScreenType.ARTICLE
        )
        replaceFragment(ArticleDetailFragment.newInstance(bundle, this, isQuiz), R.id.container, true)
    }

    /**
     * Inside the builder, count 5 gives a cancelable dialog with a close button, and any higher
     * count gives a non-cancelable one with no close button. Closing or pressing negative calls
     * exitToHome(!isCancelable): at 5 the dialog is only dismissed, but from 6 on the activity
     * finishes. For example, count 7 logs the source "Read Article 5+n".
     */
    private fun showLimitBanner(count: Int) {
        LoginDialog(supportFragmentManager, {
            isCancelable = count == 5
            setCloseButtonVisible(count <= 5)
            onClose { exitToHome(isCancelable.not()) }
            setNegativeButton { exitToHome(isCancelable.not()) }
            setPositiveButton { showLoginPopup() }
        }).show()
        val countSource = if (count == 5) "5" else "5+n"
        val params = Bundle().apply {
            putString("limitbannerSource", "Read Article $countSource")
        }
        Analytics.logEvent("ONB_LimitBannerPopUp", params)
    }

    /**
     * If this activity is the task's only one, MainActivity is started first so that finishing
     * lands on the main screen instead of leaving the app.
     */
    fun exitToHome(shouldFinish: Boolean) {
        if (shouldFinish) {
            if (isTaskRoot) {
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    launchActivity(this)
                }
            }
            finish()
        }
    }

    /**
     * Only records the login-button tap, sending both a GA payload and a Firebase payload through
     * Analytics.track.
     */
    fun showLoginPopup() {
        val gaData = GoogleAnalytic(
            "LoginSectionPopup",
            "ClickButtonLogin",
            "PopupDetailArticle"
        )
        val fbaData = FirebaseAnalytic().apply {
            setEventTitle("login_section_popup")
            setValueData("popup_detail_article")
            setType("click")
        }
        Analytics.track(gaData, fbaData)
    }

    override fun showUserList(users: List<User>) {
        UserListDialog.newInstance(users, this).let {
            it.show(supportFragmentManager, UserListDialog.TAG)
        }
    }

    /**
     * Forwards the comment only when the container holds an ArticleDetailFragment; otherwise
     * nothing happens.
     */
    override fun sendComment(commentText: String) {
        supportFragmentManager.findFragmentById(R.id.container)?.let {
            if (it is ArticleDetailFragment) {
                it.postComment(commentText)
            }
        }
    }

    /**
     * Request code 0 sends the profile result to the follow-status branch of onActivityResult.
     */
    override fun onUsernameClicked(username: String) {
        openUserProfile(username, requestCode = 0)
    }

    /**
     * Keeps a per-day counter in preferences: the stored date marks the start of the current
     * window, and the count is incremented once per call. For example, with 4 reads stored today,
     * this call makes 5 and shows the cancelable banner, and the next call makes 6 and shows the
     * forced-exit version.
     */
    override fun countFreeArticleRead() {
        val calendar = Calendar.getInstance().apply {
            val year = get(Calendar.YEAR)
            val month = get(Calendar.MONTH)
            val day = get(Calendar.DAY_OF_MONTH)
            // Clearing drops the current time of day, so the calendar holds local midnight and the
            // day difference below compares whole days. Without it, the leftover hours would shift
            // the reset point.
            clear()
            set(year, month, day)
        }
        val prefsHelper = PreferenceHelper(this)

        val sharedPref = prefsHelper.getPreferences()
        val currentTime = sharedPref.getLong(
            "KEY_PREF_FREE_ARTICLE_CURRENT_DATE",
            calendar.timeInMillis
        )
        // The free article counter starts over once a day has passed since the stored date
        if (calendar.timeInMillis - currentTime >= DateUtils.DAY_IN_MILLIS) {
            // apply() updates the in-memory preferences at once, so the getInt below already sees
            // the reset 0.
            sharedPref.edit()
                .putInt("KEY_PREF_FREE_ARTICLE_COUNT", 0)
                .putLong("KEY_PREF_FREE_ARTICLE_CURRENT_DATE", calendar.timeInMillis)
                .apply()
        }
        var count = sharedPref.getInt("KEY_PREF_FREE_ARTICLE_COUNT", 0)
        count++
        sharedPref.edit()
            .putInt("KEY_PREF_FREE_ARTICLE_COUNT", count)
            .apply()
        when {
            count > 4 -> showLimitBanner(count)
            // The first read of a window stamps today as the window start. This also covers a
            // counter that was 0 without any reset.
            count == 1 -> sharedPref.edit()
                .putLong("KEY_PREF_FREE_ARTICLE_CURRENT_DATE", calendar.timeInMillis)
                .apply()
        }
    }

    /**
     * Splitting a path such as "/a/b/c/d" gives ["", "a", "b", "c", "d"], so the slugs start at
     * index 1.
     */
    override fun openLink(url: String, isQuiz: Boolean) {
        val uri = URI(url)
        val subDomain = uri.host.split(".").first()
        val splits: List<String> = uri.path.split("/")
        // The main-host case needs at least four path segments, because ".*" can also match
        // slashes; with more segments, the first four are used. The subdomain case needs exactly
        // three segments (split size 4) and uses the subdomain as the category slug. Excluded
        // subdomains, and every other host, open outside the app.
        when {
            ((uri.host == "www.news.example" || uri.host == "news.example") && uri.path.matches(Regex("/.*/.*/.*/..*"))) -> openDetailFragment(
                createArticleBundle(splits[1], splits[2], splits[3], splits[4]),
                isQuiz
            )
            (uri.host.contains(".news.example") && !nonArticleSubdomains().contains(subDomain)) && splits.size == 4 -> openDetailFragment(
                createArticleBundle(subDomain, splits[1], splits[2], splits[3]),
                isQuiz
            )
            else -> openExternalUrl(url)
        }
    }

    /**
     * The three method references decide how each share option is carried out.
     */
    override fun showShareDialog(link: String, title: String, type: String, bitmap: Bitmap?) {
        ShareDialogFactory.newInstance(ShareContent(link, title, type, previewBitmap = bitmap), ::share, ::shareText, ::shareStory).show(supportFragmentManager, ShareDialogFactory.TAG)
    }

    override fun onDetailAction() {
    }

    /**
     * The fragment is looked up by the name of the top back-stack entry, used as its tag. Request
     * 443 refreshes the content and passes RESULT_OK on to the caller, or finishes on any other
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val topStack = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
        val topFragment: ArticleDetailFragment? = supportFragmentManager.findFragmentByTag(topStack) as? ArticleDetailFragment
        when (requestCode) {
            443 -> {
                if (resultCode == Activity.RESULT_OK) {
                    supportFragmentManager.findFragmentById(R.id.container)?.let {
                        if (it is RefreshableFragment) it.refresh()
                    }
                    setResult(Activity.RESULT_OK)
                } else {
                    finish()
                }
            }
            // Code 0 comes from openUserProfile and from shareStory. The follow state changes only
            // if the top fragment is visible, the user is logged in and the "followed" extra is
            // present, so the false default of getBooleanExtra is never applied.
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (topFragment != null && topFragment.isVisible) {
                        if (!EventDetailLoader(IDNApp.instance()).isLoggedIn()) return
                        data?.let { intent ->
                            intent.getBooleanExtra("followed", false).let {
                                if (intent.hasExtra("followed")) {
                                    topFragment.updateFollowStatus(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An ARTICLE or QUIZ screen_type gets the slug bundle, and anything else, including a missing
     * value, gets the preview bundle. The second when then finishes for a missing or unknown type.
     * Any exception shows an error toast and closes the screen, in which case the analytics screen
     * is not set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        try {
            val bundle = when (intent.getSerializableExtra("screen_type")) {
                ScreenType.ARTICLE, ScreenType.QUIZ -> createArticleBundle(
                    intent.getStringExtra("category-slug"),
                    intent.getStringExtra("sub-category-slug"),
                    intent.getStringExtra("author-slug"),
                    intent.getStringExtra("article-slug")
                )
                else -> createPreviewBundle(
                    intent.getStringExtra("random_key"),
                    intent.getStringExtra("preview-type")
                )
            }
            // The keyword is optional and is passed on only when present.
            intent.getStringExtra("keyword")?.let { bundle.putString("keyword", it) }
            when (intent.getSerializableExtra("screen_type")) {
                ScreenType.ARTICLE -> replaceFragment(ArticleDetailFragment.newInstance(bundle, this), R.id.container, true)
                ScreenType.QUIZ -> replaceFragment(ArticleDetailFragment.newInstance(bundle, this, true), R.id.container, true)
                ScreenType.PREVIEW -> replaceFragment(ArticleDetailFragment.newInstance(bundle, this), R.id.container, true)
                else -> finish()
            }
            val result = FirebaseAnalytics.getInstance(application)
            result.setCurrentScreen(this, "DetailArticle", null)
        } catch (e: Exception) {
            showToast(applicationContext, "Terjadi error dalam parsing data")
            finish()
        }
    }

    /**
     * Repeats the onCreate parsing for an intent delivered to this existing instance, replacing
     * the shown fragment. Unlike onCreate, the analytics screen is set here even after a parsing
     * failure, because that call sits outside the try.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            val bundle = when (intent?.getSerializableExtra("screen_type")) {
                ScreenType.ARTICLE, ScreenType.QUIZ -> createArticleBundle(
                    intent?.getStringExtra("category-slug"),
                    intent?.getStringExtra("sub-category-slug"),
                    intent?.getStringExtra("author-slug"),
                    intent?.getStringExtra("article-slug")
                )
                else -> createPreviewBundle(
                    intent?.getStringExtra("random_key"),
                    intent?.getStringExtra("preview-type")
                )
            }
            intent?.getStringExtra("keyword")?.let { bundle.putString("keyword", it) }
            when (intent?.getSerializableExtra("screen_type")) {
                ScreenType.ARTICLE -> replaceFragment(ArticleDetailFragment.newInstance(bundle, this), R.id.container, true)
                ScreenType.QUIZ -> replaceFragment(ArticleDetailFragment.newInstance(bundle, this, true), R.id.container, true)
                ScreenType.PREVIEW -> replaceFragment(ArticleDetailFragment.newInstance(bundle, this), R.id.container, true)
                else -> finish()
            }
        } catch (e: Exception) {
            showToast(applicationContext, "Terjadi error dalam parsing data")
            finish()
        }
        val result = FirebaseAnalytics.getInstance(application)
        result.setCurrentScreen(this, "DetailArticle", null)
    }

    /**
     * Counts a read only for logged-out users whose fragment has finished loading its content.
     * Since this runs on every resume, returning to the same article counts it again.
     */
    override fun onResume() {
        super.onResume()
        supportFragmentManager.findFragmentById(R.id.container)?.let {
            if (it is ArticleDetailFragment) {
                if (EventDetailLoader(IDNApp.instance()).isLoggedIn()) return
                if (it.isContentLoaded()) {
                    countFreeArticleRead()
                }
            }
        }
    }

    /**
     * Shows the system chooser for the intent the share dialog prepared.
     */
    fun share(link: String, title: String, intent: Intent) {
        startActivity(Intent.createChooser(intent, null))
    }

    fun shareText(link: String, title: String, packageName: String, intent: Intent) {
        try {
            intent.setPackage(packageName)
            startActivity(intent)
        } catch (e: Exception) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    /**
     * The image URI gets a read-permission grant so the receiving app can load it. The intent is
     * launched only if some activity resolves it, and its result comes back with code 0, which
     * changes nothing without a "followed" extra.
     */
    fun shareStory(type: SnapgramType, options: SnapgramOptions) {
        try {
            val uri = createSnapgramUri(type, options)
            val storiesIntent = Intent("com.instagram.share.ADD_TO_STORY")
            storiesIntent.setDataAndType(uri, "image/jpg")
            storiesIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            storiesIntent.putExtra("content_url", options.contentUrl)

            if (packageManager.resolveActivity(storiesIntent, 0) != null) {
                launchActivityForResult(storiesIntent, 0)
            }
        } catch (e: Exception) { }
    }
}
