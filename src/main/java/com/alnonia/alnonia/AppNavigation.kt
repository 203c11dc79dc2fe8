package com.alnonia.alnonia

import android.app.Activity
import media.idn.navigation.IProfileRouter
import org.koin.core.context.GlobalContext

/**
 * Subdomains of the website that are not a category's articles (a link there is no article to
 * open in the reader).
 */
fun excludedSubdomains(): List<String> = listOf("www", "qna", "beta", "dev", "beta-qna", "dev-qna", "m", "amp")

/** Opens the public profile of the user named [username] through the profile router. */
fun Activity.openUserProfile(username: String) {
    GlobalContext.get().get<IProfileRouter>().apply {
        openPublicProfile(null, username)
        navigate(this@openUserProfile)
    }
}
