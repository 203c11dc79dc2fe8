/*
 * Looks up the tooltip's child views by id once, so callers get typed fields. All lookups run in
 * the constructor, so the view must already hold the layout; a missing id throws when it is
 * assigned to its non-null field.
 */
package media.idn.onboarding.tooltip

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import media.idn.onboarding.R

class TooltipViewBinding(view: TooltipView) {
    val root: ConstraintLayout = view.findViewById(R.id.tooltip_root)
    val titleText: TextView = view.findViewById(R.id.tooltip_title)
    val bodyText: TextView = view.findViewById(R.id.tooltip_body)
    val previousButton: AppCompatImageView = view.findViewById(R.id.prev_button)
    val nextButton: AppCompatImageView = view.findViewById(R.id.next_button)
    val actionLabel: TextView = view.findViewById(R.id.action_label)
    val arrowView: AppCompatImageView = view.findViewById(R.id.tooltip_arrow)
}
