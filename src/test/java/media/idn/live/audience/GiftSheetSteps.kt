package media.idn.live.audience

import android.view.View
import androidx.fragment.app.Fragment
import com.alnonia.alnonia.start.AppDriver
import media.idn.live.presentation.gift.GiftsBottomSheet

/** The gift sheet of [room], opened by a tap on [opener], once its view is up. */
internal fun AppDriver.openGiftSheetBy(room: Fragment, opener: View): GiftsBottomSheet {
    opener.performClick()
    settleUntil { room.childFragmentManager.findFragmentByTag("gift_bottom_sheet")?.view != null }
    return room.childFragmentManager.findFragmentByTag("gift_bottom_sheet") as GiftsBottomSheet
}
