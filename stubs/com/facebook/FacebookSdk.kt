// Stand-in for the Facebook SDK's entry point (sign-in and app events; the SDK would reach
// Facebook's servers at start, so it is not used here). The app calls two members by their
// short names: k() starts the SDK, q is the flag the app turns on right after.
package com.facebook

object FacebookSdk {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmField
    @Volatile
    var q: Boolean = false

    @JvmStatic
    fun k() {
        isInitialized = true
    }
}
