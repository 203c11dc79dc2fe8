/*
 * Message to show in the field and the counter's character limit.
 */
package media.idn.live.presentation.loveLetter.edit

import media.idn.core.base.IViewState

data class LoveLetterEditViewState(
    val message: String,
    val messageMaxCount: Int,
) : IViewState
