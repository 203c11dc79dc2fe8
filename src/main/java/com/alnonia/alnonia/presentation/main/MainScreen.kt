package com.alnonia.alnonia.presentation.main

/**
 * The bottom-navigation page the main screen shows. Create is an action, not a page.
 */
sealed interface MainScreen {
    data object Home : MainScreen
    data object Explore : MainScreen
    data object Notification : MainScreen
    data object Profile : MainScreen
}
