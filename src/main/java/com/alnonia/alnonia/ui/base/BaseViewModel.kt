package com.alnonia.alnonia.ui.base

import androidx.lifecycle.ViewModel

/** The view model the older screens' view models extend. */
open class BaseViewModel : ViewModel()
