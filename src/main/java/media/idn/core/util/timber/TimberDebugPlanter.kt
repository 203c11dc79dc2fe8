/*
 * Plants the debug and Crashlytics logging trees when the injected whitelist check allows logging,
 * or uproots them when it does not. Crashlytics collection is switched to match, so logging and
 * crash collection stay consistent.
 */
package media.idn.core.util.timber

import com.google.firebase.crashlytics.FirebaseCrashlytics
import media.idn.domain.interactor.appConfig.GetLoggerWhitelist
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object TimberDebugPlanter : KoinComponent {
    private val whitelist by inject<GetLoggerWhitelist>()
    /**
     * Created once per process, so the same tree instance is planted, found by contains and
     * uprooted on later calls.
     */
    private val crashlyticsTree by lazy { CrashlyticsTree() }
    private val debugTree by lazy { Timber.DebugTree() }

    fun plantTrees() {
        // The whitelist is read once, so both trees and Crashlytics collection follow the same
        // decision.
        val allowLogging = whitelist()

        // Plant debug tree
        if (allowLogging) {
            Timber.plant(debugTree)
        } else {
            // Timber.uproot throws for a tree that is not planted, so presence is checked first.
            if (Timber.forest().contains(debugTree)) {
                Timber.uproot(debugTree)
            }
        }

        // Plant crashlytics tree
        if (allowLogging) {
            Timber.plant(crashlyticsTree)
        } else {
            if (Timber.forest().contains(crashlyticsTree)) {
                Timber.uproot(crashlyticsTree)
            }
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(allowLogging)
    }
}
