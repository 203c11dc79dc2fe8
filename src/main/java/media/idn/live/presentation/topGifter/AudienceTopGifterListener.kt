/*
 * Holds the two single-method callbacks the top-gifter sheet invokes: an impression callback, and
 * a call-to-action callback that receives the room slug.
 */
package media.idn.live.presentation.topGifter

interface AudienceTopGifterListener {

    fun interface Listener {

        fun onClicked()
    }

    fun interface CtaListener {

        fun onCtaClicked(cta: String)
    }
}
