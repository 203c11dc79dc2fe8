/*
 * Shows customer service contact text, built from an HTML string resource, above a tappable
 * contact row in a bottom sheet. The view binding is created in onCreateView, used in
 * onViewCreated and cleared in onDestroyView. Once the view is set up, the constructor callback
 * receives the sheet. A later tap on the row passes the sheet to the presenter and then dismisses
 * it.
 */
package media.idn.profile.presentation.setting.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.extension.processHtml
import media.idn.profile.R
import media.idn.profile.databinding.BottomsheetSettingsCsBinding
import media.idn.profile.presentation.setting.CustomerServiceCallback

class CustomerServiceBottomSheet(
    private val fragmentManager: FragmentManager,
    val callback: ((CustomerServiceBottomSheet) -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the `!!` uses in those
     * view callbacks hold.
     */
    private var binding: BottomsheetSettingsCsBinding? = null

    var presenter: CustomerServiceCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetSettingsCsBinding.bind(inflater.inflate(R.layout.bottomsheet_settings_cs, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released while this fragment instance
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            contactText.text = getString(R.string.txt_contact_text).processHtml(null)
            contactRow.setOnClickListener {
                // Tapping the row runs the presenter and dismisses the sheet only when a presenter
                // has been set; otherwise the tap does nothing.
                presenter?.let {
                    it(this@CustomerServiceBottomSheet)
                    dismiss()
                }
            }
            // This runs after the text and listener are in place, so the caller gets a fully
            // set-up sheet.
            callback?.invoke(this@CustomerServiceBottomSheet)
        }
    }

    companion object
}
