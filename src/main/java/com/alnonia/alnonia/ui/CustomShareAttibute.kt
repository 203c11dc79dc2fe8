/*
 * Carries what the share sheet needs: link, title, type key, and optional event-promo fields.
 */
package com.alnonia.alnonia.ui

import android.graphics.Bitmap

data class CustomShareAttibute(
    val link: String,
    val title: String,
    val type: String,
    val answer: String? = null,
    val bitmap: Bitmap? = null,
    val date: String? = null,
    val section: String? = null,
)
