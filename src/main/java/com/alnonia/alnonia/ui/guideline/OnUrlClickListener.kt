package com.alnonia.alnonia.ui.guideline

/** Told the link of a guideline entry the user tapped. */
interface OnUrlClickListener {
    fun onUrlClick(url: String)
}
