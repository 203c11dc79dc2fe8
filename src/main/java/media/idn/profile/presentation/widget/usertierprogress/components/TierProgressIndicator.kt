/*
 * Concrete tier bar: keeps the base drawing and default progress colour, supplying only a light
 * track colour.
 */
package media.idn.profile.presentation.widget.usertierprogress.components

import android.content.Context
import android.util.AttributeSet
import media.idn.profile.R

/** The tier progress bar on a light track. */
class TierProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseTierProgressIndicator(context, attrs, defStyleAttr) {

    /**
     * Read through context.getColor only when the base's lazy paint is first used.
     */
    override val trackColor: Int = R.color.profile_tier_track
}
