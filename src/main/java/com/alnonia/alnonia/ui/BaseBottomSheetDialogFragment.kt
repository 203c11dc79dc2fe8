package com.alnonia.alnonia.ui

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The older screens' bottom sheets: once the sheet's view exists, the sheet sets up its views and
 * then is told it is ready.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open fun setupViews() {
    }

    open fun onViewReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onViewReady()
    }
}
