/*
 * Shows the room settings list as a full-screen, non-draggable side sheet dialog. onCreate
 * inflates the layout and submits data to a LiveSettingsAdapter whose clicks reach onItemClicked.
 * For that reason, data must be set before the dialog is first shown. callback is kept for the
 * dialog's whole life and is never cleared here.
 */
package media.idn.live.presentation.widget.settings

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.sidesheet.SideSheetDialog
import media.idn.live.R
import media.idn.live.databinding.SidesheetSettingBinding
import media.idn.live.presentation.room.LiveRoomSettingDataView
import org.koin.core.component.KoinComponent

class LiveSettingSideSheet(context: Context) : SideSheetDialog(
    context,
    R.style.IDNSideSheetTheme_Private
), KoinComponent {

    private lateinit var binding: SidesheetSettingBinding

    /**
     * This is read once in onCreate; later changes are not resubmitted to the adapter.
     */
    lateinit var data: List<LiveRoomSettingDataView>

    var callback: ((LiveRoomSettingDataView) -> Unit)? = null

    private lateinit var adapter: LiveSettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SidesheetSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        behavior.isDraggable = false

        adapter = LiveSettingsAdapter(::onItemClicked)
        binding.recyclerView.adapter = adapter
        adapter.submitList(data)
    }

    private fun onItemClicked(item: LiveRoomSettingDataView) {
        // Clicks go to callback, so they are ignored while it is null; a chosen setting closes the sheet.
        callback?.let { callback ->
            callback.invoke(item)
            dismiss()
        }
    }

    companion object
}
