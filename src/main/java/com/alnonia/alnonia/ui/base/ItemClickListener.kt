/*
 * Empty marker interface that every BaseActivity subclass implements.
 */
package com.alnonia.alnonia.ui.base

interface ItemClickListener {
    companion object
}
