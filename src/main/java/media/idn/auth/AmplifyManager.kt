/*
 * Lazily sets up Amplify with the Cognito auth plugin the first time a caller suspends in
 * ensureInitialized. Concurrent callers queue on a mutex, and later calls return at once. A failed
 * configure leaves the flag false, so the next call tries again.
 */
package media.idn.auth

import android.content.Context
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.kotlin.core.Amplify
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Manages [Amplify] initialization.
 * Configuration runs on [Dispatchers.IO]; a coroutine [Mutex] makes sure it
 * happens only once.
 */
internal object AmplifyManager {

    private val initialized = AtomicBoolean(false)
    private val initMutex = Mutex()

    suspend fun ensureInitialized(context: Context) {
        if (initialized.get()) return
        initMutex.withLock {
            // A second check under the lock stops callers that waited behind a successful setup
            // from configuring a second time.
            if (initialized.get()) return
            withContext(Dispatchers.IO) {
                try {
                    try {
                        Amplify.addPlugin(AWSCognitoAuthPlugin())
                    } catch (e: AmplifyException) {
                        // Failure to add the plugin is ignored.
                    }
                    try {
                        Amplify.configure(context.applicationContext)
                    } catch (e: AmplifyException) {
                        // Wrapping the error in IDNAuthException lets the outer catch log it
                        // before it is rethrown to the caller.
                        throw IDNAuthException(e)
                    }
                    // The flag is set only after configure returns, so it never reports a setup
                    // that is half done.
                    initialized.set(true)
                    Timber.d("Amplify initialized successfully")
                } catch (e: IDNAuthException) {
                    Timber.e(e, "Amplify initialization failed")
                    throw e
                }
            }
        }
    }
}
