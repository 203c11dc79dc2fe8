/*
 * Shows a bottom sheet of share buttons, one for each IDNShareHelper channel, and passes the
 * user's choice to a listener. onViewCreated pairs each button view with its channel. It then runs
 * the onReady callback, which may call removeChannels to drop buttons from both the list and the
 * grid. Only after that does it attach a click listener to each remaining button. The companion
 * show adds the sheet under the tag "share_dialog" and does nothing if one is already present.
 */
package media.idn.core.presentation.widget.bottomsheet.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.BottomsheetShareBinding
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.IDNShareHelper.Channel
import timber.log.Timber

class IDNShareBottomSheet(
    private val fragmentManager: FragmentManager,
    private val shareHelper: IDNShareHelper,
    // Called once the buttons are set up, before their click listeners are attached,
    // so the sheet can be adjusted from here (e.g. channels removed).
    private val onReady: ((IDNShareBottomSheet) -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the !! uses in this class must run
     * inside that window.
     */
    private var binding: BottomsheetShareBinding? = null
    /**
     * Set only through setShareChannelSelectedListener, and stays null if no listener is given.
     */
    var onChannelSelected: ((source: String,channel: IDNShareHelper.Channel, resolveInfo: Intent?) -> Unit)? = null
        private set

    /**
     * Order must match the grid's child order, because removeChannels uses a button's index in
     * this list as the child index to remove from the grid.
     */
    private lateinit var buttons: ArrayList<Pair<View, IDNShareHelper.Channel>>
    fun getShareHelper() = shareHelper

    /**
     * @param source indicate where the user performs share channel selection action
     * @param channel channel that user is choosing
     * @param resolveInfo - Intent that user choose if `Share Channel` is using `Share Helper Options Others`
     */
    fun setShareChannelSelectedListener(listener: (source:String,channel: IDNShareHelper.Channel, resolveInfo: Intent?) -> Unit) {
        onChannelSelected = listener
    }

    /**
     * Works only after onViewCreated has filled buttons, for example from onReady; called earlier,
     * the lateinit access throws. A channel that is not on the sheet, or is named twice, is
     * skipped because find returns null.
     */
    fun removeChannels(vararg channels: IDNShareHelper.Channel) {
        channels
            .forEach { channel ->
                buttons.find {
                    it.second == channel
                }?.let {
                    val index = buttons.indexOf(it)
                    if (index != -1) {
                        // Removing the same index from the grid and the list keeps them aligned:
                        // removing LINE at index 4 moves LINKEDIN to index 4 in both.
                        binding!!.grid.removeViewAt(index)
                        binding!!.grid.requestLayout()
                        buttons.removeAt(index)
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetShareBinding.bind(inflater.inflate(R.layout.bottomsheet_share, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttons = arrayListOf(
            binding!!.shareOption3 to Channel.INSTAGRAM_STORY,
            binding!!.shareOption7 to Channel.WHATSAPP,
            binding!!.shareOption2 to Channel.FACEBOOK,
            binding!!.shareOption8 to Channel.X,
            binding!!.shareOption4 to Channel.LINE,
            binding!!.shareOption5 to Channel.LINKEDIN,
            binding!!.shareOption1 to Channel.COPY_LINK,
            binding!!.shareOption6 to Channel.OTHERS
        )

        // Runs before any listener is attached, so a channel removed here never gets one.
        onReady?.invoke(this)
        buttons
            .forEach { (view, channel) ->
                view.setOnClickListener(ShareChannelClickListener(this, channel))
            }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            idnShare: IDNShareHelper,
            function: ((IDNShareBottomSheet) -> Unit)?
        ) {
            val existingBottomSheet =
                fragmentManager.findFragmentByTag("share_dialog")
            // Only one share sheet is shown at a time; calling again while one is present does
            // nothing.
            if (existingBottomSheet != null) {
                return
            }
            try {
                IDNShareBottomSheet(
                    fragmentManager = fragmentManager,
                    shareHelper = idnShare,
                    onReady = function
                ).run {
                    // Container id 0 adds the fragment without placing it in a layout container,
                    // so it shows as a dialog; commitNow applies the add synchronously.
                    fragmentManager
                        .beginTransaction()
                        .add(0, this, "share_dialog")
                        .commitNow()
                }
            } catch (exception: Exception) {
                // The failure is logged and swallowed, so the caller gets no sign that the sheet
                // did not appear.
                Timber.e(exception, "Unexpected error occurred while showing the share dialog")
            }
        }
    }

}
