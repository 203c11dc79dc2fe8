package media.idn.core.util.link

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

object IDNFirebaseDynamicLink {

    private val dynamicLinks by lazy { FirebaseDynamicLinks.getInstance() }

    // A dynamic link of app.news.example standing for the shared link of type with data (a quiz's
    // key, a page's address, a referral code), which the app routes once the link is opened.
    fun createLink(
        type: IDNDeeplink.Type,
        data: String = "",
        urlImage: Uri = Uri.EMPTY,
        urlTitle: String = "",
        urlDesc: String = "",
        callback: (Uri) -> Unit
    ) {
        val key = when (type) {
            IDNDeeplink.Type.INAPP -> "url"
            IDNDeeplink.Type.PROFILE -> "uuid"
            IDNDeeplink.Type.REFERRAL -> "code"
            else -> "slug"
        }
        val link = Uri.parse("https://www.news.example/").buildUpon()
            .appendQueryParameter("type", type.value)
            .appendQueryParameter(key, data)
            .build()
        val social = DynamicLink.SocialMetaTagParameters.Builder()
            .setTitle(urlTitle)
            .setDescription(urlDesc)
            .setImageUrl(urlImage)
            .build()
        // The callback runs synchronously on the caller's thread, before createLink returns.
        callback(
            dynamicLinks.createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://app.news.example")
                .setSocialMetaTagParameters(social)
                .buildDynamicLink()
                .uri
        )
    }
}
