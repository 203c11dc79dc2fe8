/*
 * For type 0, shows the card and launches the item view's follow-success animation; any other type
 * hides the card and marks the item as not followed.
 */
package media.idn.core.presentation.widget.live.carousel

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AnimateFollowingAction(
  val card: MaterialCardView,
  val itemView: LiveCarouselItemView,
  val type: Int,
) : () -> Unit {
  override fun invoke() {
    when (type) {
      0 -> {
        card.visibility = View.VISIBLE
        // Skipped when the item view has no lifecycle owner.
        itemView.lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
          itemView.animateFollowingSuccess(card)
        }
      }
      else -> {
        card.visibility = View.GONE
        itemView.updateFollowState(false)
      }
    }
  }
}
