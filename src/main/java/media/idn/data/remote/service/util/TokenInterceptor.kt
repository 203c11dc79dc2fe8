/*
 * Adds identification and authentication headers to every outgoing OkHttp request. intercept
 * always sets an API key, a User-Agent, a request id and a session id, taking the id from
 * resolveUuid. It then picks the credentials: the cached auth tokens, the cached account token, or
 * none. When the user-attribute config is enabled, the auth token is first checked with IDNAuth,
 * and a rejected token triggers a session refresh while the request goes out without auth headers.
 * Suspending calls are bridged with runBlocking, so intercept blocks the OkHttp thread until they
 * finish.
 */
package media.idn.data.remote.service.util

import android.content.Context
import android.os.Build
import kotlinx.coroutines.runBlocking
import media.idn.auth.IDNAuth
import media.idn.auth.IDNAuthException
import media.idn.auth.IDNNotAuthorizedException
import media.idn.auth.IDNUserNotFoundException
import media.idn.config.SecureEnvs
import media.idn.data.cache.source.account.CacheAccountDataSource
import media.idn.data.cache.source.appConfig.CacheAppConfigDataSource
import media.idn.data.cache.source.auth.CacheAuthDataSource
import media.idn.data.extension.toDomainResult
import media.idn.data.extension.dataOrNull
import media.idn.domain.interactor.appConfig.IUuidGenerator
import media.idn.domain.interactor.auth.config.GetAuthUserAttrConfig
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.util.session.SessionManager
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TokenInterceptor(
        private val context: Context,
        private val cacheAccountDataSource: CacheAccountDataSource,
        private val cacheAppConfigDataSource: CacheAppConfigDataSource,
        private val cacheAuthDataSource: CacheAuthDataSource,
        private val uuidGenerator: IUuidGenerator,
        private val appBuildConfig: AppBuildConfig,
        private val getAuthUserAttrConfig: GetAuthUserAttrConfig
) : Interceptor, KoinComponent {

    /**
     * Resolved lazily through Koin, so it is only looked up when a session refresh is attempted.
     */
    private val sessionManager by inject<SessionManager>()

    /**
     * Prefers the cached account's uuid, then the stored generated uuid, and otherwise generates a
     * new one and saves it under KEY_PREF_GENERATED_UUID before returning it.
     */
    private fun resolveUuid(): String {
        val account = cacheAccountDataSource.getAccount().dataOrNull()
        if (account != null) {
            // A cached account whose uuid is null throws NullPointerException here, which fails
            // the whole request.
            return account.uuid!!
        }
        return when (val result = cacheAppConfigDataSource.getGeneratedUuid()) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val generatedUuid = uuidGenerator.generate()
                cacheAppConfigDataSource.preferenceHelper.putString("KEY_PREF_GENERATED_UUID", generatedUuid)
                generatedUuid
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The check asks whether the fixed URL string contains the request host, so any host that
        // is a substring of that string also gets the main API key.
        val isMainApiUrl = "https://api.service.example/".contains(request.url.host)
        builder.header(
                "x-api-key",
                if (isMainApiUrl) {
                    SecureEnvs.getApiKey(context)
                } else {
                    SecureEnvs.getMobileApiBaseKey(context)
                }
        )
        // Produces a value of the form Android/<release>/<model>/<versionName>.
        builder.header("User-Agent", "${"Android"}/${Build.VERSION.RELEASE}/${Build.MODEL}/${appBuildConfig.versionName}")
        // Pairs the uuid with the current epoch milliseconds, so uuid "abc" at 1000 ms gives
        // "abc_1000".
        builder.header("x-request-id", "${resolveUuid()}_${System.currentTimeMillis()}")
        // resolveUuid runs a second time here, so the uuid lookup happens twice per request.
        builder.header("session-id", resolveUuid())
        val authResult = cacheAuthDataSource.getAuth()
        if (authResult is Result.Success && authResult.data != null) {
            val auth = authResult.data
            val authUserAttrConfig = getAuthUserAttrConfig.appConfigRepository.getRemoteConfig("auth_user_attributes")
            val account = getAuthUserAttrConfig.accountRepository.getAccount().getData()
            val isUserAttrAuthEnabled = authUserAttrConfig.data.isConfigEnabled(account, false)
            // The token is validated remotely only when the config is enabled; otherwise it is
            // assumed valid.
            val isAuthTokenValid = if (isUserAttrAuthEnabled) {
                runBlocking {
                    try {
                        IDNAuth.validateToken()
                        true
                    } catch (e: Exception) {
                        // Only user-not-found and not-authorized exceptions mark the token
                        // invalid, and any other exception leaves it treated as valid.
                        e !is IDNUserNotFoundException && e !is IDNNotAuthorizedException
                    }
                }
            } else {
                true
            }
            return if (!isAuthTokenValid) {
                // Revoked token: refresh the session and send the request without auth headers
                runBlocking {
                    try {
                        // sessionEnded is passed as the refresh callback. Only IDNAuthException is
                        // caught, so any other exception propagates out of intercept.
                        IDNAuth.refreshSession { sessionManager.sessionEnded() }
                    } catch (e: IDNAuthException) {
                        // Refresh failures are ignored; the request still goes out
                    }
                }
                // The common headers set on the builder are sent, without the auth headers.
                chain.proceed(builder.build())
            } else {
                builder.header("Authorization", "Bearer ${auth.token}")
                builder.header("access-token", auth.accessToken)
                // The device-id header is added only when encrypted device info is cached and
                // carries an id.
                val deviceId = runBlocking {
                    cacheAppConfigDataSource.getEncryptedDeviceInfo().getData()?.deviceId
                }
                if (deviceId != null) {
                    builder.header("device-id", deviceId)
                }
                chain.proceed(builder.build())
            }
        }
        // Reached only when no auth data is cached. It falls back to the account token, and
        // otherwise sends the request with the common headers only.
        val accountResult = cacheAccountDataSource.getAccount().toDomainResult()
        if (accountResult is Result.Success) {
            builder.header("Authorization", "Bearer ${accountResult.data.token}")
            return chain.proceed(builder.build())
        }
        return chain.proceed(builder.build())
    }

    companion object
}
