/*
 * Lists room settings in a bottom sheet fragment through LiveSettingsAdapter. data must be set
 * before onViewCreated, which submits it to a fresh adapter wired to onItemClicked. A click hands
 * the item to callback and then dismisses the sheet. callback is cleared in onDestroy.
 */
package media.idn.live.presentation.widget.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.live.R
import media.idn.live.databinding.BottomSheetLiveSettingBinding
import media.idn.live.presentation.room.LiveRoomSettingDataView

class LiveSettingBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomSheetLiveSettingBinding? = null

    lateinit var data: List<LiveRoomSettingDataView>

    private lateinit var adapter: LiveSettingsAdapter

    var callback: ((LiveRoomSettingDataView) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetLiveSettingBinding.bind(
            inflater.inflate(R.layout.bottom_sheet_live_setting, container, false)
        )
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built each time the view is created, since the binding and its list are
        // recreated with it.
        adapter = LiveSettingsAdapter(::onItemClicked)
        checkNotNull(binding).rvSettingMenu.adapter = adapter
        adapter.submitList(data)
    }

    /** A chosen setting goes to the room and the sheet closes. */
    private fun onItemClicked(item: LiveRoomSettingDataView) {
        // With no callback, clicks do nothing and the sheet stays open.
        callback?.let { callback ->
            callback.invoke(item)
            dismiss()
        }
    }

    companion object
}
