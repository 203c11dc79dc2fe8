/*
 * Handles the reply to a Graph request sent for a list of instrument reports. When the response's
 * c is null and its d has success set to true, each report's a is passed to InstrumentUtility.a. A
 * caseId of 0 runs this inside CrashShieldHandler checks tied to ANRHandler; any other value runs
 * it without them.
 */
package app.instrument.report

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONException

class ReportDeletionCallback(
    private val validReports: List<InstrumentData>,
    private val caseId: Int,
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (caseId == 0) {
            // ANR reports are handled behind the crash shield
            if (CrashShieldHandler.b(ANRHandler::class.java)) {
                // If CrashShieldHandler.b returns true for ANRHandler, no report is touched.
                return
            }
            try {
                try {
                    if (response.c == null && response.d?.getBoolean("success") == true) {
                        validReports.forEach { InstrumentUtility.a(it.a) }
                    }
                } catch (ignored: JSONException) {
                }
            } catch (e: Throwable) {
                // Any other throwable is handed to CrashShieldHandler.a with ANRHandler instead of
                // leaving the callback.
                CrashShieldHandler.a(ANRHandler::class.java, e)
            }
            return
        }
        try {
            // A JSONException from the success lookup is swallowed, so no report is passed on.
            if (response.c == null && response.d?.getBoolean("success") == true) {
                validReports.forEach { InstrumentUtility.a(it.a) }
            }
        } catch (ignored: JSONException) {
        }
    }
}
