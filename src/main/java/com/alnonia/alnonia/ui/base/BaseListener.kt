package com.alnonia.alnonia.ui.base

/** What every older screen's fragment is to its host (BaseFragment). */
interface BaseListener
