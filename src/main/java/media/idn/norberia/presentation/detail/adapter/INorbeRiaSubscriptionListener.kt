/*
 * Callback the subscription adapter invokes with the item a user taps.
 */
package media.idn.norberia.presentation.detail.adapter

import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

interface INorbeRiaSubscriptionListener {
    fun onSubscriptionSelected(item: NorbeRiaDetailDataView.Subscription)
}
