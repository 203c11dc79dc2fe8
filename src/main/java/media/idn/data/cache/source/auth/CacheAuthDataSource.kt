/*
 * Stores the auth tokens as one JSON string under a single preference key. saveAuth maps Auth to
 * AuthCache and serializes it, getAuth reverses that, and clearAuth removes the key. Serialization
 * or parse failures are logged and become a GENERAL error or a skipped write instead of being
 * thrown.
 */
package media.idn.data.cache.source.auth

import android.util.Log

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import media.idn.data.base.source.auth.IAuthDataSource
import media.idn.data.cache.PreferenceHelper
import media.idn.data.cache.model.auth.AuthCache
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.auth.Auth

class CacheAuthDataSource(
    private val preferenceHelper: PreferenceHelper,
) : IAuthDataSource {

    override fun getAuth(): Result<Auth?> {
        val cachedAuth = preferenceHelper.getString(KEY_PREF_AUTH)

        // Null and empty stored values both give a GENERAL error, the same result as a parse
        // failure.
        return if (!cachedAuth.isNullOrEmpty()) {
            try {
                val authCache = try {
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(AuthCache::class.java)
                        .fromJson(cachedAuth)
                } catch (e: Exception) {
                    Log.d("cek", "Parse from json error from $cachedAuth: ${e.message}")
                    // fromJson can also return null for a stored JSON null, and both cases reach
                    // the GENERAL error below.
                    null
                }
                if (authCache != null) {
                    // Only token and accessToken are kept in the cache model and restored.
                    val auth = Auth(
                        token = authCache.token,
                        accessToken = authCache.accessToken
                    )

                    Result.Success(auth)
                } else {
                    Result.Error(type = ResultError.GENERAL)
                }
            } catch (e: JsonDataException) {
                Result.Error(ResultError.GENERAL, null, null, null, e.message)
            }

        } else Result.Error(type = ResultError.GENERAL)
    }

    override fun clearAuth(): Result.Success<Boolean> {
        // Always reports success, whether or not the key existed.
        preferenceHelper.remove(KEY_PREF_AUTH)
        return Result.Success(true)
    }

    override fun saveAuth(auth: Auth): Result<Auth?> {
        val authCache = AuthCache(
            token = auth.token,
            accessToken = auth.accessToken
        )

        return try {
            // If serialization fails, the write is skipped but the input auth is still returned as
            // Success, so an earlier stored value stays in place.
            val authStringData = try {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(AuthCache::class.java)
                    .toJson(authCache)
            } catch (e: Exception) {
                Log.d("cek", "Parse to json error from $authCache: ${e.message}")
                null
            }
            if (authStringData != null) {
                // Replaces any earlier stored auth string.
                preferenceHelper.putString(KEY_PREF_AUTH, authStringData)
            }

            Result.Success(auth)
        } catch (e: IOException) {
            Result.Error(ResultError.GENERAL, null, null, null, e.message)
        }
    }

    companion object {
        private const val KEY_PREF_AUTH = "KEY_PREF_AUTH"
    }
}
