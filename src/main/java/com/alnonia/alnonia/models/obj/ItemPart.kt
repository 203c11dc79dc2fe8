/*
 * Pairs an integer type, meant to match a companion constant, with a list of untyped items; the
 * default type 0 matches none of them.
 */
package com.alnonia.alnonia.models.obj

import java.util.ArrayList

class ItemPart {
    var type = 0
    var anyArray = arrayListOf<Any>()

    constructor()
    constructor(type: Int, anyArray: ArrayList<Any>) {
        this.type = type
        this.anyArray = anyArray
    }

    companion object {
        const val QNA_LIST_ANSWER = 1
        const val QNA_LIST_RELATED_QUESTION = 2
        const val QNA_LIST_CREATED_ANSWER = 3
        const val QNA_LIST_CREATED_QUESTION = 4
    }
}
