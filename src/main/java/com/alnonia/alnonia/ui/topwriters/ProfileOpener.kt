package com.alnonia.alnonia.ui.topwriters

/** Opens the profile of a writer tapped in the ranking. */
interface ProfileOpener {
    fun openProfile(username: String)
}
