/*
 * Base fragment that calls initView once its view exists and sends goBack through the host
 * BaseActivityV2's back handling, so the cast fails in any other host.
 */
package com.alnonia.alnonia.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragmentV2 : Fragment() {
    protected fun goBack() {
        (activity as BaseActivityV2).onBackPressed()
    }

    abstract fun setupViews()
    abstract fun initView()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
