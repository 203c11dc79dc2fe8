package com.alnonia.alnonia.util.component

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.alnonia.alnonia.R

/** Asks [message]; [onConfirm] runs when the user says yes, "no" only closes the dialog. */
class ConfirmDialog(
    private val context: Context,
    private val message: String,
    private val onConfirm: () -> Unit
) {

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.all_yes) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.all_no, null)
        .show()
}
