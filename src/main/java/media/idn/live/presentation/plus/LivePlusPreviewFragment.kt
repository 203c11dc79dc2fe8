package media.idn.live.presentation.plus

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The ticket page of an IDN Live Plus room ("room_slug" argument). The live router and the live
 * deep link build its arguments here; the page itself comes with the audience side of live.
 */
class LivePlusPreviewFragment : Fragment() {

    companion object {
        fun createArguments(slug: String) = bundleOf("room_slug" to slug)
    }
}
