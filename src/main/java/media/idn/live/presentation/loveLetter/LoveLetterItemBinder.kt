/*
 * Inflates the love letter template layout under the given parent and binds it. The object is
 * itself a function of inflater, parent and attach flag, so it can be passed wherever such an
 * inflater is expected.
 */
package media.idn.live.presentation.loveLetter

import android.view.LayoutInflater
import android.view.ViewGroup
import media.idn.live.R
import media.idn.live.databinding.ViewStreamerLoveLetterTemplateBinding

/** Inflates one message template page of the love letter form. */
object LoveLetterItemBinder : (LayoutInflater, ViewGroup, Boolean) -> ViewStreamerLoveLetterTemplateBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) =
        ViewStreamerLoveLetterTemplateBinding.bind(
            inflater.inflate(R.layout.view_streamer_love_letter_template, parent, attachToRoot)
        )
}
