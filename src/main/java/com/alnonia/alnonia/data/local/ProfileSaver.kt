package com.alnonia.alnonia.data.local

import android.content.Context
import com.alnonia.alnonia.models.obj.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The account session of the older sign-in screens: the signed-in user's token becomes the
 * session's auth, and their account is then fetched into the account cache, as the app's own
 * login does after the sign-in page.
 */
class ProfileSaver(private val context: Context) : KoinComponent {

    private val authRepository: IAuthRepository by inject()
    private val accountRepository: IAccountRepository by inject()

    fun save(user: User) {
        val token = user.token ?: return
        authRepository.saveAuth(Auth(token, ""))
        scope.launch { accountRepository.loginBySso() }
    }

    /**
     * The user's edited profile is on the server: the cached account is fetched again, so the
     * app's screens show the new name. The form's values are what was sent.
     */
    fun saveProfile(firstName: String, lastName: String, gender: Int, age: Int, countrySlug: String, citySlug: String) {
        scope.launch { accountRepository.loginBySso() }
    }

    /** The signed-in user's avatar, from the cached account; null for a guest. */
    fun getAvatarUrl(): String? = accountRepository.getAccount().getData()?.avatar

    /** Ends the session (before a new sign-in). */
    fun clear(context: Context) {
        authRepository.clearAuth()
        accountRepository.removeAccount()
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
