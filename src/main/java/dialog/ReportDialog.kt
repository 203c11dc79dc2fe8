/*
 * Shows a confirmation dialog with a report and a cancel button; only the report button sends
 * anything. The request runs on the IO dispatcher inside the host activity's lifecycle scope, so
 * it is not tied to the dialog. Its success, or any exception it throws, becomes a yes or no that
 * is shown as a short toast.
 */
package dialog

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.qna.QnaApiService

/** Asks to confirm reporting the question or answer ([type]) [slug], then sends the report. */
class ReportDialog(
    fragmentManager: FragmentManager,
    private val type: String,
    private val slug: String
) : IDNDialog(fragmentManager) {

    override fun onViewReady() {
        setTitle(R.string.qna_report_title)
        setMessage(R.string.qna_report_body)
        setPositiveButton(R.string.qna_option_report) { sendReport() }
        setNegativeButton(R.string.sheet_cancel)
        super.onViewReady()
    }

    private fun sendReport() {
        // The application context and the activity's scope are taken before launching, while the
        // dialog is still attached; requireContext and requireActivity throw once it is detached.
        val context = requireContext().applicationContext
        val scope = requireActivity().lifecycleScope
        scope.launch {
            val sent = withContext(Dispatchers.IO) {
                runCatching {
                    val service = ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<QnaApiService>()
                    // Only the exact type "question" calls reportQuestion; any other value,
                    // answers included, goes to reportAnswer.
                    if (type == "question") service.reportQuestion(slug, REPORT_SLUG, null)
                    else service.reportAnswer(slug, REPORT_SLUG, null)
                }.isSuccess
            }
            Toast.makeText(context, if (sent) R.string.qna_report_sent else R.string.error_occurred, Toast.LENGTH_SHORT).show()
        }
    }

    fun show() = showDialog()

    private companion object {
        /** The report kind the menu's one "report" stands for. */
        const val REPORT_SLUG = "inappropriate"
    }
}
