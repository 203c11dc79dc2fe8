/*
 * A plain holder for a card's title, body and slug, all non-null.
 */
package com.alnonia.alnonia.models.obj

data class RedeemCard(
    var title: String,
    var body: String,
    var slug: String
)
