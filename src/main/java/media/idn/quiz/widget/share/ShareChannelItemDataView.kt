/*
 * Pairs a share channel with the string and drawable resource IDs used for its row.
 */
package media.idn.quiz.widget.share

import media.idn.core.util.IDNShareHelper

data class ShareChannelItemDataView(
    val titleResId: Int,
    val drawableResId: Int,
    val channel: IDNShareHelper.Channel
)
