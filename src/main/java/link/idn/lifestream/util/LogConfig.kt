/*
 * Picks the log threshold: Verbose in debug builds, Info otherwise.
 */
package link.idn.lifestream.util

import co.touchlab.kermit.Severity
import link.idn.lifestream.BuildKonfig

fun getLogLevel(): Severity {
    return if (BuildKonfig.DEBUG) {
        Severity.Verbose
    } else {
        Severity.Info
    }
}
