package media.idn.live.presentation.summary.view

import android.view.ViewGroup
import media.idn.core.presentation.widget.recyclerView.createBindingViewHolder
import media.idn.live.databinding.ViewTopGifterBinding
import media.idn.live.presentation.topGifter.streamer.Streamer3TopGifterViewHolder

/**
 * Creates top gifter view holders (parent, view type); [kind] 0 for the regular list, any other for the top 3.
 */
public class TopGifterHolderFactory(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(parentArg: Any?, viewTypeArg: Any?): Any? {
        val parent = parentArg as ViewGroup
        val viewType = viewTypeArg as Int
        when (kind) {
            // The kind numbering is the reverse of TopGifterBinder: here 0 is the regular gifter
            // row and any other kind is the top 3. The kind alone picks the holder, whatever the
            // view type.
            0 -> return parent.createBindingViewHolder(ViewTopGifterBinding::inflate)
            else -> {
                val context = parent.context
                return Streamer3TopGifterViewHolder.create(context)
            }
        }
    }
}
