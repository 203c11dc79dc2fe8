package media.idn.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppDriver
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment

/**
 * Closes the chat of every live room this run opened (free, Plus and broadcast rooms, open or
 * left), as leaving the room does on a device. Call it in `@After`: a chat left open keeps its IRC
 * client reconnecting to the stand-in after the test class has stopped it.
 */
fun AppDriver.releaseRoomChats() {
    fun Fragment.withChildren(): List<Fragment> =
        listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }
    activities.filterIsInstance<FragmentActivity>()
        .flatMap { activity -> activity.supportFragmentManager.fragments.flatMap { it.withChildren() } }
        .forEach { fragment ->
            when (fragment) {
                is LiveRoomAudienceFragment -> fragment.viewModel.chatSession.liveChatRepository.release()
                is LiveRoomStreamerFragment -> fragment.viewModel.chatSession.liveChatRepository.release()
            }
        }
}
