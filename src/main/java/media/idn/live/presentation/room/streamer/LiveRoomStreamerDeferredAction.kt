/*
 * Wraps five untyped arguments and an index into a no-argument function so the work can run later.
 * Index 0 removes one gift from a mutable gift list and re-renders the small gifts with the
 * shorter list. Other indices cast the arguments and forward them to Fl.a, returning its result.
 */
package media.idn.live.presentation.room.streamer

import com.inmobi.media.Fl
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import media.idn.live.databinding.FragmentLiveRoomStreamerBinding
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.widget.gift.SmallGiftView
import org.xmlpull.v1.XmlPullParser

class LiveRoomStreamerDeferredAction(
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any,
    val fourthArg: Any,
    val fifthArg: Any,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Each cast throws when invoke runs if the caller stored an argument of a
                // different type.
                firstArg as MutableList<LiveRoomGiftDataView>
                secondArg as LiveRoomGiftDataView
                thirdArg as LiveRoomStreamerFragment
                fourthArg as FragmentLiveRoomStreamerBinding
                fifthArg as SmallGiftView
                // Removal comes before rendering, so the shown gifts leave out the one just
                // handled; a gift not in the list leaves it unchanged, but rendering still runs.
                firstArg.remove(secondArg)
                thirdArg.showSmallGifts(fourthArg, firstArg, fifthArg)
            }
            1 -> Fl.a(firstArg as XmlPullParser, secondArg as Fl, thirdArg as ArrayList<*>, fourthArg as Ref.ObjectRef<*>, fifthArg as ArrayList<String?>)
            else -> Fl.a(firstArg as XmlPullParser, secondArg as Fl, thirdArg as Ref.BooleanRef, fourthArg as Ref.BooleanRef, fifthArg as ArrayList<*>)
        }
    }
}
