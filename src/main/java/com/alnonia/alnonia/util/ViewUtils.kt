/*
 * Static helpers for the older screens: a short toast, and showing or hiding a view.
 */
package com.alnonia.alnonia.util

import android.content.Context
import android.view.View
import android.widget.Toast

/** The older screens' small view helpers. */
object ViewUtils {

    fun toast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * A gone view takes no layout space.
     */
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
