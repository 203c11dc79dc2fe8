// Stand-in for Firebase Dynamic Links' link builder (not served here). It builds the long form of
// a dynamic link: the domain prefix with the deep link in "link" and the preview in "st", "sd"
// and "si", which FirebaseDynamicLinks.getDynamicLink resolves back to the deep link.
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix = ""
        private var social: SocialMetaTagParameters? = null

        fun setLink(link: Uri) = apply { this.link = link }

        fun setDomainUriPrefix(domainUriPrefix: String) = apply { this.domainUriPrefix = domainUriPrefix }

        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = apply { social = parameters }

        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse(domainUriPrefix).buildUpon().path("/")
            link?.let { builder.appendQueryParameter("link", it.toString()) }
            social?.title?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("st", it) }
            social?.description?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("sd", it) }
            social?.imageUrl?.takeIf { it != Uri.EMPTY }?.let { builder.appendQueryParameter("si", it.toString()) }
            return DynamicLink(builder.build())
        }
    }

    class SocialMetaTagParameters private constructor(
        val title: String?,
        val description: String?,
        val imageUrl: Uri?,
    ) {
        class Builder {
            private var title: String? = null
            private var description: String? = null
            private var imageUrl: Uri? = null

            fun setTitle(title: String) = apply { this.title = title }

            fun setDescription(description: String) = apply { this.description = description }

            fun setImageUrl(imageUrl: Uri) = apply { this.imageUrl = imageUrl }

            fun build() = SocialMetaTagParameters(title, description, imageUrl)
        }
    }
}
