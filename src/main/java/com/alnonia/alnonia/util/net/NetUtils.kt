package com.alnonia.alnonia.util.net

import android.util.Patterns

object NetUtils {

    /** Whether [email] has the form of an e-mail address. */
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
