/*
 * Opens the effect sheet with the camera's current effect, or the reset row, selected. Taps go to
 * the view model as positions, and its states and effects come back through two observer
 * instances. listener is lateinit, so reading it before it is set, by the constructor or from
 * outside, throws. A sheet recreated by the system closes itself.
 */
package media.idn.live.presentation.cameraEffects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.live.databinding.BottomsheetCameraEffectBinding
import media.idn.live.util.deepar.DeepARFilter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The streamer's camera effects: "no effect" and the local DeepAR effects in a row, the one on
 * the camera ([selectedFilter]) marked. A tap on another row tells [listener].
 */
class CameraEffectBottomSheet(
    private val selectedFilter: DeepARFilter? = null,
    listener: Listener? = null,
) : BottomSheetDialogFragment() {

    lateinit var listener: Listener

    /**
     * Only a non-null argument is stored; otherwise listener stays unset until it is assigned.
     */
    init { if (listener != null) this.listener = listener }

    interface Listener {
        fun onFilterSelected(filter: DeepARFilter)
        fun onFilterReset()
    }

    private val viewModel: CameraEffectViewModel by viewModel()

    var adapter: CameraEffectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has no listener to tell of the effect picked.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomsheetCameraEffectBinding.inflate(inflater)
        val adapter = CameraEffectAdapter { position ->
            viewModel.handleIntent(CameraEffectIntent.SelectFilter(position))
        }
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two instances differ only by the number given. The one built with 0 gets the view
        // states and the one built with 1 gets the effects.
        val renderState = CameraEffectSheetObserver(this, 0)
        val handleEffect = CameraEffectSheetObserver(this, 1)
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
        // The load is asked for only on a first view. A null selectedFilter opens the sheet with
        // the "no effect" row.
        if (savedInstanceState == null) {
            viewModel.handleIntent(CameraEffectIntent.LoadFilter(selectedFilter ?: CameraEffectDataView.resetFilter))
        }
    }

    override fun onDestroyView() {
        // The adapter belongs to the old view's list and is dropped so it is not kept after that
        // view is gone.
        adapter = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "camera_effect_bottom_sheet"
    }
}
