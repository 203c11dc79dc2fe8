/*
 * Builds one Control for each search category title, in the same order as the CONTROL_ constants,
 * so each constant matches an index in controlList.
 */
package com.alnonia.alnonia.models.obj

import android.content.Context

class SearchControl(val context: Context) {

    companion object {
        const val CONTROL_ALL = 0
        const val CONTROL_ARTICLE = 1
        const val CONTROL_QNA = 2
        const val CONTROL_MEMBER = 3
        const val CONTROL_TAGS = 4
    }

    private val controlTitles = arrayOf("Semua", "Artikel", "Tanya Jawab", "Member", "Tags")

    var controlList: MutableList<Control> = mutableListOf()

    init{
        // Visits indices 0 through 4 in order, so controlList gets five entries and each new
        // instance builds its own list.
        for(i in 0..controlTitles.size - 1){
            val control = Control()
            control.title = controlTitles[i]
            controlList.add(control)
        }
    }

}
