/*
 * Fetches the remote config with the comp's HTTP client, parses it against the current config, and
 * stores the raw response bytes in persistent preferences only when fetching, parsing and the type
 * check all succeed. Each stage yields an Outcome, and the first Err passes through unchanged, so
 * the later stages are skipped.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class CacheStoreAction(
    private val comp: ConfigFetcher,
) : () -> Unit {
    override fun invoke() {
        with(comp) {
            val fetched: Outcome<ByteArray, Throwable> = try {
                // A response with no body is turned into a thrown Exception, so the catch records
                // it as an Err just like a network failure.
                val body = (service.httpClient as HttpClientImpl).execute(
                    QueryUrlRequest(service.apiKey),
                    null,
                    null,
                    DefaultRequestHook,
                    DefaultResponseHook
                ).body ?: throw Exception()
                Ok(body)
            } catch (e: Throwable) {
                Err(e)
            }

            // On success the pair keeps both the parsed config and the raw bytes, because the raw
            // bytes are what gets stored.
            val result = when (fetched) {
                is Ok -> when (val config = (responseParser as ResponseParser).parseResponse(fetched.value, currentConfig)) {
                    is Ok -> Ok(config.value to fetched.value)
                    is Err -> config
                }
                is Err -> fetched
            }

            // Only a response of the expected config type gets cached.
            val checked = when (result) {
                is Ok -> if (result.value.first.configType !is ExpectedConfigType) Err(Exception("")) else result
                is Err -> result
            }

            if (checked is Ok) {
                val raw = checked.value.second
                val key = cacheKey.getName()
                val preferences = persistentPreferences as PersistentPreferencesImpl
                // Locking on the preferences instance serializes this write with any other code
                // that synchronizes on the same object.
                synchronized(preferences) {
                    SafeExecution.runSafely(StoreCacheTask(preferences, key, raw))
                }
            }
        }
    }
}
