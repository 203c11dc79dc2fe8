/*
 * Retry must be handled; cancellation is an optional no-op hook.
 */
package com.alnonia.alnonia.ui.widget.dialog

abstract class ConnectivityIssueListener {

    abstract fun onRetry()

    open fun onCancelled() {}
}
