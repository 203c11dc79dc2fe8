// Stand-in for an AWS Amplify plugin (Amplify is not served here): a named part that Amplify
// sets up when it is configured.
package com.amplifyframework.core

import android.content.Context

abstract class Plugin(val pluginKey: String) {
    var isConfigured: Boolean = false
        private set

    internal fun configure(context: Context) {
        isConfigured = true
    }
}
