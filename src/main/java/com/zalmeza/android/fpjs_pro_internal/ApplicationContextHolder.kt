/*
 * Keeps the application-level context of the given context, or that context itself as a fallback.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

class ApplicationContextHolder(
    context: Context
) {
    val context: Context = runCatching {
                context.applicationContext!!
            }
            .getOrDefault(context)
}
