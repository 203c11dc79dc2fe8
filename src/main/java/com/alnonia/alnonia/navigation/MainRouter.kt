/*
 * Keeps a pending main tab and argument bundle that the select methods set and openMain reads into
 * MainActivity's intent, so a select call must come before openMain to take effect. Nothing resets
 * this state after opening, so the last selection carries over to later openMain calls.
 * openInitial is separate and starts InitialActivity with the given uri.
 */
package com.alnonia.alnonia.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.ui.splash.InitialActivity
import media.idn.navigation.HomeMenu
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab

class MainRouter : IMainRouter {

    private var tab: MainTab = MainTab.HOME
    private var bundle: Bundle? = null

    override fun selectLiveCategory(categorySlug: String) {
        tab = MainTab.HOME
        bundle = bundleOf(
            "selected_menu" to HomeMenu.LIVE,
            "additional_content" to bundleOf("category_slug" to categorySlug)
        )
    }

    override fun openMain(context: Context, clearTask: Boolean) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                selectedMenu = tab,
                additionalContent = bundle
            ).apply {
                addFlags(
                    if (clearTask) {
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    } else {
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                )
            }
        )
    }

    override fun openInitial(context: Context, uri: Uri) {
        context.startActivity(
            Intent(context, InitialActivity::class.java).apply {
                data = uri
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
    }

    override fun selectHomeMenu(menu: HomeMenu) {
        tab = MainTab.HOME
        bundle = bundleOf(
            "selected_menu" to menu,
            "additional_content" to null
        )
    }

    /**
     * Changes only the tab; a bundle set earlier by selectHomeMenu or selectLiveCategory stays and
     * is still sent.
     */
    override fun selectTab(tab: MainTab) {
        this.tab = tab
    }
}
