/*
 * Declares the live feature's navigation. Methods that return Fragment hand back a screen to
 * embed; by IRouter's contract, the rest prepare a screen that navigate then starts.
 */
package media.idn.navigation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import media.idn.domain.model.live.LivePlusTransaction

interface ILiveRouter : IRouter {

    fun openRoomExploration()

    fun openDeepLink(uri: Uri, source: String?)

    fun openLiveCreator()

    fun createHomeFragment(bundle: Bundle?): Fragment

    fun openPlusTransaction(slug: String, status: LivePlusTransaction.Status?)

    fun createProfileFragment(userId: String?): Fragment

    fun openSummary(slug: String)

    fun openPlusPreview(slug: String)

    /**
     * timestamp defaults to null, so callers can pass only the room slug and the playback link.
     */
    fun openRoomAudience(roomSlug: String?, playbackUrl: String?, timestamp: Long? = null)

    fun openPlusRoomAudience(slug: String)

    fun openStreamerWaitingRoom(slug: String)

    fun openAudienceWaitingRoom(slug: String)

    fun openCreate()

    /**
     * Despite its open name, this returns a fragment rather than preparing navigate.
     */
    fun openAllTimeTopGifter(uuid: String): Fragment

    fun openRoomStreamer(slug: String)
}
