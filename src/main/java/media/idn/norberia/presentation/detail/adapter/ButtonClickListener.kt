/*
 * Receives the button type of a tapped control from the adapter's view holders.
 */
package media.idn.norberia.presentation.detail.adapter

import media.idn.norberia.presentation.detail.NorbeRiaButtonType

interface ButtonClickListener {

    fun onButtonClick(type: NorbeRiaButtonType)
}
