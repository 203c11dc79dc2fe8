package com.alnonia.alnonia.presentation.main

import media.idn.core.base.IViewState
import media.idn.navigation.HomeMenu

/**
 * The page the main screen shows and, on Home, the top menu last selected there.
 */
data class MainState(
    val screen: MainScreen = MainScreen.Home,
    val homeMenu: HomeMenu? = null,
) : IViewState
