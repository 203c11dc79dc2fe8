/*
 * Binds a top gifter item to a recycler view holder, with holder, item and position passed as Any?
 * and cast according to kind. Kind 0 binds a top-three entry and then hides that holder's
 * materialButton. Any other kind binds a single gifter from the streamer perspective. The position
 * is only cast and never used, and every branch returns Unit.
 */
package media.idn.live.presentation.summary.view

import android.view.View
import media.idn.core.presentation.widget.recyclerView.BindingViewHolder
import media.idn.live.databinding.ViewTopGifterBinding
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.topGifter.TopGifterPerspective
import media.idn.live.presentation.topGifter.binding.bindGifter
import media.idn.live.presentation.topGifter.streamer.Streamer3TopGifterViewHolder
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterDataView

/**
 * Binds top gifter items (holder, item, position); [kind] 0 binds the top 3, any other a single gifter.
 */
public class TopGifterBinder(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(holderArg: Any?, itemArg: Any?, positionArg: Any?): Any {
        when (kind) {
            0 -> {
                val holder = holderArg as Streamer3TopGifterViewHolder
                val item = itemArg as StreamerTopGifterDataView.Top3
                // A non-Int position throws here even though the value is never read.
                positionArg as Int
                val topGifterView = holder
                topGifterView.bind(item, false)
                val btnLove: View = topGifterView.binding.materialButton
                // Set after bind, so this overrides whatever visibility bind gave the button.
                btnLove.visibility = View.GONE
                return Unit
            }
            else -> {
                // The holder's binding is then cast to ViewTopGifterBinding, so a holder built
                // from any other layout throws.
                val holder = holderArg as BindingViewHolder<*>
                val gifter = itemArg as TopGifterDataView.Gifter
                positionArg as Int
                (holder.binding as ViewTopGifterBinding).bindGifter(TopGifterPerspective.STREAMER, gifter, false)
                return Unit
            }
        }
    }
}
