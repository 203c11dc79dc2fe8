/*
 * A sealed set of one-shot effects the love letter form emits through IEffect. They cover closing,
 * dismissing, connection or send errors, moving to a message position, and reporting a sent or
 * opened message.
 */
package media.idn.live.presentation.loveLetter

import media.idn.core.base.IEffect

internal sealed class LoveLetterFormEffect : IEffect {
    data object Close : LoveLetterFormEffect()

    data object ShowConnectionError : LoveLetterFormEffect()

    data object Dismiss : LoveLetterFormEffect()

    /**
     * Both fields default to null, so the error can be raised with no title or message at all.
     */
    data class OnLoveLetterError(
        val title: String? = null,
        val message: String? = null,
    ) : LoveLetterFormEffect()

    data class MoveToMessage(
        val position: Int,
    ) : LoveLetterFormEffect()

    data class OnLoveLetterSent(
        val message: String,
    ) : LoveLetterFormEffect()

    data class OpenLoveLetterMessage(
        val position: Int,
        val message: String,
    ) : LoveLetterFormEffect()
}
