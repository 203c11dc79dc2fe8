/*
 * Checks two parts of the live module under Robolectric: the heartbeat timer tied to a lifecycle
 * owner, and how a recycled chat row and the bubble chat view reset the frame, badge and theme
 * when a plain chat follows a decorated one. The heartbeat tests pump the main looper while real
 * time passes, with short sleeps between idles, and collect each beat's value in a list. The chat
 * test binds one view holder to two rows in turn. It then feeds one BubbleChatView two chats and
 * advances the looper clock to reach the second bubble.
 */
package media.idn.live

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.Collections
import media.idn.core.presentation.widget.IDNFramedAvatarView
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomChatAdapter
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.widget.BubbleChatView
import media.idn.live.presentation.widget.chat.LiveHighlightedChatViewHolder
import media.idn.live.util.heartbeat.IDNHeartBeat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Replacing the app's own Application with the framework's plain one means no app-wide startup
 * runs before these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveUtilTest {

    /**
     * Minimal owner whose registry the tests set directly; moving its currentState is how a test
     * starts and ends the heartbeat's owner.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun heartBeatFollowsItsIntervalsThenRepeatsTheLastUntilTheLimit() {
        // The owner is resumed before the heartbeat is created, so the heartbeat attaches to a
        // lifecycle that is already active.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        // Synchronized because beats may be added from a thread other than the test's while the
        // test reads the list.
        val beats = Collections.synchronizedList(mutableListOf<Int>())

        // Intervals 1 s then 2 s, limit 4 s: beats at 1 and 3; the one at 5 is past the limit.
        IDNHeartBeat(mutableListOf(1L, 2L), 4L, owner) { beats += it }
        // 7 s is past the 4 s limit and covers the beat at 5 s, so a heartbeat that ignored the
        // limit would add a third value.
        val until = System.currentTimeMillis() + 7_000
        while (System.currentTimeMillis() < until) {
            // Idling runs whatever is queued on the main looper, and the 50 ms sleep lets real
            // time move on between idles.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // The list is copied before comparing, so the assertion sees a fixed snapshot.
        assertEquals(listOf(1, 3), beats.toList())
    }

    @Test
    fun heartBeatStopsWithItsOwner() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val beats = Collections.synchronizedList(mutableListOf<Int>())

        // One interval of 1 s and a 10 s limit: within the 1.5 s loop only the beat at 1 s is due.
        IDNHeartBeat(mutableListOf(1L), 10L, owner) { beats += it }
        val until = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Destroying the owner is the only stop signal the heartbeat gets here.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        val seen = beats.size
        // 2.2 s covers the beats due at 2 s and 3 s if the heartbeat kept running after the
        // destroy.
        Thread.sleep(2_200)

        assertEquals(1, seen)
        assertEquals(seen, beats.size)
    }

    /**
     * The views are inflated under the app theme so their themed attributes resolve; each access
     * builds a new wrapper.
     */
    private val themed get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IDN)

    @Test
    fun aChatWithoutAFrameBadgeOrThemeShowsNoneOfTheChatBeforeIt() {
        // Dimas's highlighted chat has a frame; Budi's, bound to the same recycled row, has none.
        val theme = LiveRoomChatDataView.Theme("#FFF8E1", "#FFC107")
        // Only the first chat's user carries a frame URL; both chats share the same theme.
        val chats = listOf(
            LiveRoomChatDataView("Halo", false, LiveRoomChatDataView.User("user-2", "dimas", "Dimas", "https://a/d.png", null, "https://a/frame.png"), theme = theme),
            LiveRoomChatDataView("Hai", false, LiveRoomChatDataView.User("user-3", "budi", "Budi", null, null), theme = theme),
        )
        val adapter = LiveRoomChatAdapter(chats)
        // View type 3 is requested, and the cast checks that the adapter makes a highlighted-chat
        // holder for it.
        val row = adapter.onCreateViewHolder(RecyclerView(themed), 3) as LiveHighlightedChatViewHolder
        adapter.onBindViewHolder(row, 0)
        assertEquals(View.VISIBLE, row.view.avatarView.binding.frame.visibility)
        // The same holder is rebound, so the frame must be hidden again rather than left over from
        // row 0.
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.GONE, row.view.avatarView.binding.frame.visibility)

        // A bubble chat with a tier badge, a theme and a frame, then one with none of them.
        val bubble = BubbleChatView(themed)
        bubble.addChat(LiveRoomBubbleChatDataView("Halo", LiveRoomBubbleChatDataView.User("user-2", "Dimas", null, null, "https://a/frame.png"),
            LiveRoomBubbleChatDataView.Badge.Tier("Gold", "https://a/gold.png", listOf("#FFD700"), "#000000"), LiveRoomBubbleChatDataView.Theme("#FF0000")))
        bubble.addChat(LiveRoomBubbleChatDataView("Hai", LiveRoomBubbleChatDataView.User("user-3", "Budi", null, null)))
        val layout = bubble.findViewById<View>(R.id.bubble_chat_bubble_layout)
        val label = bubble.findViewById<View>(R.id.bubble_chat_tier_label_view)
        val frame = bubble.findViewById<IDNFramedAvatarView>(R.id.avatar).binding.frame
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(label.visibility, frame.visibility))
        // The bubble takes the chat theme's colour, #FF0000, with full alpha.
        assertEquals(0xFFFF0000.toInt(), (layout.background as GradientDrawable).color!!.defaultColor)
        // Each bubble stays 15 s; then Budi's shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals("Hai", bubble.findViewById<TextView>(R.id.bubble_chat_first_text).text.toString())
        assertEquals(listOf(View.GONE, View.GONE), listOf(label.visibility, frame.visibility))
        // This is the colour a bubble shows when its chat has no theme.
        assertEquals(0x99000000.toInt(), (layout.background as GradientDrawable).color!!.defaultColor)
    }
}
