/*
 * Lets both view holder classes be released through one unbind call.
 */
package media.idn.norberia.presentation.detail.adapter.viewholder

internal interface MoviePlayerViewHolder {
    fun unbind()
}
