/*
 * Calls the holder's provider factory inside runCatching and converts that Result with
 * OutcomeConversions.fromResult, so an exception thrown by the factory does not propagate from
 * invoke.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ResultWrappingAction(private val block: ProviderHolder) : () -> Any {
    override fun invoke(): Any {
        return OutcomeConversions.fromResult(runCatching {
            block.providerFactory.invoke()
        })
    }
}
