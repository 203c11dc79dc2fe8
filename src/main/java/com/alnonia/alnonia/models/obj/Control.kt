/*
 * Holds an optional Int image and a title; toString yields Any's default text, not the field
 * values.
 */
package com.alnonia.alnonia.models.obj

data class Control(
    var image: Int? = null,
    var title: String? = null
) {
    override fun toString(): String {
        return super.toString()
    }
}
