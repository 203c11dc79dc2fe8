// Stand-in for Firebase Dynamic Links (not served here). A long dynamic link carries its deep
// link in the "link" query parameter; that is what this resolves. A link without one resolves to
// no deep link.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    fun getDynamicLink(dynamicLink: Uri): Task<PendingDynamicLinkData> {
        val target = if (dynamicLink.isHierarchical) dynamicLink.getQueryParameter("link") else null
        return Tasks.forResult(PendingDynamicLinkData(target?.let(Uri::parse)))
    }

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = shared
    }
}
