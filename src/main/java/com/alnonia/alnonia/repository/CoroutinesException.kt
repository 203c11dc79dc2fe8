/*
 * Supplies one shared coroutine exception handler that, wherever it is installed, catches uncaught
 * coroutine exceptions and prints only their message to standard output.
 */
package com.alnonia.alnonia.repository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutinesException {
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Error ${exception.message}")
        }
    }
}
