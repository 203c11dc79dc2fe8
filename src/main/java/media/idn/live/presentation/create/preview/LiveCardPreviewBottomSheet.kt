/*
 * Shows a preview of a PlusRoom live card before the live starts. The room in data must be set
 * before the view is created. The main button goes through onCancel, so profileHolder runs on that
 * path, while the later button only dismisses the sheet.
 */
package media.idn.live.presentation.create.preview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.live.R
import media.idn.live.databinding.BottomsheetLiveCardPreviewBinding

class LiveCardPreviewBottomSheet : BottomSheetDialogFragment() {
    /**
     * Throws NullPointerException if read before onCreateView has stored the binding.
     */
    private val binding: BottomsheetLiveCardPreviewBinding
        get() = bindingDelegate!!

    var bindingDelegate: BottomsheetLiveCardPreviewBinding? = null
    /** Runs when the live is confirmed from the preview (the cancel path below). */
    var profileHolder: (() -> Unit)? = null
    /**
     * Must be assigned before onViewCreated. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: LiveCardDataView.PlusRoom

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomsheetLiveCardPreviewBinding
            .bind(
                inflater.inflate(
                    R.layout.bottomsheet_live_card_preview,
                    container,
                    false
                )
            )
            .also { bindingDelegate = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            ivPreviewShareCard.bindRoom(data, 0, null)

            button.setText(
                if (data.isScheduled) R.string.live_btn_schedule else R.string.live_btn_go_live
            )

            // If the fragment has no dialog, the tap does nothing.
            button.setOnClickListener { dialog?.let { onCancel(it) } }
            buttonLater.setOnClickListener { dismiss() }

            // Back presses and outside taps no longer cancel the sheet, so within this class
            // onCancel is reached only from the main button.
            isCancelable = false
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // If profileHolder is null, nothing runs and the sheet still dismisses.
        profileHolder?.invoke()
        dismiss()
    }

    companion object
}
