/*
 * Starts the Sentry SDK during AndroidX App Startup, after Timber is set up. create hands off to
 * initialize, which gives configureOptions to SentryAndroid.init as its options callback. That
 * callback applies fixed base settings, adds the Timber and fragment lifecycle integrations, and
 * then installs a before-send hook that filters events by level.
 */
package media.idn.core.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.android.timber.SentryTimberIntegration
import timber.log.Timber

class SentryInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Listing TimberInitializer here makes App Startup run it first, so the Timber.d call in
        // initialize goes through the tree it plants.
        return listOf(TimberInitializer::class.java)
    }

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        Timber.d("Initialize Sentry SDK")
        SentryAndroid.init(context) { options ->
            configureOptions(context, options)
        }
    }

    private fun configureOptions(context: Context, options: SentryAndroidOptions) {
        applyBaseOptions(options)

        addTimberIntegration(options)
        addFragmentIntegration(options, context)

        // Returning null from this callback discards the event, so a WARNING or INFO event never
        // leaves the device.
        options.setBeforeSend { event, _ ->
            keepErrorsOnly(event)
        }
    }

    // Only error and fatal events are sent to Sentry.
    private fun keepErrorsOnly(event: SentryEvent): SentryEvent? {
        return event
            .takeIf { it.level == SentryLevel.ERROR || it.level == SentryLevel.FATAL }
    }

    private fun addFragmentIntegration(
        options: SentryAndroidOptions,
        context: Context,
    ) {
        // The cast needs applicationContext to be an Application instance, otherwise it throws
        // ClassCastException during startup.
        options.addIntegration(
            FragmentLifecycleIntegration(
                context.applicationContext as Application,
                true,
                true,
            ),
        )
    }

    private fun addTimberIntegration(
        options: SentryAndroidOptions,
    ) {
        // Timber calls at ERROR or above become Sentry events, and INFO or above become
        // breadcrumbs; a DEBUG call like the one in initialize is neither.
        options.addIntegration(
            SentryTimberIntegration(
                minEventLevel = SentryLevel.ERROR,
                minBreadcrumbLevel = SentryLevel.INFO,
            ),
        )
    }

    private fun applyBaseOptions(options: SentryAndroidOptions) {
        options.dsn =
            "https://examplePublicKey@o0.ingest.sentry.io/0"
        options.isDebug = false
        options.diagnosticLevel = SentryLevel.ERROR
        options.dist = "AppCenter--General-Availability"
        options.release = "6.37.6@720-release"
        options.environment = "release"
        options.maxRequestBodySize = SentryOptions.RequestSize.ALWAYS
        options.isAttachViewHierarchy = true
        // Roughly one error event in four is sent and one transaction in five is traced.
        options.sampleRate = 0.25
        options.tracesSampleRate = 0.2
    }
}
