package media.idn.live.presentation.plus.transaction

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import media.idn.domain.model.live.LivePlusTransaction

/**
 * The status page of a Plus ticket order ("room_slug", "transaction_status" arguments). The live
 * router and the live deep link build its arguments here; the page itself comes with the audience
 * side of live.
 */
class LivePlusTransactionFragment : Fragment() {

    companion object {
        fun createArguments(slug: String, status: LivePlusTransaction.Status?) =
            bundleOf("room_slug" to slug, "transaction_status" to status)
    }
}
