/*
 * Launches the item view's drag-state animation for the given position in its lifecycle scope;
 * nothing runs if the view has no lifecycle owner.
 */
package media.idn.core.presentation.widget.live.carousel

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveCarouselAnimatorAction(
  val itemView: LiveCarouselItemView,
  val position: Int,
) : () -> Unit {
  override fun invoke() {
    itemView.lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
      itemView.animateDragState(position)
    }
  }
}
