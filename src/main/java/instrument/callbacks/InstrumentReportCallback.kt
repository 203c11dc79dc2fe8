/*
 * Handles the server reply to a GraphRequest, where mode sets the payload's type: mode 0 takes one
 * InstrumentData, any other mode takes a list of ErrorReportData. On a qualifying reply, each
 * item's a field is passed to InstrumentUtility.a; otherwise the reply is ignored.
 */
package instrument.callbacks

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONException

/** Deletes the reported instrument files once the server answers with success. */
class InstrumentReportCallback : GraphRequest.Callback {
    val payload: Any
    val mode: Int

    constructor(payload: Any, mode: Int) {
        this.payload = payload
        this.mode = mode
    }

    /**
     * Both branches apply the same gate: response.c must be null, response.d non-null, and its
     * "success" field true. getBoolean throws JSONException when the key is missing or not a
     * boolean, and that exception is caught, so nothing happens.
     */
    override fun a(response: GraphResponse) {
        when (mode) {
            0-> {
                val instrumentData = payload as InstrumentData
                try {
                    if (response.c == null) {
                        val jsonObject = response.d
                        if (jsonObject != null) {
                            if (jsonObject.getBoolean("success")) {
                                InstrumentUtility.a(instrumentData.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
            else-> {
                // Any mode other than 0 needs the payload to be an ArrayList of ErrorReportData.
                // Items are passed on in list order, and an empty list passes nothing.
                val keys = payload as ArrayList<ErrorReportData>
                try {
                    if (response.c == null) {
                        val jsonObject = response.d
                        if (jsonObject != null) {
                            if (jsonObject.getBoolean("success")) {
                                for (errorReportData in keys) {
                                    InstrumentUtility.a(errorReportData.a)
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
        }
    }
}
