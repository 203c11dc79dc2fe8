/*
 * Hosts article and quiz detail screens in one container view by turning intent extras into an
 * argument Bundle and adding an ArticleDetailFragment. onCreate and onNewIntent route on the
 * screen_type extra in the same way. Links opened from inside an article come back through
 * openArticleUrl, which either stacks another detail fragment or hands the URL to a browser. The
 * activity also acts as the fragment's listener: it forwards comments, shows share and editor
 * dialogs, counts free reads per day in shared preferences, and passes results from launched
 * activities back to the fragment in onActivityResult.
 */
package com.alnonia.alnonia.ui.article

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.alnonia.alnonia.R
import com.alnonia.alnonia.excludedSubdomains
import com.alnonia.alnonia.openUserProfile
import com.alnonia.alnonia.models.preference.IDNSharedPreference
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.ui.BaseActivityV2
import com.alnonia.alnonia.ui.BaseFragmentV2
import com.alnonia.alnonia.ui.CustomShareAttibute
import com.alnonia.alnonia.ui.CustomShareDialog
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import com.alnonia.alnonia.util.showToast
import com.alnonia.alnonia.util.snapgram.SnapgramOptions
import com.alnonia.alnonia.util.snapgram.SnapgramType
import com.alnonia.alnonia.util.snapgram.createSnapgramUri
import java.io.Serializable
import java.net.URI
import java.util.Calendar
import media.idn.core.framework.wrapper.AccountWrapper

class ArticleActivity : BaseActivityV2(),ArticleDetailListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        try {

            // Both ARTICLE and QUIZ load by slug, so they build the same bundle; the quiz
            // difference is only the flag passed to the fragment below.
            val bundle: Bundle = when (intent.getSerializableExtra("screen_type")) {
                //Buat ngebedain apakah request artikel dengan slug atau id
                ScreenType.ARTICLE -> {
                    createArticleBundle(
                        intent.getStringExtra("category-slug"),
                        intent.getStringExtra("sub-category-slug"),
                        intent.getStringExtra("author-slug"),
                        intent.getStringExtra("article-slug")
                    )
                }

                ScreenType.QUIZ -> {
                    createArticleBundle(
                        intent.getStringExtra("category-slug"),
                        intent.getStringExtra("sub-category-slug"),
                        intent.getStringExtra("author-slug"),
                        intent.getStringExtra("article-slug")
                    )
                }

                else -> {
                    createPreviewBundle(
                        intent.getStringExtra("random_key"),
                        intent.getStringExtra("preview-type")
                    )
                }
            }

            // The optional search keyword is added on top of whichever bundle was built, under the
            // same key name.
            intent.getStringExtra("keyword")?.let {
                bundle.putString("keyword", it)
            }
            // screen_type is read a second time to choose the fragment variant; any value other
            // than ARTICLE or QUIZ, including a missing extra, finishes the activity without
            // showing anything.
            if(intent.getSerializableExtra("screen_type") == ScreenType.ARTICLE) {
                addFragment(
                    ArticleDetailFragment.create(
                        bundle,
                        this@ArticleActivity
                    ), R.id.container, true
                )
            }else if(intent.getSerializableExtra("screen_type") == ScreenType.QUIZ){

                // The extra true is the quiz flag, the same position showDetailFragment fills with
                // isQuiz.
                addFragment(
                    ArticleDetailFragment.create(
                        bundle,
                        this@ArticleActivity,
                        true
                    ), R.id.container, true
                )

            }else{
                finish()
            }
        }catch (e:Exception){

            // Any exception thrown while reading extras or adding the fragment ends here, so bad
            // input shows a toast and closes the screen instead of crashing.
            applicationContext.showToast("Terjadi error dalam parsing data")
            finish()

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {

            // Runs the same routing as onCreate, but on the newly delivered intent parameter, so a
            // new article request stacks another fragment on the existing instance.
            val bundle = when (intent.getSerializableExtra("screen_type")) {
                ScreenType.ARTICLE -> {
                    createArticleBundle(
                        intent.getStringExtra("category-slug"),
                        intent.getStringExtra("sub-category-slug"),
                        intent.getStringExtra("author-slug"),
                        intent.getStringExtra("article-slug")
                    )
                }

                ScreenType.QUIZ -> {
                    createArticleBundle(
                        intent.getStringExtra("category-slug"),
                        intent.getStringExtra("sub-category-slug"),
                        intent.getStringExtra("author-slug"),
                        intent.getStringExtra("article-slug")
                    )
                }

                else -> {
                    createPreviewBundle(
                        intent.getStringExtra("random_key"),
                        intent.getStringExtra("preview-type")
                    )
                }
            }

            intent.getStringExtra("keyword")?.let {
                bundle.putString("keyword", it)
            }
            if(intent.getSerializableExtra("screen_type") == ScreenType.ARTICLE) {
                addFragment(
                    ArticleDetailFragment.create(
                        bundle,
                        this@ArticleActivity
                    ), R.id.container, true
                )
            }else if(intent.getSerializableExtra("screen_type") == ScreenType.QUIZ){

                addFragment(
                    ArticleDetailFragment.create(
                        bundle,
                        this@ArticleActivity,
                        true
                    ), R.id.container, true
                )

            }else{
                finish()
            }
        }catch (e:Exception){
            applicationContext.showToast("Terjadi error dalam parsing data")
            finish()
        }
    }

    fun onDialogAction() {

    }

    override fun onEmptyCallback() {

    }

    override fun postComment(commentText: String) {
        // Only the fragment currently in the container receives the comment; if that is not an
        // ArticleDetailFragment, the comment is dropped without notice.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is ArticleDetailFragment)
            fragment.postComment(commentText)
    }

    override fun openProfile(
            username: String
    ) {
        openUserProfile(username)
    }

    /**
     * The keys are the same strings the intent extras use, so slugs pass unchanged from the
     * launching intent into the fragment arguments.
     */
    private fun createArticleBundle(
            category: String?, subCategory: String?,
            author: String?, article: String?
    ) = Bundle().apply {
        putString(KEY_CATEGORY_SLUG, category)
        putString(KEY_SUB_CATEGORY_SLUG, subCategory)
        putString(KEY_AUTHOR_SLUG, author)
        putString(KEY_ARTICLE_SLUG, article)
    }

    private fun createPreviewBundle(articleId: String?, previewType: String?) = Bundle().apply {
        putString("random_key", articleId)
        putString("preview-type", previewType)
    }

    override fun showCustomShare(link: String, title: String, type: String, bitmap: Bitmap?) {
        val attribute = CustomShareAttibute(
                link = link,
                title = title,
                type = type,
                bitmap = bitmap
        )

        // The dialog calls back into share, shareText and shareStory through these function
        // references, so their parameter lists must match what CustomShareDialog expects.
        CustomShareDialog.create(
                attribute = attribute,
                shareOther = ::share,
                shareText = ::shareText,
                shareStory = ::shareStory
        ).apply {
            show(supportFragmentManager, CustomShareDialog.getTag())
        }
    }

    fun share(
            link: String, title: String,
            intent: Intent
    ) {
        // A null chooser title lets the system use its default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    fun shareText(
            link: String, title: String,
            packageName: String, intent: Intent
    ) {
        // setPackage sends the share to one specific app; if starting it fails for any reason,
        // such as the app not being installed, the user is sent to that app's store listing
        // instead.
        try {
            intent.setPackage(packageName)
            startActivity(intent)
        } catch (ak: Exception) {
            try {
                startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$packageName")
                        )
                )
            } catch (anf: ActivityNotFoundException) {
                // Used when no app handles the market: scheme; an exception thrown here is not
                // caught and reaches the caller.
                startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "https://play.google.com/store/apps/details?id=$packageName"
                                )
                        )
                )
            }

        }
    }

    fun shareStory(type: SnapgramType, options: SnapgramOptions) {
        try {
            // The URI is passed as intent data, and FLAG_GRANT_READ_URI_PERMISSION lets the
            // receiving app read it.
            val uri = createSnapgramUri(type, options)

            val instagramIntent = Intent("com.instagram.share.ADD_TO_STORY")
            instagramIntent.setDataAndType(uri, "image/jpg")
            instagramIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            instagramIntent.putExtra("content_url", options.contentUrl)

            // Checking resolveActivity first means nothing is launched when no installed app
            // handles the story action; all exceptions are swallowed, so a failed story share has
            // no visible effect.
            if (packageManager.resolveActivity(instagramIntent, 0) != null) {
                // Request code 0 is the same code onActivityResult reads for the follow-state
                // update.
                launchActivityForResult(instagramIntent, 0)
            }
        } catch (ex: Exception) {
        }
    }

    override fun showEditors(users: List<*>) {
        EditorsDialog.create(editorsList = users, itemClickListener = this)
                .show(
                        supportFragmentManager,
                        EditorsDialog.tag
                )
    }

    override fun checkFreeArticleLimit() {
        // The date is truncated to midnight by clearing the calendar and setting only year, month
        // and day, so all reads on the same day get one timestamp.
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        val day = today.get(Calendar.DAY_OF_MONTH)
        today.clear()
        today.set(year, month, day)
        val sharedPreference =
                IDNSharedPreference(this).getMSharedPreferences()
        // With no stored date the default is today, giving a difference of 0 and no reset on first
        // use.
        var currentDate = sharedPreference.getLong(
                "KEY_PREF_FREE_ARTICLE_CURRENT_DATE", today.timeInMillis
        )
        // Example: stored date is yesterday at midnight and today is midnight, so the difference
        // is 86,400,000 ms, which meets the one-day threshold and resets the count to 0.
        val difference = today.timeInMillis - currentDate

        // more than a day and reset it
        if (difference >= 1000 * 60 * 60 * 24) {
            sharedPreference
                    .edit()
                    .putInt("KEY_PREF_FREE_ARTICLE_COUNT", 0)
                    .putLong("KEY_PREF_FREE_ARTICLE_CURRENT_DATE", today.timeInMillis).apply()
        }
        // Each call counts one read. Example: the tenth read of the day stores 10 and shows
        // nothing; the eleventh stores 11 and shows the dialog.
        var articleCount = sharedPreference.getInt("KEY_PREF_FREE_ARTICLE_COUNT", 0) + 1
        sharedPreference.edit().putInt("KEY_PREF_FREE_ARTICLE_COUNT", articleCount).apply()
        if (articleCount > 10) {
            showReadMoreDialog(articleCount)
        } else {
            // set date time after adding articleCount
            if (articleCount == 1) {
                // The first read after a reset, or ever, fixes the start of the counting window to
                // today.
                sharedPreference.edit()
                        .putLong("KEY_PREF_FREE_ARTICLE_CURRENT_DATE", today.timeInMillis)
                        .apply()
            }
        }

    }
    private fun showReadMoreDialog(articleCount: Int) {
        // When called from checkFreeArticleLimit the count is above 10, so isCancelable is false,
        // the right close button is hidden, and both close paths call closeScreen(true).
        NotifyLoginDialog(supportFragmentManager) { dialog ->
            dialog.isCancelable = articleCount == 10
            dialog.setCloseRightVisible(articleCount <= 10)
            dialog.setKeyListener {
                closeScreen(!dialog.isCancelable)
            }
            dialog.setLeftCloseButton {
                closeScreen(!dialog.isCancelable)
            }
            dialog.setPositiveButton {
                onDialogAction()
            }
        }.showDialog()
    }

    /**
     * Does nothing unless cancelled is true.
     */
    fun closeScreen(cancelled: Boolean) {
        if (cancelled) {
            // Finishing the root activity would end the task, so MainActivity is started in a new
            // task first to keep the user inside the app.
            if (isTaskRoot) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                launchActivity(intent)
            }
            finish()
        }
    }

    override fun openArticleUrl(url: String, isQuiz: Boolean) {
        // java.net.URI throws URISyntaxException on a malformed URL, and it is not caught here.
        val uri = URI(url)
        if (uri.host == null || uri.path == null) {
            openInBrowser(url)
            return
        }
        val host = uri.host.split(".").first()
        // Example: path "/cat/sub/auth/title" splits into ["", "cat", "sub", "auth", "title"],
        // because of the leading slash, so indexes 1 to 4 are the category, sub-category, author
        // and article slugs.
        val segments = uri.path.split("/")
        // The regex needs at least four slashes and a non-empty last part. Because ".*" can also
        // match slashes, longer paths pass too, and only their first four segments are used.
        if ((uri.host == "alnonia.com" || uri.host == "www.alnonia.com") && uri.path.matches(
                        "/.*/.*/.*/..*".toRegex()
                )
        ) {
            // Example: on a subdomain host, path "/sub/auth/title" gives four segments, and the
            // first host label becomes the category slug.
            showDetailFragment(
                    createArticleBundle(
                            segments[1],
                            segments[2],
                            segments[3],
                            segments[4]
                    ), isQuiz
            )
        } else if (uri.host.endsWith(".alnonia.com") && !excludedSubdomains()
                        .contains(host) && segments.size == 4
        ) {
            // the subdomain is used as the category slug
            showDetailFragment(
                    createArticleBundle(
                            host,
                            segments[1],
                            segments[2],
                            segments[3]
                    ), isQuiz
            )
        } else {
            openInBrowser(url)
        }

    }

    private fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * screen_type is set in the bundle so the fragment can see whether it shows a quiz or an
     * article, matching what onCreate would have received.
     */
    private fun showDetailFragment(data: Bundle, isQuiz:Boolean) {

        if(isQuiz){
            data.putSerializable("screen_type",ScreenType.QUIZ)
        }else{
            data.putSerializable("screen_type",ScreenType.ARTICLE)
        }
        addFragment(ArticleDetailFragment.create(data,this@ArticleActivity,isQuiz), R.id.container, true)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Finds the fragment whose tag equals the name of the top back-stack entry. This reads the
        // back stack before the request code is checked.
        val fragment = this@ArticleActivity.supportFragmentManager.findFragmentByTag(
            supportFragmentManager.getBackStackEntryAt(this@ArticleActivity.supportFragmentManager.backStackEntryCount - 1).name
        )
        when (requestCode) {
            443 -> {
                // On success the container fragment rebuilds its views, and RESULT_OK is passed on
                // to whoever started this activity; any other result closes the screen.
                if (resultCode == Activity.RESULT_OK) {
                    (this@ArticleActivity.supportFragmentManager.findFragmentById(
                        R.id.container
                    ) as? BaseFragmentV2)?.setupViews()

                    setResult(Activity.RESULT_OK)
                } else {
                    finish()
                }
            }
            // The follow state is updated only when the top fragment is a visible
            // ArticleDetailFragment, the user is not a guest, and the result carries a "followed"
            // extra.
            0 -> if (resultCode == Activity.RESULT_OK && fragment != null && fragment.isVisible && fragment is ArticleDetailFragment) {
                if (AccountWrapper.isGuest()) return
                data?.let {
                    if (it.hasExtra("followed")) {
                        fragment.updateFollowState(it.getBooleanExtra("followed", false))
                    }
                }
            }
        }
    }



    /**
     * Sent as a Serializable extra and compared with == after reading it back; enum
     * deserialization returns the same constant, so equality holds.
     */
    enum class ScreenType:Serializable{
        ARTICLE,
        QUIZ,
        PREVIEW
    }

    companion object {
        /**
         * Also read directly as intent extra names in onCreate and onNewIntent, so changing a
         * value here affects both the bundle keys and the extras expected from callers.
         */
        const val KEY_ARTICLE_SLUG = "article-slug"
        const val KEY_CATEGORY_SLUG = "category-slug"
        const val KEY_SUB_CATEGORY_SLUG = "sub-category-slug"
        const val KEY_AUTHOR_SLUG = "author-slug"
    }
}
