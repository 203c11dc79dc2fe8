/*
 * Sets up the shared dialog as a no-connection prompt. Refresh reports a retry and closes the
 * dialog, settings opens Wi-Fi settings, and a cancel is reported to the listener.
 */
package com.alnonia.alnonia.ui.widget.dialog

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.R

class ConnectivityIssueDialog(fragmentManager: FragmentManager, val listener: ConnectivityIssueListener) : IDNDialog(fragmentManager) {

    override fun onCancel(dialog: DialogInterface) {
        listener.onCancelled()
        super.onCancel(dialog)
    }

    override fun onViewReady() {
        // With auto dismiss off, the settings button leaves the dialog open so the user can return
        // and refresh; refresh dismisses on its own.
        disableAutoDismiss()
        setIllustration(R.drawable.img_no_internet)
        setTitle(R.string.popup_no_connection_title_legacy)
        setMessage(R.string.popup_no_connection_subtitle_legacy)
        setNegativeButton(R.string.all_refresh) {
            listener.onRetry()
            dismiss()
        }
        setPositiveButton(R.string.all_settings) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        setCloseLeftVisible(false)
        // Runs last, so the base class attaches click handlers after this setup.
        super.onViewReady()
    }
}
