/*
 * Implements the live router as a two-step builder. Each open method records a target screen and,
 * for most, an argument bundle, and a later navigate call turns that state into an intent for the
 * matching activity. The create methods instead build and return a fragment with its arguments,
 * though createProfileFragment and openAllTimeTopGifter also overwrite the stored bundle. State
 * lives in the router instance, so the open call and navigate must go to the same instance, in
 * that order.
 */
package media.idn.live.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.LiveStreamerActivity
import media.idn.live.presentation.home.LiveHomeFragment
import media.idn.live.presentation.plus.LivePlusPreviewFragment
import media.idn.live.presentation.plus.transaction.LivePlusTransactionFragment
import media.idn.live.presentation.profile.LiveProfileFragment
import media.idn.live.presentation.summary.LiveSummaryFragment
import media.idn.live.presentation.topGifter.allTime.AllTimeTopGifterFragment
import media.idn.navigation.ILiveRouter

class LiveRouter : ILiveRouter {

    /**
     * Set only by the open methods; calling navigate before any of them throws because this
     * lateinit field is still uninitialized.
     */
    private lateinit var screen: LiveScreen
    /**
     * Not cleared by openLiveCreator, openCreate or navigate, so a bundle from an earlier call is
     * still attached by the next navigate.
     */
    private var arguments: Bundle? = null

    override fun openRoomExploration() {
        // Room exploration is the audience room screen with no slug or playback URL.
        openRoomAudience(null, null)
    }

    override fun openDeepLink(uri: Uri, source: String?) {
        screen = LiveScreen.DEEP_LINK
        arguments = bundleOf(
            "live-deep-link-source" to source,
            "live-deep-link-uri" to uri
        )
    }

    override fun openLiveCreator() {
        screen = LiveScreen.LIVE_CREATOR
    }

    override fun createHomeFragment(bundle: Bundle?): LiveHomeFragment {
        val liveHomeFragment = LiveHomeFragment()
        bundle?.let { liveHomeFragment.arguments = bundle }
        return liveHomeFragment
    }

    override fun openPlusTransaction(
        slug: String,
        status: LivePlusTransaction.Status?
    ) {
        screen = LiveScreen.PLUS_TRANSACTION
        arguments = LivePlusTransactionFragment.createArguments(slug, status)
    }

    /**
     * Also replaces the stored arguments, so a following navigate would carry user_id and source
     * extras.
     */
    override fun createProfileFragment(userId: String?): LiveProfileFragment {
        arguments = bundleOf(
            "user_id" to userId,
            "source" to null
        )

        return LiveProfileFragment().also {
            it.arguments = arguments
        }
    }

    override fun openSummary(slug: String) {
        screen = LiveScreen.SUMMARY
        arguments = LiveSummaryFragment.createArguments(slug, false)
    }

    override fun openPlusPreview(slug: String) {
        screen = LiveScreen.PLUS_PREVIEW
        arguments = LivePlusPreviewFragment.createArguments(slug)
    }

    override fun openRoomAudience(roomSlug: String?, playbackUrl: String?, timestamp: Long?) {
        screen = LiveScreen.ROOM_AUDIENCE
        arguments = bundleOf(
            "room_slug" to roomSlug,
            "playback_url" to playbackUrl,
            "timestamp" to timestamp,
        )
    }

    override fun openPlusRoomAudience(slug: String) {
        screen = LiveScreen.PLUS_ROOM_AUDIENCE
        arguments = bundleOf("room_slug" to slug)
    }

    override fun openStreamerWaitingRoom(slug: String) {
        screen = LiveScreen.STREAMER_WAITING_ROOM
        arguments = bundleOf(
            "room_slug" to slug,
            "source" to null
        )
    }

    override fun openAudienceWaitingRoom(slug: String) {
        screen = LiveScreen.AUDIENCE_WAITING_ROOM
        arguments = bundleOf(
            "room_slug" to slug,
            "source" to null
        )
    }

    override fun openCreate() {
        screen = LiveScreen.CREATE
    }

    /**
     * Shares one bundle between the router state and the returned fragment.
     */
    override fun openAllTimeTopGifter(uuid: String): AllTimeTopGifterFragment {
        val bundle = bundleOf(
            "top_gifter_streamer_id" to uuid,
        )
        arguments = bundle
        return AllTimeTopGifterFragment().apply {
            arguments = bundle
        }
    }

    override fun openRoomStreamer(slug: String) {
        screen = LiveScreen.ROOM_STREAMER
        arguments = bundleOf("room_slug" to slug)
    }

    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?
    ) {
        // ROOM_AUDIENCE and PLUS_ROOM_AUDIENCE open LiveRoomActivity, ROOM_STREAMER opens
        // LiveStreamerActivity, and every other screen, for example DEEP_LINK or CREATE, opens
        // LiveActivity; each intent carries the screen under live_screen.
        val intent = when (screen) {
            LiveScreen.ROOM_AUDIENCE,
            LiveScreen.PLUS_ROOM_AUDIENCE -> Intent(context, LiveRoomActivity::class.java)
                .also { intent -> intent.putExtra("live_screen", screen) }

            LiveScreen.ROOM_STREAMER -> Intent(context, LiveStreamerActivity::class.java)
                .also { intent -> intent.putExtra("live_screen", screen) }

            else -> Intent(context, LiveActivity::class.java)
                .also { intent -> intent.putExtra("live_screen", screen) }
        }

        // The caller's callback runs before the stored arguments are merged, so any extra it sets
        // under the same key, such as room_slug, is overwritten by the router's bundle.
        function?.invoke(intent)

        this@LiveRouter.arguments?.let { intent.putExtras(it) }

        // A given launcher takes the intent so its result can be received; only without one is the
        // activity started directly from the context.
        launcher?.let { launcher.launch(intent) } ?: run { context.startActivity(intent) }
    }
}
