/*
 * Returns the ProfileRouter that Koin injects, looked up lazily on the first resolve call of each
 * provider.
 */
package com.alnonia.alnonia.ui.redeem

import routing.ProfileRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RedeemSheetProvider : KoinComponent {

    private val koinLazy = inject<ProfileRouter>()

    fun resolve() = koinLazy.value
}
