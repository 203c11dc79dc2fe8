/*
 * Turns a live-stream deep link into a target screen and opens it. processDeepLink reads the room,
 * letter and user query parameters. A room slug goes to handleLinkBySlug, which loads the room and
 * the current account and picks a LiveScreen with an argument bundle; a username is first resolved
 * to a slug through the trending room list. openScreen then starts LiveRoomActivity or
 * LiveActivity. Every path through processDeepLink ends by finishing the calling activity, and the
 * suspend methods need a coroutine.
 */
package media.idn.live.presentation.deeplinkProcessor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.flow.singleOrNull
import media.idn.core.extension.addDefaultFlags
import media.idn.core.extension.showToast
import media.idn.domain.model.getData
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.live.framework.worker.LoveLetterWorker
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.plus.LivePlusPreviewFragment
import media.idn.live.presentation.plus.transaction.LivePlusTransactionFragment
import media.idn.navigation.IProfileRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The repositories and router are resolved through Koin lazily, on first use.
 */
class LiveRoomDeepLinkProcessor : KoinComponent {
    private val liveRoomRepository by inject<ILiveRoomRepository>()
    private val accountRepository by inject<IAccountRepository>()

    private val profileRouter by inject<IProfileRouter>()

    companion object {
        // A null screen shows a toast. The two audience screens go to LiveRoomActivity with the
        // default flags, and all other screens go to LiveActivity without them. The screen is
        // stored under "live_screen" and the bundle's extras are merged in. The activity is
        // finished in every branch, including the null one.
        fun openScreen(
            activity: Activity,
            screen: LiveScreen?,
            bundle: Bundle?
        ) {
            when (screen) {
                null -> showToast(activity, "Link not found")
                LiveScreen.ROOM_AUDIENCE,
                LiveScreen.PLUS_ROOM_AUDIENCE -> {
                    activity.apply {
                        val intent = Intent(this, LiveRoomActivity::class.java).apply {
                            putExtra("live_screen", screen)
                            bundle?.let { putExtras(it) }
                            addDefaultFlags()
                        }
                        startActivity(intent)
                    }
                }

                else -> {
                    activity.apply {
                        val intent = Intent(this, LiveActivity::class.java).apply {
                            putExtra("live_screen", screen)
                            bundle?.let { putExtras(it) }
                        }
                        startActivity(intent)
                    }
                }
            }
            activity.finish()
        }
    }

    suspend fun getLiveRoom(slug: String): LiveRoom? {
        // singleOrNull yields null when the flow emits nothing or emits more than one value, so
        // the caller then gets no room.
        return liveRoomRepository.liveRoom(slug, null).singleOrNull()?.getData()
    }

    suspend fun getUserCurrentLivestream(username: String): String? {
        // Looks only at page 1 of the "trending" category filtered by the username, and takes the
        // first match's slug. If nothing matches, the result is null.
        return liveRoomRepository.liveRooms(
            page = 1,
            categorySlug = "trending",
            filter = username
        ).singleOrNull()?.getData()?.firstOrNull()?.slug
    }

    suspend fun handleLinkBySlug(slug: String, source: String?): Pair<LiveScreen?, Bundle?> {
        val data = getLiveRoom(slug) ?: return null to null
        val account = accountRepository.getAccount().getData()

        // The ownership check runs before any plus or status check. A streamer who opens their own
        // room therefore always lands in the streamer waiting room, whatever the room's state.
        val isMyRoom = data.streamer.uuid == account?.uuid

        if (isMyRoom) {
            return LiveScreen.STREAMER_WAITING_ROOM to bundleOf(
                "room_slug" to slug,
                "source" to source
            )
        }

        // Plus rooms always return from this block and never reach the status switch below.
        if (data.isPlusLivestream()) {
            val isPurchased = data.isPurchased()

            val transaction = data.plus?.transaction
            // A missing transaction compares unequal to PENDING, so the pending screen is not
            // shown.
            val showTransaction = transaction?.status == LivePlusTransaction.Status.PENDING

            return when {
                // A purchased room that is only scheduled fails this test and falls through. With
                // no pending transaction it ends on PLUS_PREVIEW.
                isPurchased && (data.hasEnded || data.isLive()) -> {
                    LiveScreen.PLUS_ROOM_AUDIENCE to bundleOf(
                        "room_slug" to data.slug
                    )
                }

                showTransaction -> {
                    LiveScreen.PLUS_TRANSACTION to LivePlusTransactionFragment.createArguments(
                        data.slug,
                        LivePlusTransaction.Status.PENDING
                    )
                }

                else -> {
                    LiveScreen.PLUS_PREVIEW to LivePlusPreviewFragment.createArguments(data.slug)
                }
            }
        }

        // Non-plus rooms only. Any status not listed here gives a null pair, which openScreen
        // reports as "Link not found".
        return when (data.status) {
            LiveRoomStatus.LIVE,
            LiveRoomStatus.ENDED -> {
                LiveScreen.ROOM_AUDIENCE to bundleOf(
                    "room_slug" to slug,
                    "playback_url" to null,
                    "timestamp" to null
                )
            }

            LiveRoomStatus.SCHEDULED,
            LiveRoomStatus.DELETED -> {
                LiveScreen.AUDIENCE_WAITING_ROOM to bundleOf(
                    "room_slug" to slug,
                    "source" to source
                )
            }

            else -> null to null
        }
    }

    suspend fun handleLinkByUser(username: String, source: String?): Pair<LiveScreen?, Bundle?> {
        // A user with no matching room gives a null screen, which makes processDeepLink fall back
        // to the public profile.
        val slug = getUserCurrentLivestream(username) ?: return null to null

        return handleLinkBySlug(slug, source)
    }

    suspend fun processDeepLink(activity: Activity, uri: Uri, source: String?) {
        // When both room and user are present, room wins and user is never read.
        val slug = uri.getQueryParameter("room")
        val letterToken = uri.getQueryParameter("letter")

        if (slug != null) {
            val (screen, bundle) = handleLinkBySlug(slug, source)

            // The letter token is used only together with a room parameter. It is queued before
            // the screen opens, even if no screen was resolved.
            letterToken?.let { token ->
                // Hand the letter token to a background worker that runs once a network is available
                val workerData = Data.Builder()
                    .putString("room", slug)
                    .putString("token", token)
                    .build()

                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val workRequest = OneTimeWorkRequestBuilder<LoveLetterWorker>()
                    .setInputData(workerData)
                    .setConstraints(constraints)
                    .addTag("love-letter-worker")
                    .build()

                // The unique name with REPLACE cancels any pending letter job, so only the most
                // recent token request is kept.
                WorkManager.getInstance(activity).enqueueUniqueWork(
                    "love-letter-worker",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }

            openScreen(activity, screen, bundle)
            return
        }

        val username = uri.getQueryParameter("user")

        if (username != null) {
            val (screen, bundle) = handleLinkByUser(username, source)

            // A null screen here means no current livestream was found for the user, so the public
            // profile opens instead.
            if (screen != null) {
                openScreen(activity, screen, bundle)
            } else {
                profileRouter.apply {
                    openPublicProfile(null, username)
                    navigate(activity)
                }
                activity.finish()
            }
            return
        }

        // Reached only when the link has neither a room nor a user parameter.
        showToast(activity, "Link not found")
        activity.finish()
    }

    suspend fun processDeepLinkFromBundle(activity: Activity, bundle: Bundle) {
        // On API 33 and above the typed getParcelable is used; older versions use the deprecated
        // call with a safe cast.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("live-deep-link-uri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("live-deep-link-uri") as? Uri
        }

        val source = bundle.getString("live-deep-link-source")

        // If the bundle has no URI, nothing is processed and the activity is left open.
        uri?.let {
            processDeepLink(activity, it, source)
        }
    }

}
