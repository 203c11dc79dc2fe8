/*
 * Acts as the launch screen that reads the inbound link and sends the user to the matching screen.
 * It takes the Bolts app-link target URL when there is one, or else the intent's own data, and
 * then dispatches by scheme, then by a "type" query parameter, then by host. Most paths first open
 * MainActivity with CLEAR_TOP and NEW_TASK and finish, then route the link over it, so the target
 * ends up on top of the main screen. Web and QnA hosts open their detail screens directly, and
 * live rooms go through a router from Koin.
 */
package com.alnonia.alnonia.ui.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import bolts.AppLinks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.ui.article.ArticleActivity
import com.alnonia.alnonia.ui.explore.detail.DetailTopicActivity
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import com.alnonia.alnonia.ui.tag.TagActivity
import media.idn.navigation.ILiveRouter as LivestreamRouter
import media.idn.domain.model.account.Account
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import media.idn.core.framework.wrapper.AccountWrapper as AccountSession
import media.idn.core.util.link.IDNDeeplink as DeepLinks
import media.idn.core.util.link.IDNSchemeDeeplink as AppSchemeLinks
import media.idn.core.util.link.IDNLinkHandler
import media.idn.core.util.link.IDNShortLink
import sharing.BaseShareActivity
import util.FormatterUtil

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseShareActivity() {

    /**
     * The callback sends every result from an activity started through this launcher to
     * handleActivityResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Calling finish() inside openMainActivity only marks the activity to close, so the route call
     * still runs with this activity as its context and uses "Shared Link" as its source label.
     */
    private fun openSharedLink(uri: Uri) {
        openMainActivity()
        DeepLinks.route(this, uri, "Shared Link", null)
    }

    /**
     * An OK result may carry both a deeplink URI and a live room slug, and each is handled in that
     * order. Any other result code goes back to MainActivity with CLEAR_TOP only.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                intent.getParcelableExtra<Uri>("deeplink_uri")
                    ?.let { uri -> openSharedLink(uri) }

                intent.getStringExtra("live_room_slug")?.let {
                    val source = intent.getStringExtra("live_room_source")
                    // No streamer id is passed here, so openLiveRoom always takes the audience
                    // path from this call.
                    openLiveRoom(it, source)
                }
            }
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            openScreen(intent)
            finish()
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        openScreen(intent)
        finish()
    }

    /**
     * A path with one slash, such as "/", matches neither pattern and opens nothing.
     */
    private fun handleWebUrl(data: Uri) {
        data.path?.let {

            when {

                //untuk artikel, termasuk url amp
                it.matches(Regex("/.*/.*/.*/..*")) -> {
                    // Only the first "amp/" is removed. For example, "/news/x/amp/title" has four
                    // slashes and text after the last one, so it becomes "/news/x/title".
                    val result = Regex("amp/").find(it)
                    var stringUrl = it
                    if (result != null) {
                        stringUrl = stringUrl.removeRange(result.range)
                    }
                    val bundle = FormatterUtil.articleBundle(stringUrl)
                    bundle.putSerializable("screen_type", ArticleActivity.ScreenType.ARTICLE)

                    val intent = Intent(this, ArticleActivity::class.java)
                    intent.putExtras(bundle)
                    intent.putExtra("from_url", true)
                    openScreen(intent)
                }

                //untuk tag activity
                it.matches(Regex("/.*/.*")) -> {
                    if (it.split("/")[1].equals("tag",true)) {
                        // For "/tag/some-name" the split gives ["", "tag", "some-name"], so the
                        // slug is "some-name" and the name is formatted from "some name".
                        val segment = data.path!!.split("/")
                        val intent = Intent(this, TagActivity::class.java)
                        intent.putExtra("tag_name", FormatterUtil.formatTitle(segment[2].replace("-", " ")))
                        intent.putExtra("tag_slug", segment[2])
                        openScreen(intent)
                    } else {
                        val bundle = FormatterUtil.topicBundle(it)
                        val intent = Intent(this, DetailTopicActivity::class.java)
                        intent.putExtras(bundle)
                        intent.putExtra("from_url", true)
                        openScreen(intent)
                    }

                }
            }
        }
    }

    /**
     * The checks run in a fixed order: the "newsapp" scheme comes first, then any link with a
     * "type" query parameter, and only then the host. A host that is not listed matches no branch,
     * so nothing is opened here.
     */
    private fun handleDeepLink(data: Uri) {
        if (data.scheme == "newsapp") {
            openMainActivity()
            AppSchemeLinks.routeDeeplink(this, data)
            return
        }

        if (data.getQueryParameter("type") != null) {
            openSharedLink(data)
            return
        }

        when (data.host) {
            // The app's short links: resolved to the link each stands for, which opens over the
            // main screen.
            IDNShortLink.baseUri().host -> {
                openMainActivity()
                IDNLinkHandler.openLink(this, data.toString())
            }
            "news-link.example",
            "newsapp-link.example",
            "click.news.example",
            "beta-click.news.example"
            -> {
                openMainActivity()
                finish()
            }
            "dev.portal.example",
            "www.portal.example",
            "beta.portal.example"
            -> {
                handleWebUrl(data)
                finish()
            }
            "qna.portal.example",
            "beta-qna.portal.example",
            "dev-qna.portal.example"
                -> {
                handleQnaUrl(data)
                finish()
            }
            "app.news.example" -> {
                // Stores the incoming URI as a Crashlytics key so crash reports show which link
                // was being resolved. This branch does not finish; a null resolved link or a failed
                // lookup opens the main screen.
                FirebaseCrashlytics.getInstance().setCustomKey("deeplink_uri", data.toString())
                Firebase.dynamicLinks
                    .getDynamicLink(data)
                    .addOnSuccessListener {
                        try {
                            // The try block also covers exceptions thrown while the resolved link
                            // is routed, and it falls back to the main screen.
                            val deepLink = it.link
                            deepLink?.let { uri ->
                                openSharedLink(uri)
                            } ?: openMainActivity()
                        } catch (e: Exception) {
                            openMainActivity()
                        }
                    }
                    .addOnFailureListener {
                        openMainActivity()
                    }
            }
        }
    }

    /**
     * The streamer room opens only when streamerId is non-empty and equals the signed-in account's
     * username. In every other case, including when no one is signed in, the audience room opens.
     */
    private fun openLiveRoom(slug: String, source: String? = null, streamerId: String? = null) {
        openMainActivity()

        // A new holder is made on each call, and Koin resolves the router lazily on first access.
        val liveRouter = KoinServiceHolder().getService()
        val isStreamer = !streamerId.isNullOrEmpty()
        val account: Account? = AccountSession.getAccount()
        val streamerAsAccount = account?.username == streamerId

        if (isStreamer && streamerAsAccount) liveRouter.openRoomStreamer(slug) else liveRouter.openRoomAudience(slug, null)
        liveRouter.navigate(this)
    }

    private fun handleQnaUrl(data: Uri) {
        data.path?.let {
            // Because .* also matches slashes, any path that matches the newer pattern matches the
            // older one too. For example, "/q/slug/answer" sets both, so the intent gets slug
            // "slug" and answer_slug "answer".
            val oldURLs = it.matches(Regex("/.*/.*"))
            val newURLs = it.matches(Regex("/.*/.*/.*"))
            if (oldURLs || newURLs) {
                // Populate data from url
                val segment = it.split("/")
                val intent = Intent(this, QnaDetailActivity::class.java)
                intent.putExtra("slug", segment[2])
                intent.putExtra("from_url", true)
                if (newURLs) {
                    intent.putExtra("answer_slug", segment[3])
                }
                openScreen(intent)
            } else {
                openScreen(Intent(this, MainActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent?.action
        val applinkData = intent?.data
        val fromUrlData = AppLinks.getTargetUrlFromInboundIntent(this, intent)
        val data = fromUrlData ?: applinkData
        // The link is dispatched only when there is an action and hierarchical data. An opaque URI
        // such as "mailto:x" goes to the main screen instead.
        if (data != null && action != null && data.isHierarchical) {
            handleDeepLink(data)
        } else {
            openMainActivity()
        }
    }

    companion object {

    }

    /**
     * Gives this non-Koin activity code a way to get the live router from Koin.
     */
    class KoinServiceHolder : KoinComponent {
        @get:JvmName("service")
        private val service: LivestreamRouter by inject()

        fun getService(): LivestreamRouter = service
    }
}
