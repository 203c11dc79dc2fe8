/*
 * Creates each love letter item's view holder by binding the parent view group with
 * LoveLetterItemBinder. The view type is ignored.
 */
package media.idn.live.presentation.loveLetter

import media.idn.core.presentation.widget.recyclerView.createBindingViewHolder

class LoveLetterItemViewHolderFactory : kotlin.Function2<android.view.ViewGroup, kotlin.Int, kotlin.Any> {
  override fun invoke(parent: android.view.ViewGroup, viewType: kotlin.Int): kotlin.Any  {
      return parent.createBindingViewHolder(LoveLetterItemBinder)

  }
}
